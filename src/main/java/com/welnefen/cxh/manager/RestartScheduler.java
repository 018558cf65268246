package com.welnefen.cxh.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Schedules a relaunch of the app's launch activity 200 ms ahead, then tears down the current
 * process.
 */
final class RestartScheduler implements Consumer<Long> {
    private final long delayMillis;
    private final AppManager appManager;

    RestartScheduler(AppManager appManager2) {
        this.appManager = appManager2;
        this.delayMillis = 200;
    }

    @Override
    public void accept(Long l) throws Exception {
        AppManager appManager2 = this.appManager;
        long j = this.delayMillis;
        Intent launchIntentForPackage = appManager2.application.getPackageManager().getLaunchIntentForPackage(appManager2.application.getPackageName());
        launchIntentForPackage.addFlags(268468224);
        PendingIntent activity = PendingIntent.getActivity(appManager2.application, 0, launchIntentForPackage, 268435456);
        AlarmManager alarmManager = (AlarmManager) appManager2.application.getSystemService(Context.ALARM_SERVICE);
        // From API 19 set() may be delayed by the system, so setExact keeps the relaunch on time.
        if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(1, j + System.currentTimeMillis(), activity);
        } else {
            alarmManager.set(1, j + System.currentTimeMillis(), activity);
        }
        // The teardown runs on the timer's scheduler, after the alarm is registered.
        Observable.timer(0, TimeUnit.MILLISECONDS).subscribe(new RestartAppConsumer(this.appManager));
    }
}
