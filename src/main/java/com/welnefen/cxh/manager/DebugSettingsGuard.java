/*
 * Opens DebugSettingActivity from the given Context, but only when AppConfig reports that this is
 * not a release build. The return value tells the caller whether the screen was actually started.
 */
package com.welnefen.cxh.manager;

import android.content.Context;
import android.content.Intent;

import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.DebugGuard;
import com.welnefen.cxh.experimental.view.activity.DebugSettingActivity;

import javax.inject.Inject;

public final class DebugSettingsGuard implements DebugGuard {

    private final AppConfig config;

    @Inject
    DebugSettingsGuard(AppConfig appConfig) {
        config = appConfig;
    }

    @Override
    public final boolean openDebugSettings(Context context) {
        boolean isOpen = false;
        // In a release build no activity is started and false is returned.
        if (!config.isRelease()) {
            context.startActivity(new Intent(context, DebugSettingActivity.class));
            isOpen = true;
        }

        return isOpen;
    }
}
