// Stand-in for TongDun FMAgent (closed SDK, not served): init makes a session id, onEvent returns it.
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.UUID;

public class FMAgent {
    private static String env;
    private static String sessionId;

    public static synchronized void init(Context context, String environment) {
        env = environment;
        sessionId = UUID.randomUUID().toString().replace("-", "");
    }

    /** Session id made at init, null before init. */
    public static synchronized String onEvent(Context context) {
        return sessionId;
    }
}
