// Stand-in for Tencent MTA StatConfig (closed SDK, not served): keeps the statistics settings.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    static boolean debugEnable;
    static String installChannel;
    static boolean tLinkStatus;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static void setTLinkStatus(boolean status) {
        tLinkStatus = status;
    }
}
