/*
 * Performs the last step of a restart, which RestartScheduler triggers after setting its alarm. It
 * unregisters the tracker, finishes the activities still alive, drops the tracker's lists and
 * kills the current process.
 */
package com.welnefen.cxh.manager;

import android.app.Activity;
import android.os.Build;
import android.os.Process;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RestartAppConsumer implements Consumer<Object> {
    private final AppManager appManager;

    RestartAppConsumer(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public final void accept(Object tick) throws Exception {
        // The tracker is unregistered first so that the destroy callbacks caused by the finish
        // calls below do not change the list being walked.
        this.appManager.application.unregisterActivityLifecycleCallbacks(this.appManager.activityTracker);
        List<Activity> list = this.appManager.activityTracker.created;
        // The list is walked from newest to oldest.
        for (int size = list.size() - 1; size >= 0; size--) {
            Activity activity = list.get(size);
            if (activity != null && !activity.isFinishing()) {
                // Activity.isDestroyed only exists from API 17, so on older versions only
                // isFinishing is checked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }

        this.appManager.activityTracker.created = null;
        this.appManager.activityTracker.started = null;
        this.appManager.activityTracker.resumed = null;
        this.appManager.activityTracker.pending = null;
        this.appManager.activityTracker.finished = true;
        this.appManager.activityTracker = null;
        // The process ends here, so no code after this call runs.
        Process.killProcess(Process.myPid());
    }
}
