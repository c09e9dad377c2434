package com.lu9;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lu9.utils.NetUtils;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server replacement runs once per JVM; the app runs under Robolectric.
 * Conscrypt stays off: the server's https side shares the JVM and needs the JDK's own TLS.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Each test's requests end within it, so no late reply reaches the next test's screens. */
    @After
    public void drainReplies() {
        waitFor(() -> idle("client") && idle("onceClient"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean idle(String field) {
        try {
            java.lang.reflect.Field f = NetUtils.class.getDeclaredField(field);
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(null);
            return client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until cond holds (the app's network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The screen the activity started next, created and resumed as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Runs step while the server's paths that end in name answer 500, as a server that is down. */
    protected static void whileFailing(String name, Runnable step) {
        StubServer.fail(name);
        try {
            step.run();
        } finally {
            StubServer.recover(name);
        }
    }

    /** Waits for the next toast and returns its text. */
    protected static String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
