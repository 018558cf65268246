/*
 * Tracks the app's activities through lifecycle callbacks registered on the Application, detects a
 * first launch by storing a version code in private preferences, and restarts the app on request.
 * ActivityTracker keeps lists of created, started and resumed activities, and getTopActivity reads
 * the resumed list. scheduleRestart waits five seconds and then hands control to RestartScheduler,
 * which sets an alarm and passes this manager to RestartAppConsumer. RestartAppConsumer finishes
 * the tracked activities, drops the tracker and kills the process.
 */
package com.welnefen.cxh.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.utils.android.AppVersionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import timber.log.Timber;

public final class AppManager implements AppResources {
    Application application;

    /**
     * Set to null by RestartAppConsumer once a restart runs, and nothing in this class creates it
     * again.
     */
    ActivityTracker activityTracker;

    private SharedPreferences prefs;


    @Inject
    AppManager(Application application) {
        this.application = application;
        this.activityTracker = new ActivityTracker();
        // Registration happens in the constructor, so activities created before this manager
        // exists are never recorded in the tracker's lists.
        this.application.registerActivityLifecycleCallbacks(this.activityTracker);

        this.prefs = this.application.getSharedPreferences("pref_app_manager", Context.MODE_PRIVATE);
    }

    @Override
    public final boolean isFirstLaunch() {
        boolean result;
        try {
            int versionCode = AppVersionUtils.getVersionCode(application);
            int storedVersionCode = this.prefs.getInt("VERSION_CODE", -1);
            // Only the presence of a stored code matters, because the stored value is never
            // compared with the current one. On the first call nothing is stored, so getInt
            // returns -1, the current code is saved and true is returned. Every later call,
            // including one after an upgrade, finds a stored value and returns false.
            if (storedVersionCode != -1) {
                result = false;
            } else {
                this.prefs.edit().putInt("VERSION_CODE", versionCode).apply();
                result = true;
            }
        } catch (Exception e) {
            // Any failure, for example while reading the version code, is logged and reported as
            // not a first launch.
            Timber.d(e);
            return false;
        }

        return result;
    }

    @Override
    public final void scheduleRestart() {
        // The timer emits once after 5000 ms on RxJava's computation scheduler, so
        // RestartScheduler runs there and not on the caller's thread.
        Observable.timer(5000, TimeUnit.MILLISECONDS).subscribe(new RestartScheduler(this));
    }

    @Override
    @Nullable
    public final Activity getTopActivity() {
        // Activities are appended in resume order and removed on pause, so the last element is the
        // most recently resumed one. With two resumed activities the count is logged and the
        // second is returned.
        List<Activity> list = this.activityTracker.resumed;
        if (list.size() == 0) {
            return null;
        } else if (list.size() > 1) {
            Timber.d("foreground more one activity . activity count:" + list.size());
        }
        return list.get(list.size() - 1);
    }

    /**
     * Keeps insertion-ordered lists of activities in each lifecycle stage, adding on created,
     * started and resumed and removing on destroyed, stopped and paused.
     */
    static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Created activities.
         */
        List<Activity> created;

        /**
         * Started activities.
         */
        List<Activity> started;

        /**
         * Resumed activities.
         */
        List<Activity> resumed;

        /**
         * Set to true only by RestartAppConsumer, just before the process is killed.
         */
        boolean finished;
        List<Object> pending;
        private int startedCount;
        private int resumedCount;

        ActivityTracker() {
            // The counters start at -1 so that the first start or resume is recognised. That
            // branch lifts the count to 0, and the shared increment below then makes it 1.
            this.startedCount = -1;
            this.resumedCount = -1;
            this.created = new ArrayList<>();
            this.started = new ArrayList<>();
            this.resumed = new ArrayList<>();
            this.pending = new ArrayList<>();
        }

        public void onActivityCreated(Activity activity, Bundle bundle) {
            this.created.add(activity);
        }

        public void onActivityStarted(Activity activity) {
            if (this.startedCount == -1) {
                this.startedCount++;
            } else if (this.startedCount == 0) {
                for (int size = this.pending.size() - 1; size >= 0; size--) {
                    this.pending.get(size);
                }
            }
            this.startedCount++;
            this.started.add(activity);
        }

        public void onActivityResumed(Activity activity) {
            if (this.resumedCount == -1) {
                this.resumedCount++;
            } else if (this.resumedCount == 0) {
                for (int size = this.pending.size() - 1; size >= 0; size--) {
                    this.pending.get(size);
                }
            }
            this.resumedCount++;
            this.resumed.add(activity);
        }

        public void onActivityPaused(Activity activity) {
            // A count of 0 after the decrement means no activity is resumed any more. Example: one
            // activity resumed leaves the count at 1, and pausing it gives 0.
            this.resumedCount--;
            if (this.resumedCount == 0) {
                int size = this.pending.size() - 1;
                while (size >= 0) {
                    this.pending.get(size);
                    size--;
                }
            }
            try {
                // ArrayList.remove(Object) removes the first equal element and returns false when
                // the activity is absent, so that case alone does not throw.
                this.resumed.remove(activity);
            } catch (Exception e) {
                Timber.tag("LifeCycle").e(e, "life cycle pause error!");
            }
        }

        public void onActivityStopped(Activity activity) {
            // Mirrors onActivityPaused for the started count and the started list.
            this.startedCount--;
            if (this.startedCount == 0) {
                int size = this.pending.size() - 1;
                while (size >= 0) {
                    this.pending.get(size);
                    size--;
                }
            }
            try {
                this.started.remove(activity);
            } catch (Exception e) {
                Timber.tag("LifeCycle").e(e, "life cycle stop error!");
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
            try {
                this.created.remove(activity);
                // The created list is empty only after the last tracked activity has been
                // destroyed.
                if (this.created.size() == 0) {
                    int size = this.pending.size() - 1;
                    while (size >= 0) {
                        this.pending.get(size);
                        size--;
                    }
                }
            } catch (Exception e) {
                Timber.tag("LifeCycle").e(e, "life cycle destroy error!");
            }
        }
    }
}
