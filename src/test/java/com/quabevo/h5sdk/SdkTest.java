/*
 * Robolectric tests of the H5 SDK, driven through the app against the local server. loginAndOpen
 * logs the SDK in and goes through the app's credit link. The tests then check the page started,
 * the login state and token in DataManager, and the user id saved in preferences. Reflection reads
 * BasePresenter's private view field to prove each screen attached itself, and DebuggingWebView
 * records the static debugging switch. Every test builds MainActivity first so the app's SDK
 * wiring runs, and uses await because requests finish on background threads.
 */
package com.quabevo.h5sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.quabevo.h5sdk.app.SdkManager;
import com.quabevo.h5sdk.base.BasePresenter;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.ui.IdentityAuthenticationActivity;
import com.quabevo.h5sdk.ui.OtherWebViewActivity;
import com.quabevo.h5sdk.ui.WebViewActivity;
import com.welnefen.cxh.AppTestBase;
import com.welnefen.cxh.MainActivity;
import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.ReLoginEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The H5 SDK: its session, its events, the pages openPage opens and its web page. */
public class SdkTest extends AppTestBase {
    /**
     * A mobile the server accepts; the login test contrasts it with the refused "123".
     */
    private static final String MOBILE = "13800138000";

    /** A web view that keeps what a page last set for remote debugging of its contents. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Null means setWebContentsDebuggingEnabled was never called; otherwise it holds the last
         * value passed.
         */
        static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    private static String userId() {
        // Reads the user id from the SDK's preferences file, so the assertions check what was
        // persisted rather than in-memory state.
        return app().getSharedPreferences("h5sdk", Context.MODE_PRIVATE).getString("user_id", null);
    }

    private static Object viewOf(Object presenter) throws Exception {
        // The field is looked up on BasePresenter, where it is declared, because getDeclaredField
        // does not see fields a subclass inherits.
        Field view = BasePresenter.class.getDeclaredField("view");
        view.setAccessible(true);
        return view.get(presenter);
    }

    /** SDK login for the mobile through the app's credit link; returns the page it started. */
    private static Intent loginAndOpen(Activity main, String mobile) {
        // The toast count is taken before login, so the wait below can tell a new toast, the
        // refusal, from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        SdkManager.getInstance().login(mobile);
        app().sessionStore.openCreditLink(main, "http://localhost/credit");
        // The wait ends on either outcome, a started page or a new toast; after a refusal the
        // method therefore returns null.
        await(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // getNextStartedActivity also removes the intent from the queue, so the next call only
        // sees later starts.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loginOpensThePageAndLogoutClearsTheSessionEitherWay() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataManager data = SdkManager.getInstance().dataManager;
        // a refused token request only toasts the server's message
        assertNull(loginAndOpen(main, "123"));
        assertEquals("手机号无效", ShadowToast.getTextOfLatestToast());
        // State 0 after the refusal shows no session was kept.
        assertEquals(0, data.getLoginState());

        // With the accepted mobile the credit link starts WebViewActivity, carrying the link in
        // the webview_url extra, and the state becomes 1.
        Intent page = loginAndOpen(main, MOBILE);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/credit", page.getStringExtra("webview_url"));
        assertEquals(1, data.getLoginState());
        String token = data.getToken();
        // The persisted user id is "sdk-" followed by the mobile, here sdk-13800138000.
        assertEquals("sdk-" + MOBILE, userId());

        SdkManager.getInstance().logout();
        await(() -> data.getLoginState() == 0);
        // The token is captured before logout because logout clears it; the server must have
        // received that token in the sdk-token header.
        assertEquals(token, server.lastHeaders("/sdk/logout").get("sdk-token"));
        assertEquals("", data.getToken());

        // A second session, this time ended by a logout call the server fails.
        loginAndOpen(main, MOBILE);
        assertEquals(1, data.getLoginState());
        int toasts = ShadowToast.shownToastCount();
        // failNext makes only the next /sdk/logout call answer HTTP 500 with the server's message.
        server.failNext("/sdk/logout", 500, "500", "服务繁忙");
        SdkManager.getInstance().logout();
        // Waiting for exactly one new toast pins that the failure is reported once, while the
        // local session is cleared all the same.
        await(() -> data.getLoginState() == 0 && ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("", data.getToken());
        // The user id reads as the empty string rather than null, so the key is left holding an
        // empty value instead of being removed.
        assertEquals("", userId());
    }

    @Test
    public void refusedTokenLogsOutFinishesSdkScreensAndTellsTheApp() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataManager data = SdkManager.getInstance().dataManager;
        // The page is built from the intent loginAndOpen returned, so the SDK is logged in while
        // it runs.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, loginAndOpen(main, MOBILE)).setup().get();
        List<ReLoginEvent> relogins = new ArrayList<>();
        // Subscribing before the failure is needed to catch the ReLoginEvent the SDK posts on the
        // bus.
        RxBus.toObservable(ReLoginEvent.class).subscribe(relogins::add);

        // A 401 on the next config load is the refused-token case; the wait then needs both the
        // app event and the logged-out state.
        server.failNext("/sdk/config", 401, "401", "token失效");
        SdkManager.getInstance().sessionManager.loadConfig();
        await(() -> !relogins.isEmpty() && data.getLoginState() == 0);
        // An SDK screen still open at that moment is finished as part of that logout.
        assertTrue(web.isFinishing());
    }

    @Test
    public void openPageOpensNativeOrWebPageWithPresenterAttached() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The native page shows config values, checked below as cfg-1 and version 1, so the config
        // must have loaded before the screen is built.
        await(() -> SdkManager.getInstance().dataManager.getConfig() != null);
        // Type "NATIVE" routes to IdentityAuthenticationActivity and needs no URL.
        SdkManager.openPage(main, "NATIVE", null);
        IdentityAuthenticationActivity identity = Robolectric.buildActivity(IdentityAuthenticationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The presenter's private view field holding this exact activity proves setup attached it.
        assertSame(identity, viewOf(identity.presenter));
        assertEquals("配置 cfg-1，版本 1", ((TextView) identity.findViewById(R.id.tv_ocr_info)).getText().toString());

        String url = "http://localhost/page";
        // Type "h5" with a URL routes to WebViewActivity, which loads that URL.
        SdkManager.openPage(main, "h5", url);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertSame(web, viewOf(web.presenter));
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // the page asks to go back: the screen closes and the app's listener opens its screens
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, WebViewActivity.BACK_ENTRANCE_URL));
        assertTrue(web.isFinishing());
        // The follow-up MainActivity start, with FLAG_ACTIVITY_CLEAR_TOP, is read from the
        // application's shadow, not the activity's, and it may come after the finish.
        await(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        });
    }

    @Test
    public void otherWebViewLoadsServerPageWithTitleProgressBackAndAlerts() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openAbout starts OtherWebViewActivity pointed at the server's about page.
        app().sessionStore.openAbout(main);
        OtherWebViewActivity page = Robolectric.buildActivity(OtherWebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        // The URL is the server's base URL followed by app/pages/about.html.
        assertEquals(server.url() + "app/pages/about.html", url);
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        // The load carries the app's request headers, checked here by app-name and the version
        // code header.
        assertEquals("CXH", headers.get("app-name"));
        assertEquals("30503", headers.get("xfy-version-code"));

        // the web view does not fetch here: the page is fetched with the same headers for its title
        Request.Builder request = new Request.Builder().url(url);
        headers.forEach(request::header);
        String html = new OkHttpClient().newCall(request.build()).execute().body().string();
        WebChromeClient chrome = shadow.getWebChromeClient();
        // The regex keeps only the text between the title tags, and (?s) lets .* cross line
        // breaks, so <title>About</title> yields About; onReceivedTitle then sets the screen's
        // title view.
        chrome.onReceivedTitle(webView, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        assertEquals("About", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        View bar = page.findViewById(R.id.progress_bar);
        // Progress 40 shows the bar, while 100 and 0 both leave it hidden.
        for (int progress : new int[] {40, 100, 0}) {
            chrome.onProgressChanged(webView, progress);
            assertEquals(progress == 40 ? View.VISIBLE : View.GONE, bar.getVisibility());
        }

        boolean[] confirmed = {false};
        // Returning true means the activity shows the alert itself; the JsResult callback records
        // whether the page's alert was confirmed.
        assertTrue(chrome.onJsAlert(webView, url, "已保存", new JsResult(result -> confirmed[0] = result.getResult())));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已保存", shadowOf(dialog).getMessage().toString());
        // The positive button must confirm the result, and idleMainLooper runs the posted click
        // handling before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);

        // back goes back in the page history while it can, then closes the screen
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(server.url() + "app/pages/travel.html");
        // Finishing a page that has history behind it makes the activity show the close button.
        shadow.getWebViewClient().onPageFinished(webView, server.url() + "app/pages/travel.html");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_close).getVisibility());
        page.findViewById(R.id.iv_back).performClick();
        // The first back press goes back once in the history and keeps the screen open; with no
        // history left, the second press finishes it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(shadows = DebuggingWebView.class)
    public void otherWebViewTurnsOnRemoteDebuggingOnlyInDebuggableBuilds() {
        // One intent builds two activities, before and after the debuggable flag is set.
        Intent page = OtherWebViewActivity.createIntent(app(), server.url() + "app/pages/about.html");
        Robolectric.buildActivity(OtherWebViewActivity.class, page).setup();
        // Null, rather than false, shows the switch is not touched at all in a non-debuggable app.
        assertNull(DebuggingWebView.debugging);
        // Setting FLAG_DEBUGGABLE on the live ApplicationInfo changes what the next activity reads
        // when it is created.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Robolectric.buildActivity(OtherWebViewActivity.class, page).setup();
        assertEquals(Boolean.TRUE, DebuggingWebView.debugging);
    }
}
