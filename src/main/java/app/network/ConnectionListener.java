/*
 * Callback contract for a connection: one method reports an IOException failure, the other
 * delivers Settings.
 */
package app.network;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.internal.http2.Settings;

public interface ConnectionListener {
    void onFailure(Connection connection, IOException exception);

    void onStream(Connection connection, Settings settings);
}
