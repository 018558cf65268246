// Stand-in for Umeng UMConfigure (closed SDK, not served): keeps the analytics settings.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    static String appKey;
    static String channel;
    static int deviceType;
    static boolean logEnabled;

    /**
     * Only stores three values and ignores the context and the push secret, which Umeng's init
     * uses to start its SDK.
     */
    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
