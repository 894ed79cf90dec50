/*
 * Shared base for the app's Robolectric tests. Before each test it starts StubServer if no server
 * is held yet, points HttpHelper at it through a system property, clears the login token, and
 * reopens two static click guards so taps from an earlier test can't block this one. The static
 * helpers then drive screens and the server. waitUntil and settle pump the main looper while
 * replies arrive on other threads, and call posts straight to the server with OkHttp. registerUser
 * and logIn build on call to make a fresh account and leave its token in MyApplication.MY_TOKEN.
 */
package bellatro.example.com.bellatro;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import bellatro.example.com.bellatro.model.http.HttpHelper;
import bellatro.example.com.bellatro.utils.LastClickUtisl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the server stand-in, started once per Robolectric sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /** The seed referrer account of the server stand-in. */
    protected static final String ROOT_PHONE = "13800000001";
    /**
     * Login password of ROOT_PHONE; token in C2cJobsTest picks it instead of the usual test
     * password when asked for that phone.
     */
    protected static final String ROOT_PASSWORD = "root1234";
    /**
     * The pay password registerUser gives every new user, and the one that publish and fundedUser
     * in C2cJobsTest send.
     */
    protected static final String PAY_PASSWORD = "888888";

    /**
     * Static, so every test in the sandbox shares one server and the accounts and adverts earlier
     * tests left on it; tests therefore work with fresh phone numbers rather than a clean server.
     */
    protected static StubServer server;
    /**
     * Counter behind newPhone; incrementAndGet hands each call a different value.
     */
    private static final AtomicInteger phones = new AtomicInteger();

    @Before
    public void startServer() {
        // Started lazily by the first test's setup and never stopped here.
        if (server == null) {
            server = StubServer.start();
        }
        // Set again for every test because CoreChainTest points it at an unreachable port or at
        // its own recording server, which would otherwise carry into the next test.
        System.setProperty(HttpHelper.BASE_URL_PROPERTY, server.baseUrl());
        // Empty token, so no user is logged in until a test calls logIn.
        MyApplication.MY_TOKEN = "";
        // ButterKnife's click debouncer is static and turns itself back on only through a message on the
        // main looper: a test that ends right after a click would leave clicks off for the next test.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null instance.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails setup loudly instead of leaving tests whose clicks
            // are silently dropped.
            throw new AssertionError(e);
        }
        // Each test also starts with LastClickUtisl's fast-click guard open.
        waitBeforeNextTap();
    }

    /** A user takes more than a second before the next tap: LastClickUtisl's fast-click check lets it through. */
    protected static void waitBeforeNextTap() {
        try {
            Field last = LastClickUtisl.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Zero makes the last recorded click lie far in the past, so the next tap is not
            // counted as a fast repeat.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until the condition holds (requests finish on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Ten-second deadline on the wall clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs the tasks posted to the main looper, such as reply callbacks, before each
                // check; without this pass a callback would never run and the condition would not
                // change.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // A short sleep gives the threads doing network work time to finish, so checks
                // repeat about every 20 ms until the deadline.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only on timeout; a condition that throws fails at once through the catch above.
        fail("condition not reached");
    }

    /** Lets requests in flight finish and the main looper run them out. */
    protected static void settle() {
        // Fifteen rounds of a looper pass and a 20 ms sleep, about 300 ms, with no condition to
        // end early; used where a test can't name what it is waiting for.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final pass runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        // Fails with a NullPointerException if the id is not under root, or a ClassCastException
        // if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text in one step without key events, so a text watcher sees a single change.
     */
    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        // The prefix 139, then eight digits: the counter plus an offset of (nanoTime mod 1000) ×
        // 10000 that keeps runs in different sandboxes apart. With counter 1 and offset 42, the
        // sum is 1 + 420000, giving 13900420001.
        return String.format("139%08d", phones.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Calls the server stand-in directly (for a test's setup), returning the reply's JSON text. */
    protected static String call(String path) {
        try {
            // Every call is a POST with an empty body, and all parameters go in the query string
            // exactly as given.
            Request request = new Request.Builder().url(server.baseUrl() + path)
                    .post(RequestBody.create(null, new byte[0])).build();
            // A new client for each call, and the reply body is read to a string; any failure,
            // including a reply with no body, becomes an AssertionError.
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user under the seed referrer, with login password "pass1234" and pay password 888888. */
    protected static String registerUser() {
        String phone = newPhone();
        // Asks for a code of smsType 1 so the server holds one to check; the code is read back
        // through lastSmsCode.
        call("api/common/getSmsCode.do?phone=" + phone + "&smsType=1");
        // The customer number is u followed by the phone, the name that C2cJobsTest looks for in
        // advert lists.
        call("api/common/registerUser.do?customerNumber=u" + phone + "&phone=" + phone + "&password=pass1234&code="
                + server.lastSmsCode(phone) + "&parentPhone=" + ROOT_PHONE + "&payPass=" + PAY_PASSWORD);
        return phone;
    }

    /** Logs a user in as the login screen does, leaving the token where the app keeps it. */
    protected static String logIn(String phone, String password) {
        // The reply is read as data.token; a reply without that path throws while parsing and
        // fails the test.
        String reply = call("api/common/login.do?phone=" + phone + "&password=" + password);
        MyApplication.MY_TOKEN = new com.google.gson.JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        return MyApplication.MY_TOKEN;
    }
}
