/*
 * Covers the version check, debug settings with the restart, first launch and top activity
 * tracking. ReleaseResources is a shadow that @Config applies to one test. It forces
 * R.bool.is_release to true and passes every other id to the real getBoolean. The After hook
 * resets all RxJava plugin handlers that tests install, and sets the server's version code back to
 * 200, the value the update dialog test relies on.
 */
package com.welnefen.cxh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Process;
import android.widget.EditText;

import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.experimental.view.activity.DebugSettingActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Version check, debug settings with the restart, first launch and the top activity. */
public class VersionDebugRestartTest extends AppTestBase {

    /** Resources of a release build: is_release reads true, everything else as built. */
    @Implements(Resources.class)
    public static class ReleaseResources extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            // The @Direct reflector call reaches the real method and skips this shadow, so other
            // ids are not routed back into this override.
            return id == R.bool.is_release || reflector(ResourcesReflector.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            boolean getBoolean(int id);
        }
    }

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
        server.setVersionCode(200);
    }

    /** Opens the launcher and waits until its version request reached the server and settled. */
    private static MainActivity openAfterVersionCheck() {
        // Each new request replaces the server's header map, so the identity check below detects
        // that a version request arrived.
        Object before = server.lastHeaders("/app/version");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> server.lastHeaders("/app/version") != before);
        settle();
        return activity;
    }

    @Test
    public void aHigherServerVersionShowsTheUpdateDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check is asynchronous, so the test waits for a dialog to appear before reading it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = AppStartTest.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本 2.0.0") && shown.contains("修复已知问题"));
    }

    @Test
    public void anEqualVersionOrAFailedCheckShowsNoDialog() {
        // With the server at version code 1, no update dialog is expected.
        server.setVersionCode(1);
        openAfterVersionCheck();
        assertNull(ShadowDialog.getLatestDialog());

        // the failure reaches the check's own error consumer, not RxJava's global handler
        List<Throwable> undelivered = new ArrayList<>();
        // Anything that reaches RxJava's global handler lands in this list. Staying empty shows
        // the check's subscriber consumed the error.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        server.setVersionCode(200);
        server.failNext("/app/version", 500, "500", "x");
        openAfterVersionCheck();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(new ArrayList<>(), undelivered);
    }

    @Test
    public void theDebugButtonOpensTheDebugScreenOutsideRelease() {
        MainActivity main = openAfterVersionCheck();
        main.findViewById(R.id.debug_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DebugSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(shadows = ReleaseResources.class)
    public void aReleaseBuildDoesNotOpenTheDebugScreen() {
        // With the shadow active, the app config reads as a release build.
        assertTrue(app().daggerComponent.appConfig().isRelease());
        MainActivity main = openAfterVersionCheck();
        main.findViewById(R.id.debug_button).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The guard itself also refuses, not just the button.
        assertFalse(app().daggerComponent.debugGuard().openDebugSettings(main));
    }

    @Test
    public void savingTheDebugSettingsKeepsThemAndRestartsTheApp() {
        TestScheduler timer = new TestScheduler();
        // The timer controls the restart delay, so the alarm appears only when the test advances
        // time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.debug_button).performClick();
        // Pausing main lets the debug screen become the top activity once it resumes.
        mainController.pause();
        DebugSettingActivity debug = Robolectric
                .buildActivity(DebugSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppResources appResources = app().daggerComponent.appResources();
        assertSame(debug, appResources.getTopActivity());

        // Choosing production makes getEnvironment read 0 after saving.
        debug.findViewById(R.id.debug_env_production).performClick();
        ((EditText) debug.findViewById(R.id.debug_test_host)).setText("http://localhost:1/sdk/");
        debug.findViewById(R.id.debug_save).performClick();
        assertEquals(0, app().daggerComponent.appConfig().getEnvironment());
        assertEquals("http://localhost:1/sdk/", app().daggerComponent.appConfig().getTestHost());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // No alarm exists after 4 seconds. One is scheduled once 5 seconds have passed.
        timer.advanceTimeBy(4, TimeUnit.SECONDS);
        assertNull(alarms.peekNextScheduledAlarm());
        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm's PendingIntent starts MainActivity as an activity.
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isActivity());
        // the tracked activities are finished and the process ended
        assertTrue(main.isFinishing() && debug.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void firstLaunchOnceAndTheTopActivityIsTheResumedOne() {
        AppResources appResources = app().daggerComponent.appResources();
        // The first call returns true and the second returns false, so the first read consumes the
        // flag.
        assertTrue(appResources.isFirstLaunch());
        assertFalse(appResources.isFirstLaunch());

        assertNull(appResources.getTopActivity());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), appResources.getTopActivity());
        controller.pause();
        // Once the activity is paused, the top activity is null, so only a resumed activity counts
        // as top.
        assertNull(appResources.getTopActivity());
    }
}
