/*
 * Lets code query launch state, schedule a restart and reach the current activity without holding
 * one itself.
 */
package com.welnefen.cxh.core;

import android.app.Activity;
import android.support.annotation.Nullable;

/**
 * App-wide state: first launch, restarts and the foreground activity.
 */
public interface AppResources {
    boolean isFirstLaunch();

    /**
     * Restarts the app process shortly after the call.
     */
    void scheduleRestart();

    @Nullable
    Activity getTopActivity();
}
