/*
 * Robolectric tests of account flows reached from the Menu tab: sign-up, sign-in, password reset,
 * sign-out, profile edits, account deletion, backup and restore, and paid features. setUp builds
 * MainActivity, taps the Menu tab and keeps its MenuFragment; the sign-in, sign-up, reset and
 * activation pages are child fragments of a ProActiveDialogFragment, found through page(). Each
 * result is checked in three places: the UI, the users stored in the local database, and the
 * server, reached through ApiService or AppTestSupport. Phone numbers are random, so tests in one
 * run rarely reuse a number the server already knows.
 */
package com.pelvevo.colorcapture.ui.page.index.menu;

import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.toast;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.ui.dialog.BindPhoneDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.ProfileItemAddSingleInputDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.UnregisterDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.page.backup.BackupRestoreActivity;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountLoginFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountRegisterFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountResetPasswordFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.ActiveCodeFragment;
import com.pelvevo.colorcapture.ui.page.profile.ProfileActivity;
import com.pelvevo.colorcapture.ui.view.ProfileItemView;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiStubServer;
import unnamed.AccountManager;
import unnamed.ApiService;
import unnamed.DatabaseManager;
import unnamed.PaletteFactory;
import unnamed.PaletteService;
import unnamed.ProActiveDialogFragment;

/** Accounts, profile, backup and pro, from the Menu tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MenuAccountTest {
    /**
     * One generator for the whole class; random numbers keep registrations from clashing across
     * tests.
     */
    private static final Random random = new Random();
    private ApiStubServer server;
    /**
     * Calls the server directly, to check state apart from the UI.
     */
    private ApiService api;
    private AccountManager accounts;
    private MainActivity main;
    private MenuFragment menu;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        api = MyApplication.getInstance().createApi(ApiService.class);
        accounts = MyApplication.getInstance().getAppComponent().getAccountManager();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabMy);
        // Found after tapping the tab; the helpers below use this fragment's views.
        menu = fragment(main.getSupportFragmentManager(), MenuFragment.class);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Idles first, so pending fragment transactions are applied before the lookup; returns
        // null when none matches.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Throws if the account dialog is not showing, because the outer lookup then gives null.
        return fragment(fragment(main.getSupportFragmentManager(), ProActiveDialogFragment.class).getChildFragmentManager(), type);
    }

    /**
     * Sets the text directly, with no key events; the forms read it when their button is tapped.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** A phone number the server has registered, with the password "secret1". */
    private String registered() {
        // Eight zero-padded digits after the prefix, so the number always has eleven digits.
        String phone = String.format("137%08d", random.nextInt(100_000_000));
        // The server is given the MD5 hex of the password, while the login form is typed the plain
        // "secret1".
        AppTestSupport.register(phone, EncryptUtils.encryptMD5ToString("secret1"));
        return phone;
    }

    private AccountLoginFragment openLogin() {
        tap(menu.toolbarView.rightBtn);
        return page(AccountLoginFragment.class);
    }

    private void logIn(AccountLoginFragment login, String phone, String password) {
        type(login.getView(), R.id.phone, phone);
        type(login.getView(), R.id.password, password);
        // The terms icon toggles on each tap, so it is tapped only when off; tapping it again on a
        // retry would turn it off.
        if (!login.iconTermsPrivacy.isSwitched()) {
            tap(login.iconTermsPrivacy);
        }
        tap(login.activeBtn);
    }

    private void waitForSignIn(String phone) {
        // Sign-in is done when the user has a server id and the account dialog has closed.
        waitFor("the sign-in", () -> accounts.getUser() != null && accounts.getUser().getServerId() != null
                && fragment(main.getSupportFragmentManager(), ProActiveDialogFragment.class) == null);
        assertEquals(phone, menu.accountName.getText().toString());
        // Exactly the signed-in user should be stored locally; the first stored row must carry the
        // phone.
        assertEquals(phone, storedUsers().get(0).getMobile());
    }

    private String signedIn() {
        String phone = registered();
        logIn(openLogin(), phone, "secret1");
        waitForSignIn(phone);
        return phone;
    }

    private void assertSignedOut() {
        // The sign-out has to clear the in-memory user, the stored users and the menu name.
        waitFor("the sign-out", () -> accounts.getUser() == null);
        assertTrue(storedUsers().isEmpty());
        assertEquals(main.getString(R.string.account_name), menu.accountName.getText().toString());
    }

    private static List<UserBean> storedUsers() {
        // Runs the DAO call on the io scheduler and blocks for it, keeping the database off the
        // main thread.
        return Single.fromCallable(() -> DatabaseManager.getInstance().getDatabase().userDao().getAll())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Some pages are started from the application context rather than the activity, so a null
        // here falls back to the application's shadow.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void assertUnpaid() {
        assertFalse(accounts.isVip());
        assertFalse(MyApplication.getInstance().getSettings().isProPurchased());
        // The server's own answer must also say the user is not pro, not only the local state.
        assertFalse(api.fetchCurrentUser().blockingFirst().getData().isPro());
    }

    @Test
    public void signUpWithPhoneCodeAndPassword() {
        tap(openLogin().toRegister);
        AccountRegisterFragment register = page(AccountRegisterFragment.class);
        String phone = String.format("137%08d", random.nextInt(100_000_000));
        type(register.getView(), R.id.phone, phone);
        type(register.getView(), R.id.password, "secret1");
        tap(register.getCode);
        // The server records the code it sent; the wait ends when the request has reached it.
        waitFor("the SMS code", () -> server.getSmsCode(phone) != null);
        tap(register.iconTermsPrivacy);
        // Picks a code certain to differ from the real one: 111111 if the server sent 000000, else
        // 000000.
        type(register.getView(), R.id.input_code, "000000".equals(server.getSmsCode(phone)) ? "111111" : "000000");
        tap(register.getView().findViewById(R.id.active));
        waitFor("the refusal", () -> register.errorLog.getText().toString().equals("Wrong verification code"));

        // Counted after the refused attempt, so exactly one new user must come from the good code.
        int users = server.getUserCount();
        type(register.getView(), R.id.input_code, server.getSmsCode(phone));
        tap(register.getView().findViewById(R.id.active));
        waitForSignIn(phone);
        assertEquals(users + 1, server.getUserCount());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndSignsNobodyInThenTheRightOneSignsIn() {
        String phone = registered();
        AccountLoginFragment login = openLogin();
        logIn(login, phone, "wrong12");
        // The button is enabled again once the request has failed.
        waitFor("the refusal", () -> login.activeBtn.isEnabled());
        assertEquals("Wrong user name or password", login.error.getText().toString());
        // The refused attempt leaves nobody signed in and nothing stored.
        assertNull(accounts.getUser());
        assertTrue(storedUsers().isEmpty());

        logIn(login, phone, "secret1");
        waitForSignIn(phone);
        assertTrue(accounts.isLoggedIn());
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() {
        tap(openLogin().getView().findViewById(R.id.reset_password));
        AccountResetPasswordFragment reset = page(AccountResetPasswordFragment.class);
        type(reset.getView(), R.id.phone, "13699999999");
        tap(reset.getCode);
        // An unregistered number gets the server's refusal before any code is sent.
        waitFor("the refusal", () -> reset.errorLog.getText().toString().equals("This phone number is not registered"));

        String phone = registered();
        type(reset.getView(), R.id.phone, phone);
        tap(reset.getCode);
        waitFor("the SMS code", () -> server.getSmsCode(phone) != null);
        type(reset.getView(), R.id.input_code, server.getSmsCode(phone));
        type(reset.getView(), R.id.password, "newpass1");
        tap(reset.getView().findViewById(R.id.confirm));
        // A successful reset goes back to the login page and shows a toast.
        waitFor("the login page", () -> page(AccountLoginFragment.class) != null);
        assertEquals(main.getString(R.string.reset_password_success), toast());

        logIn(page(AccountLoginFragment.class), phone, "newpass1");
        waitForSignIn(phone);
    }

    @Test
    public void logOut() {
        signedIn();
        tap(menu.logout);
        assertSignedOut();
        assertEquals(main.getString(R.string.user_logout), toast());
    }

    private ProfileActivity openProfile() {
        tap(menu.logo);
        return next(main, ProfileActivity.class);
    }

    @Test
    public void profileShowsTheAccountRowsApartAndChangesTheNickname() {
        String phone = signedIn();
        ProfileActivity profile = openProfile();
        assertEquals(phone, profile.itemAccount.content.getText().toString());
        // The sign-up date shows as a ten-character value.
        assertEquals(10, profile.itemSignupSince.content.length());
        for (ProfileItemView row : new ProfileItemView[]{profile.itemAccount, profile.itemSignupSince}) {
            // Laid out at 720 px wide, the row's value must start right of its label, so the two
            // do not overlap.
            row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.layout(0, 0, 720, row.getMeasuredHeight());
            assertTrue(row.content.getLeft() >= row.name.getRight());
        }

        tap(profile.nickname);
        ProfileItemAddSingleInputDialogFragment dialog = fragment(profile.getSupportFragmentManager(), ProfileItemAddSingleInputDialogFragment.class);
        dialog.input.setText("Painter");
        tap(dialog.getView().findViewById(R.id.confirm));
        // The new nickname must be shown on the page and also stored on the server.
        waitFor("the new nickname", () -> profile.nickname.getText().toString().equals("Painter"));
        assertEquals("Painter", api.fetchCurrentUser().blockingFirst().getData().getNickname());
    }

    @Test
    public void bindAnotherPhoneFromTheProfile() {
        signedIn();
        ProfileActivity profile = openProfile();
        tap(profile.itemPhone.getAddBtn());
        BindPhoneDialogFragment dialog = fragment(profile.getSupportFragmentManager(), BindPhoneDialogFragment.class);
        String phone = String.format("136%08d", random.nextInt(100_000_000));
        dialog.phone.setText(phone);
        tap(dialog.getCode);
        // The password rows appear only after the code request succeeds, and binding needs a
        // password for the new phone.
        waitFor("the password rows", () -> dialog.passwordLayout.getVisibility() == View.VISIBLE);
        dialog.code.setText(server.getSmsCode(phone));
        dialog.password.setText("secret2");
        dialog.confirmedPassword.setText("secret2");
        tap(dialog.getView().findViewById(R.id.confirm));
        // Once bound, the phone row shows the number in place of its add button.
        waitFor("the bound phone", () -> profile.itemPhone.getAddBtn().getText().toString().equals(phone));
        assertEquals(phone, api.fetchCurrentUser().blockingFirst().getData().getMobile());
    }

    @Test
    public void deleteAccountSignsOutAndClosesTheProfile() {
        signedIn();
        ProfileActivity profile = openProfile();
        int users = server.getUserCount();
        tap(profile.findViewById(R.id.unregister));
        DialogFragment dialog = fragment(profile.getSupportFragmentManager(), UnregisterDialogFragment.class);
        tap(dialog.getView().findViewById(R.id.confirm));
        assertSignedOut();
        assertEquals(main.getString(R.string.unregister_success), toast());
        // Deleting the account signs out, shows a toast, closes the profile and removes exactly
        // one user from the server.
        assertTrue(profile.isFinishing());
        assertEquals(users - 1, server.getUserCount());
    }

    @Test
    public void backupThenRestoreAfterALocalChange() {
        signedIn();
        tap(menu.backupRestore);
        BackupRestoreActivity backup = next(main, BackupRestoreActivity.class);
        tap(backup.findViewById(R.id.backup));
        // Backing up with no palettes is refused with a toast.
        waitFor("the empty refusal", () -> main.getString(R.string.backup_data_empty).equals(toast()));

        PaletteBean palette = PaletteFactory.create(null, MyApplication.getInstance().getAppComponent().getPaletteManager().getDefaultCategoryId(),
                "Sea", "Sea", "", 1, Arrays.asList("#112233", "#445566", "#778899", "#AABBCC", "#DDEEFF"));
        // Owned by the signed-in user, so the backup includes it.
        palette.setUserId(accounts.getUserId());
        palette.setID(PaletteService.getInstance().insertPalette(palette).subscribeOn(Schedulers.io()).blockingGet());
        tap(backup.findViewById(R.id.backup));
        waitFor("the backup", () -> main.getString(R.string.backup_success).equals(toast()));

        // The palette is marked as deleted before the local delete.
        palette.setAct("delete");
        PaletteService.getInstance().deletePalette(palette).subscribeOn(Schedulers.io()).blockingGet();
        tap(backup.findViewById(R.id.restore));
        YesNoDialogFragment confirm = fragment(backup.getSupportFragmentManager(), YesNoDialogFragment.class);
        tap(confirm.getView().findViewById(R.id.tv_yes));
        waitFor("the restore", () -> main.getString(R.string.backup_restore_success).equals(toast()));
        // After restore the palette is back and no longer marked as deleted.
        assertTrue(PaletteService.getInstance().queryPalettes(accounts.getUserId(), true).subscribeOn(Schedulers.io()).blockingGet()
                .stream().anyMatch(p -> "Sea".equals(p.getName()) && !"delete".equals(p.getAct())));
    }

    @Test
    public void thePlayOrderAndAWrongActivationCodeLeaveTheUserUnpaid() {
        signedIn();
        tap(menu.colorCollectPro);
        ColorCollectProGPActivity paywall = next(main, ColorCollectProGPActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping the first order shows a connection-failure toast in this environment and leaves
        // the user unpaid.
        tap(paywall.orderList.getLayoutManager().findViewByPosition(0).findViewById(R.id.item));
        assertEquals(main.getString(R.string.google_play_connection_failure), toast());
        assertUnpaid();

        tap(menu.active);
        ActiveCodeFragment active = page(ActiveCodeFragment.class);
        // An empty code is refused locally with a toast, before any request.
        tap(active.getView().findViewById(R.id.active));
        assertEquals(main.getString(R.string.active_code_empty), toast());
        active.code.setText("FREE-PRO");
        tap(active.getView().findViewById(R.id.active));
        // A code the server rejects comes back with the server's message naming the code.
        waitFor("the refusal", () -> active.errorLog.getText().toString().equals("Invalid activation code FREE-PRO"));
        assertUnpaid();
    }

    @Test
    public void aLockedInspirationListOpensThePaywall() {
        tap(main.tabInspiration);
        ViewGroup list = fragment(main.getSupportFragmentManager(), InspirationFragment.class).content;
        // A one-element array, so the lambda below can store the link it finds.
        View[] more = new View[1];
        waitFor("a locked list", () -> {
            // Idles inside the condition, so each check sees rows bound since the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; more[0] == null && i < list.getChildCount(); i++) {
                TextView link = list.getChildAt(i).findViewById(R.id.more);
                // Takes the first row whose lock is shown and whose link reads watch-more; the
                // loop stops once one is found.
                if (list.getChildAt(i).findViewById(R.id.lock).isShown() && link.getText().toString().equals(main.getString(R.string.watch_more))) {
                    more[0] = link;
                }
            }
            return more[0] != null;
        });
        tap(more[0]);
        // The tap must open the paywall; next fails if another page opens.
        next(main, ColorCollectProGPActivity.class);
    }
}
