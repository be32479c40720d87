package com.pelvevo.colorcapture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountLoginFragment;
import com.blankj.utilcode.util.EncryptUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import stubserver.ApiStubServer;
import unnamed.AccountManager;
import unnamed.ApiService;
import unnamed.HttpManager;
import unnamed.PaletteService;
import unnamed.UserRepository;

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

    /** Runs the main looper until the condition holds (background work posts back to it), or fails after 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** The text of the latest toast (blankj toasts carry it in their custom view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Registers phone with the stand-in server, with password as the app sends it. */
    public static void register(String phone, String password) {
        ApiService api = MyApplication.getInstance().createApi(ApiService.class);
        api.sendSms(new SmsCodeRequest(phone)).blockingFirst();
        api.register(new RegisterRequest(phone, password, server().getSmsCode(phone))).blockingFirst();
    }

    /** A phone's user registered on the stand-in server, its sign-in saved as the app keeps it between starts. */
    public static void saveSignIn(String phone) {
        register(phone, "pw");
        ApiService api = MyApplication.getInstance().createApi(ApiService.class);
        UserBean.TokenBean token = api.login(LoginRequest.build(phone, "pw")).blockingFirst().getData();
        UserRepository.getInstance().saveUserObservable(new UserBean(token)).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** A phone's user registered on the stand-in server and signed in, as a saved sign-in is restored at start. */
    public static void signIn(String phone) {
        saveSignIn(phone);
        AccountManager accounts = MyApplication.getInstance().getAppComponent().getAccountManager();
        accounts.loadCurrentUser(null);
        waitFor("the server's user", () -> accounts.getUser() != null && accounts.getUser().getServerId() != null);
    }

    /** The favourite palettes in the app's database (the signed-in user's and those of no user). */
    public static List<PaletteBean> favourites() {
        UserBean user = MyApplication.getInstance().getAppComponent().getAccountManager().getUser();
        return PaletteService.getInstance().queryPalettes(user == null ? "" : user.getServerId(), true)
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Lays a list out as a frame would (the paused looper runs none by itself), and answers its row at index. */
    public static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(index);
    }

    /** The activity's fragment of a type: a page it holds or a dialog it shows. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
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
        register(phone, EncryptUtils.encryptMD5ToString("secret1"));
        AccountLoginFragment login = (AccountLoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LOGIN").getChildFragmentManager().findFragmentById(R.id.content);
        tap(login.iconTermsPrivacy);
        login.username.setText(phone);
        login.password.setText("secret1");
        tap(login.activeBtn);
        waitFor("the signed-in dialog to close", () -> activity.getSupportFragmentManager().findFragmentByTag("LOGIN") == null);
    }
}
