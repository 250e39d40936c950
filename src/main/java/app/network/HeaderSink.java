package app.network;

import java.util.List;

public interface HeaderSink {
    void clearHeaders(StreamHandle streamHandle);

    void writeHeaders(StreamHandle streamHandle, List<Header> list);

    /**
     * This is a shared default instance, implicitly static like every interface field.
     */
    public static final NoopHeaderSink DEFAULT = new NoopHeaderSink();
}
