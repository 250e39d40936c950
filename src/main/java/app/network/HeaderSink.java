/*
 * Writes header lists for a StreamHandle and clears them; DEFAULT is one shared NoopHeaderSink
 * instance for callers that need a ready sink.
 */
package app.network;

import java.util.List;

import okhttp3.internal.http2.Header;

public interface HeaderSink {
    void clearHeaders(StreamHandle streamHandle);

    void writeHeaders(StreamHandle streamHandle, List<Header> list);

    public static final NoopHeaderSink DEFAULT = new NoopHeaderSink();
}
