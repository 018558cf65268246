/*
 * Checks app start end to end against the local server. After onCreate the SDK config loads and
 * the fingerprint upload leaves a device id that survives a simulated restart, and the launcher
 * fills its home view. A user-only call while signed out is refused with the server's code and
 * message. texts flattens a view tree to its text, so assertions look for content without
 * depending on the layout.
 */
package com.welnefen.cxh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabevo.h5sdk.app.SdkManager;
import com.quabevo.h5sdk.model.DataManager;
import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.error.ErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** App start: the whole onCreate on the real graph, the SDK's config and fingerprint, the launcher. */
public class AppStartTest extends AppTestBase {

    /** All texts shown under a view, in order. */
    static String texts(View view) {
        // A TextView ends the recursion with its own line, so the result holds one line per
        // TextView in depth-first order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither TextView nor ViewGroup contribute nothing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void appStartsAgainstTheServerAndTheLauncherShowsHome() throws Exception {
        App app = app();
        assertNotNull(app.userManager);
        assertNotNull(app.sessionStore);
        DataManager dataManager = SdkManager.getInstance().dataManager;
        // loadConfig saves the server's config, then uploads the fingerprint and keeps its device id
        await(() -> dataManager.getConfig() != null && server.lastDeviceId() != null
                && server.lastDeviceId().equals(app.getSharedPreferences("h5sdk", Context.MODE_PRIVATE)
                        .getString("device_id", null)));
        // cfg-1 is the config id the server sends, and it is the same one the SDK page test shows.
        assertEquals("cfg-1", dataManager.getConfig().getConfigId());

        // the same device started again keeps its device id
        String deviceId = server.lastDeviceId();
        // The first upload's header map is kept by identity, so the wait below can detect with !=
        // that a second upload replaced it.
        Map<String, String> firstUpload = server.lastHeaders("/sdk/fingerprint");
        // Clearing the singletons and calling onCreate again restarts the app over the same
        // preferences, so only the saved device id carries over.
        dropProcessState();
        app.onCreate();
        await(() -> server.lastHeaders("/sdk/fingerprint") != firstUpload && server.lastDeviceId().equals(
                app.getSharedPreferences("h5sdk", Context.MODE_PRIVATE).getString("device_id", null)));
        // Equal ids prove the second upload reused the stored id instead of receiving a new one.
        assertEquals(deviceId, server.lastDeviceId());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home container fills from a request, so the test waits for a known text instead of
        // asserting at once.
        await(() -> texts(activity.findViewById(R.id.home_container)).contains("活动介绍"));
    }

    @Test
    public void aCallThatNeedsAUserIsRefusedWithTheServersMessage() {
        List<ApiException> errors = new ArrayList<>();
        // No signIn runs in this test, so the call goes out without a user session.
        app().userManager.refreshUserInfo()
                .subscribe(done -> { }, ErrorHandler.handle(errors::add)::onError);
        await(() -> !errors.isEmpty());
        assertEquals("403", errors.get(0).code);
        assertEquals("请先登录", errors.get(0).getMessage());
        // The refusal leaves the user logged out.
        assertTrue(!app().userManager.isLoggedIn());
    }
}
