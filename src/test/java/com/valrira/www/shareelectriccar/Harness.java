/*
 * Sets up what every screen test shares and supplies the helpers they call. Each test begins by
 * starting and resetting Backend and granting the app's permissions. Tests then drive screens with
 * start, click and follow, read prefs and toasts, and wait with await or awaitAnswers, which idle
 * the main looper while OkHttp's background threads answer. After each test the payment flag is
 * cleared and every lock-polling thread of a home page is stopped and joined, so no state or
 * thread reaches the next test. RealSleep applies only to tests that name it in their config.
 */
package com.valrira.www.shareelectriccar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What every screen test shares: the backend stand-in behind the proxy setting, prefs, waiting, following intents. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /**
     * Set before each test from Robolectric's application; prefs and the permission shadows go
     * through it.
     */
    protected Application app;

    @Before
    public void startBackend() {
        // Start comes before reset, so every test sees the backend in its reset state whatever the
        // previous test stored.
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // All five permissions are granted so screens do not ask; a test that wants the asking
        // path denies some of them again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void unpaid() {
        // Clears the PayTask flag a test may have set, so a paid state never carries into the next
        // test.
        PayTask.setPaidForTest(false);
    }

    /** Ends the lock polling of every home page the test left open, as leaving the screen does, so none outlives the test. */
    @After
    public void leaveHomePages() throws InterruptedException {
        // Picks threads whose class name starts with HomepageActivity's name and a dollar sign,
        // that is, classes nested in it; the polling loops are such threads.
        for (Thread poller : Thread.getAllStackTraces().keySet()) {
            if (poller.getClass().getName().startsWith(HomepageActivity.class.getName() + "$")) {
                // The outer home page is reached through the synthetic this$0 field. Its
                // lockPolling is set to null before the interrupt, so the loop's end does not rest
                // on the interrupt alone, since a sleep under RealSleep drops it. join then waits
                // until the thread has ended.
                ReflectionHelpers.setField(ReflectionHelpers.getField(poller, "this$0"), "lockPolling", null);
                poller.interrupt();
                poller.join();
            }
        }
    }

    /**
     * The same "config" file that loggedIn fills and the screens read.
     */
    protected SharedPreferences prefs() {
        return app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** An account on the server and the prefs that a login saves for it. */
    protected Backend.Account loggedIn(String phone) {
        Backend.Account account = Backend.register(phone);
        // The balance is saved as recharge.toPlainString(), so a BigDecimal of 20 becomes "20" and
        // never exponent notation.
        prefs().edit().putBoolean("isLogin", true).putBoolean("isFirst", false).putString("userPhone", phone)
                .putString("pcAccount", phone).putInt("pcid", account.pcId)
                .putString("accountMoney", account.recharge.toPlainString()).apply();
        return account;
    }

    /** Idles the main looper until cond holds, while OkHttp's threads answer; fails after 10 s. */
    protected static void await(BooleanSupplier cond) {
        // At most 500 rounds of idling, checking and sleeping 20 ms: 500 × 20 ms gives the 10 s.
        // The condition is checked right after each idle, so one already true returns without
        // sleeping.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits until OkHttp holds no call, then runs on the main thread what their answers posted there. */
    protected static void awaitAnswers() {
        // The shared client is read from OkHttpUtils's static field client by reflection; its
        // dispatcher counts calls still running and calls queued.
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpUtils.class, "client")).getDispatcher();
        await(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
        // One more idle runs callbacks posted after await's last check.
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        // setup takes the screen through create, start, post-create, resume and visible, so its
        // views are laid out when it returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen that from started, itself started; fails when there is none. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so calling follow again moves to
        // the screen started after this one. The intent is passed to the new screen so it sees the
        // extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no screen started from " + from.getClass().getSimpleName());
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the screen's view; returns the screen. */
    protected static <T extends Activity> T click(T screen, int id) {
        screen.findViewById(id).performClick();
        return screen;
    }

    protected static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    /** SystemClock.sleep as on a device: a loop that sleeps between polls must not spin the fake clock. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            // The interrupt only cuts the sleep short and is dropped; a loop stopped by
            // leaveHomePages ends because its lockPolling was set to null.
            try {
                Thread.sleep(millis);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
