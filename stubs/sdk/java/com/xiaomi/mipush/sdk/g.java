// Stand-in for the Xiaomi push SDK logger setup (closed SDK, not served): installs the logger push calls write to.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.a.a_2;

public class g {
    static a_2 logger;

    public static void a(Context context, a_2 newLogger) {
        logger = newLogger;
    }

    static void log(String message) {
        if (logger != null) {
            logger.a(message);
        }
    }
}
