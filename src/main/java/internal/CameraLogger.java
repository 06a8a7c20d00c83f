/*
 * Logs an error and its throwable at error priority through Android's Log.e.
 */
package internal;

import android.util.Log;

public final class CameraLogger {
    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
