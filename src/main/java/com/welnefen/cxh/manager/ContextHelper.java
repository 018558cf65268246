package com.welnefen.cxh.manager;

import android.content.Context;

/**
 * Holds a context for helpers built by ContextHelperFactory.
 */
public final class ContextHelper {
    final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
