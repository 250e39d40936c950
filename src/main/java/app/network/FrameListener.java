/*
 * Receives a frame together with Settings; DEFAULT_ERROR is one shared ErrorCode instance.
 */
package app.network;

import okhttp3.internal.http2.Settings;

public interface FrameListener {
    final ErrorCode DEFAULT_ERROR = new ErrorCode();

    void onFrame(Frame frame, Settings settings);
}
