/*
 * Runs when the five-second restart timer fires. It schedules the app's launch activity with
 * AlarmManager to start 200 ms later, then hands off to RestartAppConsumer, which finishes
 * activities and kills the process.
 */
package com.welnefen.cxh.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

final class RestartScheduler implements Consumer<Long> {
    private final long delayMillis;
    private final AppManager appManager;

    RestartScheduler(AppManager appManager) {
        this.appManager = appManager;
        this.delayMillis = 200;
    }

    @Override
    public void accept(Long tick) throws Exception {
        Intent launchIntent = appManager.application.getPackageManager().getLaunchIntentForPackage(appManager.application.getPackageName());
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // makes the relaunched activity start a fresh task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT replaces any pending intent with request code 0 left from an earlier
        // restart.
        PendingIntent pendingIntent = PendingIntent.getActivity(appManager.application, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) appManager.application.getSystemService(Context.ALARM_SERVICE);
        // From KitKat, set may be delivered late, so setExact is used to keep the 200 ms delay.
        // RTC uses wall-clock time, which is why the current time is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, delayMillis + System.currentTimeMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, delayMillis + System.currentTimeMillis(), pendingIntent);
        }
        // The zero-delay timer runs the process kill asynchronously on the computation scheduler,
        // after the alarm has been set.
        Observable.timer(0, TimeUnit.MILLISECONDS).subscribe(new RestartAppConsumer(this.appManager));
    }
}
