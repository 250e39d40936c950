package app.network;

import java.net.InetAddress;
import java.util.List;

public interface Dns {
    public static final SystemDns SYSTEM = new SystemDns();

    /**
     * Returns the addresses for the given name. SYSTEM is the shared default.
     */
    List<InetAddress> lookup(String str);
}
