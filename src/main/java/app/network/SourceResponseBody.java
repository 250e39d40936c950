/*
 * Response body over a ready Buffer: the constructor stores the buffer, the media type and the
 * declared length, and the three getters return them unchanged. contentLength is taken as given
 * rather than measured from the buffer, and close in ResponseBody shuts this same buffer.
 */
package app.network;

import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {
    public final long contentLength;
    public final MediaType contentType;
    public final BufferedSource source;

    public SourceResponseBody(Buffer bufferedSource, MediaType mediaType, long contentLength) {
        super();
        this.source = bufferedSource;
        this.contentType = mediaType;
        this.contentLength = contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
