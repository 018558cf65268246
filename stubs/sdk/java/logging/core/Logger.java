// Stand-in for a logging library (closed SDK, not served): writes to android.util.Log.
package logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void error(Throwable t, String message) {
        Log.e(TAG, message, t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void warn(Throwable t) {
        Log.w(TAG, t);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
