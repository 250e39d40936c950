/*
 * Holds the name, okhttp listener and Http2Writer of one HTTP/2 connection; Reader gives its tasks
 * a back reference to the same object.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2Writer;

// HTTP/2 连接中 ping 与读取任务用到的部分
public final class Http2Connection {
    public final String connectionName;
    public final okhttp3.internal.http2.Http2Connection.Listener listener;
    public final Http2Writer writer;

    public Http2Connection(String connectionName, okhttp3.internal.http2.Http2Connection.Listener listener, Http2Writer writer) {
        this.connectionName = connectionName;
        this.listener = listener;
        this.writer = writer;
    }

    // 写入失败时整个连接失效
    public void failConnection(IOException e) {
        // closeQuietly discards any exception raised while closing the writer.
        Util.closeQuietly(writer);
    }

    public final class Reader {
        /**
         * Bound to the enclosing instance, so a Reader can only be created from an existing
         * connection.
         */
        public final Http2Connection connection = Http2Connection.this;
    }
}
