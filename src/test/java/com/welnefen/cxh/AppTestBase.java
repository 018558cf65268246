/*
 * Base for the Robolectric tests. It starts the local server once per JVM, exposes the running
 * App, signs users in through the app's own API calls, and waits for asynchronous work by
 * repeatedly draining the main looper. After every test, dropProcessState clears App's and the
 * SDK's static state and disposes the SDK's event subscription, so the next App builds fresh
 * objects.
 */
package com.welnefen.cxh;

import static org.junit.Assert.fail;

import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.app.SdkManager;
import com.welnefen.cxh.core.ApiService;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * Boots App from the manifest (Robolectric) against the stand-in server on the port the app's
 * settings name. Each test class runs in its own JVM; the process-wide singletons that App keeps
 * are dropped after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The server is static so every test in the JVM shares one server on one port.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // BeforeClass runs for each test class, and the null check keeps a later class in the same
        // JVM from binding the port again.
        if (server == null) {
            server = StubServer.start(18480);
        }
    }

    protected static App app() {
        // Robolectric creates App from the manifest before each test, so the cast holds.
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Signs in as the login screen does: a token, the server's SMS code, then loginByMobile. */
    protected static void signIn(String mobile) {
        ApiService api = app().daggerComponent.apiService();
        // The token is set before the SMS call, in the same order the login screen uses.
        app().userManager.setToken(api.getToken().blockingFirst().getData().getToken());
        api.sendVerificationCode(mobile).blockingFirst();
        // server.smsCode gives the code issued for that mobile, and blockingFirst makes each step
        // finish before the next one starts.
        app().userManager.loginByMobile(mobile, server.smsCode(mobile)).blockingFirst();
    }

    /** Runs the main looper until the condition holds; the app's requests run on real threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first delivers results that background threads posted to the main looper, so
            // a condition that depends on them can become true.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                // The 20 ms sleep gives the request threads time to run between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending work settle when a test checks that nothing happened. */
    protected static void settle() {
        // Twenty-five rounds of idling and sleeping 20 ms give about half a second; this shows
        // nothing happened in that window, not that nothing will happen later.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void dropProcessState() throws Exception {
        // These fields are static, so without clearing them the next test would reuse objects
        // bound to this test's App.
        App.actionRouteManager = null;
        AppContext.appComponent = null;
        Field instance = SdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field events = SdkManager.class.getDeclaredField("eventSubscription");
        events.setAccessible(true);
        // The subscription is read from the current instance before that instance is cleared,
        // because afterwards it could no longer be reached.
        Disposable subscription = (Disposable) events.get(instance.get(null));
        if (subscription != null) {
            // Disposing keeps the old SDK from reacting to bus events posted in later tests.
            subscription.dispose();
        }
        // Setting the static field through a null receiver clears the SDK instance.
        instance.set(null, null);
    }
}
