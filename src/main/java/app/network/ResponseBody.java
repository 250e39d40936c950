/*
 * Abstract response body exposing a length, a media type and a BufferedSource. close calls
 * source() and shuts it through Util.closeQuietly, so checked close failures are not passed to the
 * caller.
 */
package app.network;

import java.io.Closeable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {
    public static final Companion COMPANION = new Companion();

    public abstract long contentLength();

    public abstract MediaType contentType();

    public static final class Companion {
    }

    public abstract BufferedSource source();

    @Override
    public final void close() {
        Util.closeQuietly(source());
    }
}
