/*
 * Creates a directory with any missing parents only when it is absent, and returns the external
 * storage root as an absolute path.
 */
package app.net;

import android.os.Environment;

import java.io.File;

public final class FileUtils {
    public static void ensureDir(String path) {
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
