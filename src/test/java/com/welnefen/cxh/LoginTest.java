/*
 * Drives SMS login through the real screens against the test server. openLogin starts the
 * launcher, follows the intent its me entry records, builds LoginActivity from that intent, and
 * waits until the app holds a token. Each test then types into the fields, clicks, and waits for
 * toasts by their exact text. For every test, a TestScheduler replaces the computation scheduler,
 * so the code countdown only moves when a test advances it. The After hook removes that handler
 * again.
 */
package com.welnefen.cxh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quabevo.h5sdk.app.SdkManager;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.manager.UserManagerImpl;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.ui.LoginActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SMS login from the me screen's login entry: code, countdown, sign-in and its refusals. */
public class LoginTest extends AppTestBase {
    /** Drives the countdown's interval, which runs on the computation scheduler. */
    private final TestScheduler time = new TestScheduler();

    /**
     * This runs before each test, so any interval created later ticks on this test's virtual clock
     * and not on wall time.
     */
    @Before
    public void driveTime() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    }

    @After
    public void resetTime() {
        // Passing null removes the handler, so tests that run later get the default computation
        // scheduler back.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Opens the login screen through the launcher's me entry; returns once it holds a token. */
    private static LoginActivity openLogin() {
        // setup() runs create, start and resume, so the me entry exists and shows its signed-out
        // text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button entry = main.findViewById(R.id.me_action);
        assertEquals("登录", entry.getText().toString());
        entry.performClick();
        // performClick only records the intent in the shadow, so the login activity has to be
        // built from that intent here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The app fetches a token without one. Waiting for it means the sign-in below carries that
        // token and does not race the fetch.
        await(() -> !app().userManager.getToken().isEmpty());
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String message) {
        // This only looks at the latest toast, so callers reset ShadowToast when the previous
        // toast could already hold the same text.
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewNumberGetsACodeAndSignsIn() {
        String mobile = "13800000401";
        LoginActivity login = openLogin();
        type(login, R.id.login_mobile, mobile);
        login.findViewById(R.id.login_send_code).performClick();
        awaitToast("验证码已发送至" + mobile);
        // smsCode returns the code the server issued for this number, so the sign-in uses a valid
        // code.
        type(login, R.id.login_code, server.smsCode(mobile));
        login.findViewById(R.id.login_submit).performClick();

        UserManager users = app().userManager;
        // Sign-in finishes asynchronously, so both the screen finishing and the success toast are
        // awaited and not asserted at once.
        await(login::isFinishing);
        awaitToast("登录成功");
        assertTrue(users.isLoggedIn());
        assertEquals(mobile, users.getUserInfo().getMobile());
        // Loading from userStore checks the persisted copy of the user, not only the one held in
        // memory.
        User saved = ((UserManagerImpl) users).userStore.load(User.class);
        assertEquals(mobile, saved.getUserInfo().getMobile());
        assertFalse(saved.getUserInfo().getUserId().isEmpty());
        assertEquals(mobile, SdkManager.getInstance().dataManager.getMobile());
        // One token: the screen's fetch went out without one, and the sign-in carried it.
        assertEquals("", server.lastHeaders("/app/token").getOrDefault("token", ""));
        assertEquals(users.getToken(), server.lastHeaders("/app/login/sms").get("token"));
    }

    @Test
    public void wrongInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        // This snapshot of the header map lets assertSame below prove that no new login request
        // replaced it.
        Map<String, String> lastLogin = server.lastHeaders("/app/login/sms");
        // Each row holds a mobile, a code and the expected toast: an empty number, a three-digit
        // code, and a ten-digit number starting with 2.
        String[][] cases = {
            {"", "123456", "您输入的手机号有误，请重新输入"},
            {"13800000402", "123", "请输入正确的短信验证码"},
            {"2380000040", "123456", "您输入的手机号有误，请重新输入"},
        };
        for (String[] input : cases) {
            // Without the reset, a toast with the same text from an earlier row would end the wait
            // before this click is handled.
            ShadowToast.reset();
            type(login, R.id.login_mobile, input[0]);
            type(login, R.id.login_code, input[1]);
            login.findViewById(R.id.login_submit).performClick();
            awaitToast(input[2]);
        }
        // settle lets any pending work run, so a request sent late would still show up in the
        // check below.
        settle();
        assertSame(lastLogin, server.lastHeaders("/app/login/sms"));
        assertFalse(app().userManager.isLoggedIn());

        // The server refuses a code for a bad number; the input is enabled again for a retry.
        Button send = login.findViewById(R.id.login_send_code);
        // The field still holds the last row's number, and this send goes to the server. The toast
        // is the server's refusal.
        send.performClick();
        awaitToast("手机号格式错误");
        assertTrue(send.isEnabled());
    }

    @Test
    public void theCountdownRunsFrom60To0() {
        LoginActivity login = openLogin();
        type(login, R.id.login_mobile, "13800000403");
        Button send = login.findViewById(R.id.login_send_code);
        TextView countdown = login.findViewById(R.id.login_countdown);
        send.performClick();
        awaitToast("验证码已发送至13800000403");
        // triggerActions runs only what is due at virtual time zero, which is the interval's first
        // tick, showing 60.
        time.triggerActions();
        await(() -> "60秒后重新获取".contentEquals(countdown.getText()));
        assertFalse(send.isEnabled());
        // After 59 more seconds the countdown reads 60 - 59 = 1, and sending stays disabled.
        time.advanceTimeBy(59, TimeUnit.SECONDS);
        await(() -> "1秒后重新获取".contentEquals(countdown.getText()));
        assertFalse(send.isEnabled());
        // The tick at 60 seconds reaches zero: the button is enabled again and the countdown text
        // is cleared.
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        await(send::isEnabled);
        assertEquals("", countdown.getText().toString());

        // The first countdown has stopped: it does not re-enable input during the next one.
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        ShadowToast.reset();
        send.performClick();
        awaitToast("验证码已发送至13800000403");
        time.triggerActions();
        await(() -> "60秒后重新获取".contentEquals(countdown.getText()));
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        await(() -> "59秒后重新获取".contentEquals(countdown.getText()));
        // settle runs any ticks left over from the first countdown before checking that the button
        // is still disabled.
        settle();
        assertFalse(send.isEnabled());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        String mobile = "13800000404";
        LoginActivity login = openLogin();
        type(login, R.id.login_mobile, mobile);
        login.findViewById(R.id.login_send_code).performClick();
        awaitToast("验证码已发送至" + mobile);
        // This always picks a code that differs from the issued one: 111111 when the server issued
        // 000000, and 000000 otherwise.
        type(login, R.id.login_code, server.smsCode(mobile).equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_submit).performClick();
        awaitToast("验证码错误");
        settle();
        assertFalse(app().userManager.isLoggedIn());
        // A null user info shows that no partial user data was kept after the server refused the
        // code.
        assertNull(app().userManager.getUserInfo());
        assertFalse(login.isFinishing());
    }
}
