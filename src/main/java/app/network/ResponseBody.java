package app.network;

import java.io.Closeable;

import app.io.BufferedSource;
import app.util.Util;

public abstract class ResponseBody implements Closeable {
    public static final Companion COMPANION = new Companion();

    public abstract long contentLength();

    public abstract MediaType contentType();

    public static final class Companion {
    }

    public abstract BufferedSource source();

    /**
     * Closing the body closes whatever source() returns, through Util.closeQuietly.
     */
    @Override
    public final void close() {
        Util.closeQuietly(source());
    }
}
