/*
 * Fills a list of name/value DeviceInfo entries from Build constants, the secure ANDROID_ID,
 * display metrics and the app's own package info, then hands back a copy.
 * DeviceInfoCollectorFactory wraps it in the fingerprint helper.
 */
package com.quabevo.h5sdk.helper.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.quabevo.h5sdk.model.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device values from Build, Settings.Secure, the display and the package manager.
 */
final class DeviceInfoCollector extends BaseDeviceInfoCollector {

    DeviceInfoCollector(Context context) {
        super(context);
    }

    @Override
    List<DeviceInfo> collectInfos(boolean recollect) {
        add("brand", Build.BRAND);
        add("model", Build.MODEL);
        add("manufacturer", Build.MANUFACTURER);
        add("os_version", Build.VERSION.RELEASE);
        add("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        add("android_id", Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel size as width x height in the current orientation: widthPixels 1080 and
        // heightPixels 2400 give "1080x2400".
        add("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        // densityDpi is an integer dots-per-inch value, so 440 is sent as "440".
        add("density", String.valueOf(metrics.densityDpi));
        add("package_name", context.getPackageName());
        try {
            PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName comes from the manifest and can be null; flags 0 asks for no extra
            // package data.
            add("app_version", info.versionName);
        } catch (Exception e) {
            // the package is always installed; left out if the manager fails
        }
        // A new ArrayList, so callers that change the returned list leave cachedInfos as it is.
        return new ArrayList<>(cachedInfos);
    }

    private void add(String name, String value) {
        cachedInfos.add(new DeviceInfo(name, value));
    }
}
