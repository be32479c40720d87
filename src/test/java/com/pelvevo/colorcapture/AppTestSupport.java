package com.pelvevo.colorcapture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import stubserver.ApiStubServer;
import unnamed.HttpManager;

/** What the tests share: the app's server stand-in on this machine, and waiting for the main looper. */
public final class AppTestSupport {
    private static ApiStubServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once per test JVM and points the app's HTTP client at it. */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            server = new ApiStubServer();
            try {
                System.setProperty(HttpManager.BASE_URL_PROPERTY, server.start(0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Drops the EventBus default, so the next getDefault() makes a fresh one. Its MAIN-mode poster
     * waits for the main-looper message it last sent; when a test ends before that message runs,
     * the message is dropped and the old bus never delivers to the main thread again.
     */
    public static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife takes one click per frame). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work posts back to it), or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
