/*
 * Answers a received ping by writing an acknowledgement ping (ack flag true) that sends the two
 * stored payload words back on the reader's connection. A write failure fails the connection, and
 * the task runs only once.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class ReplyPingTask extends Task {
    public final Http2Connection.Reader listener;
    public final int payload1;
    public final int payload2;

    public ReplyPingTask(String name, Http2Connection.Reader listener, int payload1, int payload2) {
        super(name, true);
        this.listener = listener;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final long runOnce() {
        Http2Connection connection = this.listener.connection;
        try {
            connection.writer.ping(true, this.payload1, this.payload2);
        } catch (IOException e) {
            connection.failConnection(e);
        }
        return -1;
    }
}
