/*
 * Lazily created singleton; its log method is static and writes straight to android.util.Log.
 */
package com.quabevo.h5sdk.helper.util;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log at debug level.
 */
public final class Logger {
    private static Logger instance;

    private Logger() {
    }

    /**
     * synchronized, so concurrent first calls still create only one instance; init returns that
     * same instance.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public static Logger init() {
        return getInstance();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
