package com.welnefen.cxh.core;

import android.content.Context;

/**
 * Gate in front of the debug settings screen.
 */
public interface DebugGuard {
    /**
     * @return whether the screen was opened.
     */
    boolean openDebugSettings(Context context);
}
