/*
 * Covers the me screen, the profile screen and logout, signed in through the real SMS flow. signIn
 * sends a code, waits until the server has issued one, submits it, and waits until the user is
 * logged in and the login screen is finishing. openProfile does that sign-in, then opens the
 * profile and waits until it shows the mobile. answerPermission feeds a permission result back
 * through the activity's result dispatch, so the screen's permission callbacks run as they would
 * on a device. The tests check the persisted stores, the upload the server stored, and the token
 * after logout.
 */
package com.welnefen.cxh;

import static com.welnefen.cxh.AppStartTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnefen.cxh.device.CameraStandIn;
import com.welnefen.cxh.manager.UserManagerImpl;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserCache;
import com.welnefen.cxh.ui.LoginActivity;
import com.welnefen.cxh.ui.ProfileActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Me screen, profile with avatar upload, logout. */
public class MeProfileTest extends AppTestBase {

    /** Signs in through the login screen the intent opens, with the code the server issued. */
    private static void signIn(Intent loginIntent, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        login.findViewById(R.id.login_send_code).performClick();
        // Sending is asynchronous, and smsCode stays null until the server has issued a code for
        // this number.
        await(() -> server.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(server.smsCode(mobile));
        login.findViewById(R.id.login_submit).performClick();
        await(() -> app().userManager.isLoggedIn() && login.isFinishing());
    }

    private static ProfileActivity openProfile(String mobile) {
        signIn(new Intent(app(), LoginActivity.class), mobile);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> texts(profile.findViewById(R.id.profile_user)).contains(mobile));
        return profile;
    }

    @Test
    public void meScreenShowsTheLoginEntryThenTheSignedInUserAndTheAccountEntry() {
        // The controller is kept so the test can drive pause and resume after signing in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View me = main.findViewById(R.id.me_container);
        TextView action = me.findViewById(R.id.me_action);
        await(() -> texts(me).contains("未登录") && texts(me).contains("意见反馈"));
        assertEquals("登录", action.getText().toString());

        action.performClick();
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        signIn(loginIntent, "13800000051");

        // Pausing and resuming is what makes the me screen show the signed-in user here.
        controller.pause().resume();
        await(() -> texts(me).contains("13800000051"));
        assertEquals("我的账户", action.getText().toString());
        action.performClick();
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the screen's last permission request the way the system does. */
    private static void answerPermission(ProfileActivity profile, String permission, boolean granted) {
        // Only the first requested permission is checked, because each request in these tests asks
        // for a single one.
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        if (granted) {
            // Granting in the shadow application makes later permission checks agree with the
            // result delivered below.
            shadowOf(app()).grantPermissions(permission);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The result goes through the same internal channel Activity uses for permission requests.
        // Idling the main looper then runs the callbacks it posts.
        shadowOf(profile).internalCallDispatchActivityResult(
                "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void avatarUploadAfterCameraAndStorageIsStoredByTheServerAndNamedByTheRefreshedUserInfo() throws Exception {
        ProfileActivity profile = openProfile("13800000052");
        View avatar = profile.findViewById(R.id.profile_avatar);
        // Camera denied: no upload
        avatar.performClick();
        // With the camera denied, the failure toast is the latest one, and no upload follows.
        answerPermission(profile, Manifest.permission.CAMERA, false);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());

        avatar.performClick();
        answerPermission(profile, Manifest.permission.CAMERA, true);
        // The storage request only comes after the camera has been granted.
        answerPermission(profile, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // The upload is done once the success toast shows and the refreshed user info shows the
        // ?v=1 portrait.
        await(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && texts(profile.findViewById(R.id.profile_user)).contains("?v=1"));
        String portrait = app().userManager.getUserInfo().getPortrait();
        assertEquals(server.url() + "app/portrait/" + app().userManager.getUserId() + "?v=1", portrait);
        // A separate OkHttp client fetches the stored portrait. Its bytes must equal the photo
        // CameraStandIn.takePhoto produces for LTGRAY.
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(portrait).build()).execute()) {
            assertArrayEquals(CameraStandIn.takePhoto(Color.LTGRAY), stored.body().bytes());
        }

        // A refused upload says so and the screen is not left busy
        server.failNext("/app/user/portrait", 400, "400", "图片无效");
        avatar.performClick();
        await(() -> "设置失败，请重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Even though the upload failed, the progress dialog is dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheLoginStoresAndPushAliasesAndHoldsANewToken() {
        ProfileActivity profile = openProfile("13800000053");
        UserManagerImpl userManager = (UserManagerImpl) app().userManager;
        // Before logout, the mobile is contained in what h.d returns for the app. After logout,
        // that result is empty.
        assertTrue(com.xiaomi.mipush.sdk.h.d(app()).contains("13800000053"));
        assertNotNull(userManager.userStore.load(User.class));
        // The token is kept so the end of the test can show that logout leaves a different one.
        String oldToken = userManager.getToken();

        profile.findViewById(R.id.profile_logout).performClick();
        await(profile::isFinishing);
        assertFalse(userManager.isLoggedIn());
        // Logout clears both the user store and the user cache store.
        assertNull(userManager.userStore.load(User.class));
        assertNull(userManager.userCacheStore.load(UserCache.class));
        assertTrue(com.xiaomi.mipush.sdk.h.d(app()).isEmpty());
        String token = userManager.getToken();
        assertFalse(token.isEmpty());
        assertNotEquals(oldToken, token);
    }
}
