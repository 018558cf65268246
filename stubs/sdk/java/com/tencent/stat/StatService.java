// Stand-in for Tencent MTA StatService (closed SDK, not served): logs page views and keeps the
// reported accounts by type.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public class StatService {
    private static final Map<StatMultiAccount.AccountType, StatMultiAccount> accounts =
            new EnumMap<>(StatMultiAccount.AccountType.class);

    /**
     * Only logs page start and end, and only when debug is on. Tencent MTA's version records these
     * as page visits in its statistics.
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {
                if (StatConfig.debugEnable) {
                    Log.d("StatService", "page start " + activity.getClass().getName());
                }
            }
            @Override public void onActivityPaused(Activity activity) {
                if (StatConfig.debugEnable) {
                    Log.d("StatService", "page end " + activity.getClass().getName());
                }
            }
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static synchronized void reportMultiAccount(Context context, StatMultiAccount account) {
        accounts.put(account.type, account);
    }

    public static synchronized void removeMultiAccount(Context context, StatMultiAccount.AccountType type) {
        accounts.remove(type);
    }
}
