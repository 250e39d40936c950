/*
 * Writes one outgoing, non-acknowledgement ping on the shared connection's writer when run. If the
 * write throws, the whole connection is failed; returning -1 keeps the task from being
 * rescheduled.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class PingTask extends Task {
    public final Http2Connection connection;

    public PingTask(String format, Http2Connection http2Connection) {
        super(format, true);
        this.connection = http2Connection;
    }

    @Override
    public final long runOnce() {
        Http2Connection http2Connection = this.connection;
        try {
            http2Connection.writer.ping(false, 2, 0);
        } catch (IOException e) {
            http2Connection.failConnection(e);
        }
        return -1;
    }
}
