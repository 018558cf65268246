/*
 * Drives MainActivity under Robolectric against the test server and checks where banner taps and
 * bus events lead. launch() builds the activity and waits for banner rows. tap() clicks rows by
 * title and runs the main looper, and the checks then read started activities, toasts and dialogs.
 * started(...) drains every start Robolectric recorded into the started list before searching it,
 * so a start seen by an earlier check in the same test can still be found later. loginDialogs()
 * keeps only the dialogs that belong to this test's activity.
 */
package com.welnefen.cxh.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quabevo.h5sdk.app.SdkManager;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.ui.OtherWebViewActivity;
import com.quabevo.h5sdk.ui.WebViewActivity;
import com.welnefen.cxh.App;
import com.welnefen.cxh.AppTestBase;
import com.welnefen.cxh.MainActivity;
import com.welnefen.cxh.R;
import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.CouponEvent;
import com.welnefen.cxh.event.ReLoginEvent;
import com.welnefen.cxh.model.ActionLinkRoute;
import com.welnefen.cxh.model.Banner;
import com.welnefen.cxh.event.RouteEvent;
import com.welnefen.cxh.ui.AddCardActivity;
import com.welnefen.cxh.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Banner taps and bus events routed by ActionRouteManager on the launcher, through SessionStore. */
public class BannerRouteTest extends AppTestBase {
    // Managers of earlier tests in this JVM stay on RxBus, so starts are collected and searched.
    private final List<String> started = new ArrayList<>();

    private MainActivity activity;

    /**
     * Each start is keyed as component class name, a space, then the webview_url extra. For
     * example, the about banner gives "com.quabevo.h5sdk.ui.OtherWebViewActivity " followed by the
     * page URL. A start with no such extra ends in "null", which is what a null url argument
     * produces here.
     */
    private boolean started(Class<?> screen, String url) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            // A start without a component is kept by its action, which may be null. Such entries
            // never match a "class url" key.
            started.add(i.getComponent() == null ? i.getAction()
                    : i.getComponent().getClassName() + " " + i.getStringExtra("webview_url"));
        }
        return started.contains(screen.getName() + " " + url);
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tap() only looks at existing rows, so it would click nothing if it ran before the list
        // is filled.
        await(() -> banners().getChildCount() > 0);
    }

    private ViewGroup banners() {
        return activity.findViewById(R.id.home_container).findViewById(R.id.banner_list);
    }

    private void tap(String title) {
        // Every row with the title is clicked, not just the first. A title with no row clicks
        // nothing and raises no error.
        for (int i = 0; i < banners().getChildCount(); i++) {
            TextView row = (TextView) banners().getChildAt(i);
            if (row.getText().toString().equals(title)) {
                row.performClick();
            }
        }
        // Runs the work the click posted to the main thread, so the assertions that follow see its
        // starts, toasts and dialogs.
        ShadowLooper.idleMainLooper();
    }

    /** Login dialogs the launcher has shown. */
    private List<Dialog> loginDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // A dialog's context can be a wrapper around the activity, so base contexts are
            // followed until the activity turns up or a non-wrapper ends the chain.
            while (c instanceof ContextWrapper && c != activity) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Dialogs whose chain never reaches this activity, such as those of other activities,
            // are left out.
            if (c == activity) {
                out.add(d);
            }
        }
        return out;
    }

    @Test
    public void bannersOpenTheirTargets() {
        launch();
        String link = server.url() + "app/pages/about.html?from=banner";
        tap("活动介绍");
        assertTrue(started(OtherWebViewActivity.class, link));
        tap("扫一扫");
        assertTrue(started(AddCardActivity.class, null));
        tap("已下线活动");
        assertEquals("已失效", ShadowToast.getTextOfLatestToast());
        // The bus passes no null route on; only a direct call reaches that branch.
        int toasts = ShadowToast.shownToastCount();
        RxBus.post(new RouteEvent(null));
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        App.actionRouteManager.handleRoute(null);
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginBannerOpensByItselfAfterSignInUnlessALogoutCameBetween() {
        launch();
        String link = server.url() + "app/pages/favorites.html";
        tap("我的收藏");
        // While signed out, the login banner shows a dialog instead of starting its page.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A logout drops the waiting route.
        app().userManager.logout().blockingFirst();
        ShadowLooper.idleMainLooper();
        // The logout alone closes the waiting dialog.
        assertFalse(dialog.isShowing());
        signIn("13800138008");
        // A login banner's page is expected to get "?userId=" plus the signed-in user's enUserId.
        String opened = link + "?userId=" + app().userManager.getUserInfo().getEnUserId();
        settle();
        // The route dropped by the logout is not replayed by the later sign-in.
        assertFalse(started(OtherWebViewActivity.class, opened));

        app().userManager.logout().blockingFirst();
        tap("我的收藏");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the dialog's positive button is what leads to LoginActivity here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(started(LoginActivity.class, null));
        signIn("13800138008");
        // The page opens only once the sign-in has gone through, so this waits rather than
        // checking at once.
        await(() -> started(OtherWebViewActivity.class, opened));
        assertFalse(dialog.isShowing());
        // Banners without the login flag get no userId.
        tap("活动介绍");
        assertTrue(started(OtherWebViewActivity.class, server.url() + "app/pages/about.html?from=banner"));
    }

    @Test
    public void aCreditTapAfterLogoutGetsNoSdkSessionForThePreviousUser() {
        launch();
        signIn("13800138009");
        app().userManager.logout().blockingFirst();
        tap("信用服务");
        // The toast text is the message the test server's /sdk/token answer carries when the
        // mobile is missing or is not 11 digits starting with 1.
        await(() -> "手机号无效".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Called only to drain pending starts into the list. The next line then checks that no
        // WebViewActivity start was recorded with any URL.
        started(WebViewActivity.class, null);
        assertTrue(started.stream().noneMatch(s -> s.startsWith(WebViewActivity.class.getName())));
        DataManager data = SdkManager.getInstance().dataManager;
        assertEquals(0, data.getLoginState());
        assertTrue(TextUtils.isEmpty(data.getToken()));
        assertTrue(TextUtils.isEmpty(app().getSharedPreferences("h5sdk", Context.MODE_PRIVATE).getString("user_id", null)));
    }

    @Test
    public void aBurstOfExpiredSessionAnswersAsksForLoginOnce() {
        AtomicInteger relogins = new AtomicInteger();
        // Subscribed before the activity is built so that no event of the burst is missed.
        Disposable counting = RxBus.toObservable(ReLoginEvent.class).subscribe(e -> relogins.incrementAndGet());
        // A token the server never issued: every launcher request is answered with HTTP 401.
        app().userManager.setToken("stale");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for at least two events makes sure the burst really happened before the dialogs
        // are counted.
        await(() -> relogins.get() >= 2 && !loginDialogs().isEmpty());
        settle();
        // Disposed before the assertion so the counter does not stay on RxBus for later tests,
        // even if the assertion fails.
        counting.dispose();
        assertEquals(1, loginDialogs().size());
    }

    @Test
    public void couponAndFriendRoutesFollowTheirRules() {
        launch();
        RxBus.post(new CouponEvent());
        await(() -> !loginDialogs().isEmpty());
        // "推荐好友" asks for the contacts: denied says why once, granted opens the friends page
        ActionLinkRoute route = new ActionLinkRoute();
        // A hand-made route with the native flag, like a banner row would carry.
        route.setBanner(new Gson().fromJson("{\"title\":\"推荐好友\",\"native\":true}", Banner.class));
        RxBus.post(new RouteEvent(route));
        ShadowLooper.idleMainLooper();
        // Taken just before the denial so that exactly one new toast can be checked.
        int toasts = ShadowToast.shownToastCount();
        // Answers the request the activity made with a denial, reusing the request code
        // Robolectric recorded for it.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.permission_contact_denied), ShadowToast.getTextOfLatestToast());
        // After the grant, the same route opens the friends page instead of asking again.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RxBus.post(new RouteEvent(route));
        ShadowLooper.idleMainLooper();
        assertTrue(started(OtherWebViewActivity.class, server.url() + "app/pages/friends.html"));
    }
}
