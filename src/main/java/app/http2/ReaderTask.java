/*
 * Hands a newly arrived stream to the connection-level listener, reached through the reader, as a
 * one-shot task. If that listener throws an IOException, the failure is logged with the connection
 * name and the stream is closed with PROTOCOL_ERROR. Any IOException from that close is ignored,
 * so the task still finishes and returns -1.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.platform.Platform;

public final class ReaderTask extends Task {
    public final Http2Stream connection;
    public final Http2Connection.Reader listener;

    public ReaderTask(String name, Http2Stream connection, Http2Connection.Reader listener) {
        super(name, true);
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final long runOnce() {
        try {
            this.listener.connection.listener.onStream(this.connection);
        } catch (IOException e) {
            Platform platform = Platform.get();
            String message = "Http2Connection.Listener failure for " + this.listener.connection.connectionName;
            platform.log(message, 4, e);
            try {
                this.connection.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return -1;
    }
}
