package com.pelvevo.colorcapture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;
import unnamed.HttpManager;

/** What the tests share: the app's server stand-in on this machine, and waiting for the main looper. */
public final class AppTestSupport {
    private static ApiStubServer server;
    private static String baseUrl;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server once per Robolectric sandbox and points the app's HTTP client at it
     * (tests of another configuration, such as native graphics, run in a sandbox of their own with
     * its own server, so the address is set again on each call).
     */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            server = new ApiStubServer();
            try {
                baseUrl = server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(HttpManager.BASE_URL_PROPERTY, baseUrl);
        return server;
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
