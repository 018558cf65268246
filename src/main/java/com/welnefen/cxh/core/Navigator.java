/*
 * Holds the application context for navigation; init must run before it is used.
 */
package com.welnefen.cxh.core;

import android.content.Context;

/**
 * App-wide navigation entry, initialised once with the application.
 */
public class Navigator {
    /**
     * Null until init is called.
     */
    private Context context;

    /**
     * Keeps the application context, which outlives every screen.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
