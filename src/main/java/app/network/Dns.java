/*
 * Resolves a host name to a list of addresses; SYSTEM re-exposes OkHttp's system resolver.
 */
package app.network;

import java.net.InetAddress;
import java.util.List;

public interface Dns {
    public static final okhttp3.Dns SYSTEM = okhttp3.Dns.SYSTEM;

    List<InetAddress> lookup(String str);
}
