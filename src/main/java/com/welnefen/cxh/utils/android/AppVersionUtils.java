/*
 * Both public getters share one lookup of the running app's own PackageInfo. getPackageInfo turns
 * a NameNotFoundException into null, and each getter maps that null to its own fallback instead of
 * throwing.
 */
package com.welnefen.cxh.utils.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, read from the package manager.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    /**
     * @return the version name, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package can lack a versionName, so a null name maps to the empty string as well and
        // callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return the version code, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which already holds both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
