/*
 * HeaderSink whose clear and write calls both return without effect, whatever stream or headers
 * they receive.
 */
package app.network;

import java.util.List;

import okhttp3.internal.http2.Header;

// 忽略所有请求头的 HeaderSink
public final class NoopHeaderSink implements HeaderSink {
    @Override
    public void clearHeaders(StreamHandle streamHandle) {
    }

    @Override
    public void writeHeaders(StreamHandle streamHandle, List<Header> list) {
    }
}
