// Stand-in for a common toast utility (closed SDK, not served): shows a Toast on the stored context.
package com.xinyongfei.common.utils.android;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /** Shows the message; null or empty messages are skipped. */
    public static void toast(int type, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
