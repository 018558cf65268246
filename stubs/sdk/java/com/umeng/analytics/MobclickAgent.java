// Stand-in for Umeng MobclickAgent (closed SDK, not served): keeps the signed-in profile id.
package com.umeng.analytics;

public class MobclickAgent {
    static String profileId;

    /**
     * Only stores the id. Umeng's version reports the sign-in to its analytics.
     */
    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }
}
