// Stand-in for a device-fingerprint SDK (closed SDK, not served): init makes a session id, g returns it.
package com.a.a.a.a;

import android.content.Context;

import java.util.UUID;

public class a_2 {
    private static b_2 config;
    private static String sessionId;

    public static synchronized void a(Context context, b_2 newConfig) {
        config = newConfig;
        sessionId = newConfig.e + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    /** Session id made at init, null before init. */
    public static synchronized String g() {
        return sessionId;
    }
}
