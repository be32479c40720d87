package com.pelvevo.colorcapture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountLoginFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;
import unnamed.ApiService;
import unnamed.HttpManager;

/** What the tests share: the app's server stand-in on this machine, and waiting for the main looper. */
public final class AppTestSupport {
    private static ApiStubServer server;
    private static String url;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server once per test JVM (once per Robolectric sandbox: each has its own
     * classes) and points the app's HTTP client, through a JVM-wide property, at this one.
     */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            server = new ApiStubServer();
            try {
                url = server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(HttpManager.BASE_URL_PROPERTY, url);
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

    /** The latest toast's text (blankj toasts carry it in a custom view). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Like waitFor, but the main looper's clock moves on a frame at a time (layout, drawing, animations). */
    public static void settle(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Draws activity's window once, as the screen does (Robolectric draws no window by itself). */
    public static void show(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Registers phone with the server stand-in, then signs in through the login dialog that activity shows. */
    public static void signIn(FragmentActivity activity, String phone) {
        String password = EncryptUtils.encryptMD5ToString("secret1");
        ApiService api = MyApplication.getInstance().createApi(ApiService.class);
        api.sendSms(new SmsCodeRequest(phone)).blockingFirst();
        api.register(new RegisterRequest(phone, password, server().getSmsCode(phone))).blockingFirst();
        AccountLoginFragment login = (AccountLoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LOGIN").getChildFragmentManager().findFragmentById(R.id.content);
        tap(login.iconTermsPrivacy);
        login.username.setText(phone);
        login.password.setText("secret1");
        tap(login.activeBtn);
        waitFor("the signed-in dialog to close", () -> activity.getSupportFragmentManager().findFragmentByTag("LOGIN") == null);
    }
}
