/*
 * Every getter reads on each call rather than caching, so a value written by a setter is seen by
 * the next get. getPageUrl builds page addresses on top of getApiHost.
 */
package com.welnefen.cxh.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnefen.cxh.R;

/**
 * App settings: build values from resources, and the environment and test host, which the debug
 * settings screen changes in the "app_config" preferences.
 */
public class AppConfig {
    private final Context context;
    private final SharedPreferences prefs;

    public AppConfig(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the preferences file readable by this app only.
        this.prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * @return 0 for production, any other value for test.
     */
    public int getEnvironment() {
        // The resource default is used only while no value has been stored; after setEnvironment
        // the stored int wins.
        return prefs.getInt("environment", context.getResources().getInteger(R.integer.default_environment));
    }

    public void setEnvironment(int environment) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getEnvironment right after sees the new value.
        prefs.edit().putInt("environment", environment).apply();
    }

    /**
     * Base URL of the SDK back end used in the test environment.
     */
    public String getTestHost() {
        return prefs.getString("test_host", context.getString(R.string.sdk_test_host));
    }

    public void setTestHost(String testHost) {
        prefs.edit().putString("test_host", testHost).apply();
    }

    /**
     * Base URL of the app API, ending with "/".
     */
    public String getApiHost() {
        return context.getString(R.string.api_host);
    }

    public boolean isRelease() {
        return context.getResources().getBoolean(R.bool.is_release);
    }

    public String getUmengAppKey() {
        return context.getString(R.string.umeng_app_key);
    }

    /**
     * URL of a page the API host serves, e.g. "about".
     */
    public String getPageUrl(String name) {
        // Plain concatenation that relies on the host ending with "/": "about" gives the api host
        // followed by "pages/about.html".
        return getApiHost() + "pages/" + name + ".html";
    }
}
