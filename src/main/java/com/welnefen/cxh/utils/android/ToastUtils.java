/*
 * Keeps one static context, set by init, and uses it for every short toast. Until init runs, show
 * silently does nothing.
 */
package com.welnefen.cxh.utils.android;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts on the application context given to init.
 */
public final class ToastUtils {
    private static Context context;

    private ToastUtils() {
    }

    public static void init(Context appContext) {
        // The application context is kept instead of the caller's, so the static field never holds
        // on to an activity.
        context = appContext.getApplicationContext();
    }

    /**
     * @param type 0 for information, 1 for an error; both show the same toast.
     */
    public static void show(int type, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
