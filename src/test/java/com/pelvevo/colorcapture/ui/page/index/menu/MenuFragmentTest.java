/*
 * Robolectric tests that drive the main screen's Menu tab by tapping its rows and toolbar buttons,
 * then check the screen, dialog, intent, clipboard text or setting each tap produces. setUp
 * prepares the test server, builds MainActivity and opens the Menu through menuOf, so every test
 * starts from the same signed-out menu. Screens a tap starts are read from the launching
 * activity's shadow and built by next with the very intent that was sent, so a test can keep
 * tapping inside them. signIn replaces main and menu after restoring a session, so helpers must
 * run after setUp and see whichever pair is current.
 */
package com.pelvevo.colorcapture.ui.page.index.menu;

import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.toast;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.dialog.OfficeGroupDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.page.backup.BackupRestoreActivity;
import com.pelvevo.colorcapture.ui.page.colorsquaredetail.ColorSquareDetailActivity;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.language.LanguageActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.pay.fragment.ActiveCodeFragment;
import com.pelvevo.colorcapture.ui.page.profile.ProfileActivity;
import com.pelvevo.colorcapture.ui.page.setting.SettingActivity;
import com.pelvevo.colorcapture.ui.page.share.ShareAppActivity;
import com.pelvevo.colorcapture.ui.page.splash.SplashActivity;
import com.pelvevo.colorcapture.ui.page.web.WebActivity;


import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.InspirationManager;
import unnamed.ProActiveDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    /**
     * Set afresh for each test by setUp; signIn swaps main and menu for a signed-in pair, and
     * openSettings, openWeb and the tests read whichever pair is current.
     */
    private MyApplication app;
    private MainActivity main;
    private MenuFragment menu;

    @Before
    public void setUp() {
        // Runs before any activity is built, so its setup is in place when MainActivity starts.
        AppTestSupport.server();
        app = MyApplication.getInstance();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = menuOf(main);
    }

    /** The Menu tab, tapped. */
    private static MenuFragment menuOf(MainActivity main) {
        // Tapping the tab attaches the Menu fragment; the lookup below needs it among the fragment
        // manager's fragments, and findFirst().get() throws if it is missing.
        tap(main.tabMy);
        // Clearing the queue means the next getNextStartedActivity returns the screen a test's own
        // tap started, not this request.
        shadowOf(main).clearNextStartedActivities(); // the album page's permission request
        return (MenuFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(MenuFragment.class::isInstance).findFirst().get();
    }

    /** The screen a tap started, built as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest unread started intent, so each call consumes one launch and several
        // taps need calls in the same order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class first makes a wrong screen fail here with both class names,
        // not later as a cast or null error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the sent intent, so the screen reads its extras
        // as in a real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private WebActivity openWeb(View row) {
        tap(row);
        return next(main, WebActivity.class);
    }

    private static String address(WebActivity web) {
        // The WebView is taken from the last child frame of llWebParent, and getUrl gives the
        // address it was asked to load.
        ViewGroup frame = (ViewGroup) web.llWebParent.getChildAt(web.llWebParent.getChildCount() - 1);
        return ((WebView) frame.getChildAt(0)).getUrl();
    }

    @Test
    public void webRowsOpenTheirPageWithItsAddressAndTitle() {
        // rows, addresses and titles are parallel arrays: index i of each belongs to the same row,
        // so a new row must go into all three at the same position.
        View[] rows = {menu.officialWeb, menu.getView().findViewById(R.id.privacy_policy),
                menu.getView().findViewById(R.id.terms_of_service), menu.weibo};
        String[] addresses = {"http://app.example/", "https://www.vendor.example/privacy-policy.html",
                "https://www.vendor.example/terms-of-services.html", "https://weibo.com/u/1234567890"};
        String[] titles = {"Website", "Privacy Policy", "Terms of Service", "Weibo"};
        for (int i = 0; i < rows.length; i++) {
            WebActivity web = openWeb(rows[i]);
            assertEquals(addresses[i], address(web));
            assertEquals(titles[i], web.titleView.getText().toString());
            // These pages hide the share button, unlike the user guide below.
            assertEquals(View.GONE, web.shareBtn.getVisibility());
            tap(web.findViewById(R.id.back_btn));
            // Each pass opens a fresh WebActivity from main, so finishing this one leaves the menu
            // ready for the next row.
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void theUserGuideSharesItsAddress() {
        WebActivity web = openWeb(menu.getView().findViewById(R.id.open_user_guide));
        assertEquals("https://guide.example/user-guide", address(web));
        assertEquals("User guide", web.titleView.getText().toString());
        assertEquals(View.VISIBLE, web.shareBtn.getVisibility());

        // Share both puts the address on the clipboard and starts a chooser; the two checks below
        // cover each.
        tap(web.shareBtn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://guide.example/user-guide", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that inner intent holds
        // the address as its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://guide.example/user-guide", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aChineseLanguageRestartsTheAppInThatLanguage() {
        app.getSettings().setPrivacyAccepted(true);
        int[] rows = {R.id.chinese_simple, R.id.chinese_traditional};
        // Expected Menu tab labels after each restart, in the same order as rows.
        String[] menuTabs = {"菜单", "選單"};
        // from and at follow the current main screen and its menu; each restart replaces them, so
        // the next pass and the final checks tap the restarted app, not the first one.
        Activity from = main;
        MenuFragment at = menu;
        for (int i = 0; i < rows.length; i++) {
            tap(at.toolbarView.leftBtn);
            SettingActivity settings = next(from, SettingActivity.class);
            tap(settings.findViewById(R.id.language_layout));
            LanguageActivity language = next(settings, LanguageActivity.class);
            tap(language.findViewById(rows[i]));
            // Confirms the restart in the dialog the language row opens.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));

            SplashActivity splash = next(language, SplashActivity.class);
            // The splash starts the main screen only later, so waitFor polls; peek leaves the
            // intent queued for next to take.
            waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            MainActivity restarted = next(splash, MainActivity.class);
            assertEquals(menuTabs[i], restarted.tabMy.label.getText().toString());
            from = restarted;
            at = menuOf(restarted);
        }
        // After the loop the app is in the last language, Traditional Chinese, so the website row
        // opens the Chinese page and settings names that language.
        tap(at.officialWeb);
        assertEquals("http://app.example/cn/index.html", address(next(from, WebActivity.class)));
        tap(at.toolbarView.leftBtn);
        assertEquals("繁體中文", next(from, SettingActivity.class).languageChoose.getText().toString());
    }

    @Test
    public void communityRowsOpenTheirDialogsAndContactUsMailsSupport() {
        tap(menu.groupChat);
        // The group dialog is a child fragment of the menu; taking index 0 relies on it being the
        // only child so far.
        assertTrue(menu.getChildFragmentManager().getFragments().get(0) instanceof OfficeGroupDialogFragment);
        tap(menu.wechatOfficial);
        assertTrue(menu.getChildFragmentManager().findFragmentByTag("WechatOfficeDialog") instanceof YesNoDialogFragment);

        tap(menu.tvSendEmail);
        // Contact us starts a SENDTO intent whose data is the support mailto address.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());
    }

    @Test
    public void shareTheAppSharesItsImageThroughTheFileProvider() {
        tap(menu.getView().findViewById(R.id.share_app));
        ShareAppActivity share = next(main, ShareAppActivity.class);
        tap(share.findViewById(R.id.share));
        // The chooser is started only after the image is prepared, so waitFor polls for it.
        waitFor("the chooser", () -> shadowOf(share).peekNextStartedActivity() != null);

        // As with the user guide, the send intent sits inside the chooser's EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvevo.colorcapture.fileprovider", image.getAuthority());
        // The shared image is a copy written to the app's image directory; a non-empty file shows
        // it was written, and the setting records that the app was shared.
        File copy = new File(app.getAppComponent().getFileConfig().getImageDir(), "img_sharing_image_for_android.png");
        assertTrue(copy.length() > 0);
        assertTrue(app.getSettings().isAppShared());
    }

    @Test
    public void toolbarAndProRowsOpenSettingsLoginAndThePaywallAndACodeIsRefused() {
        tap(menu.toolbarView.leftBtn);
        next(main, SettingActivity.class);
        // Signed out, the right toolbar button shows the login dialog; signed in it refreshes the
        // account instead.
        tap(menu.toolbarView.rightBtn);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("LOGIN") instanceof ProActiveDialogFragment);
        tap(menu.colorCollectPro);
        next(main, ColorCollectProGPActivity.class);

        tap(menu.active);
        ProActiveDialogFragment dialog = (ProActiveDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("COLOR_COLLECT_PRO_ACTIVITY_DIALOG");
        // The activation dialog's first child fragment is the code entry page.
        ActiveCodeFragment code = (ActiveCodeFragment) dialog.getChildFragmentManager().getFragments().get(0);
        code.code.setText("FREE-PRO-2024");
        tap(code.getView().findViewById(R.id.active));
        // The code check finishes later; an error text appearing marks the refusal, after which
        // the account must still not be VIP.
        waitFor("the refusal", () -> code.errorLog.getText().length() > 0);
        assertFalse(app.getAppComponent().getAccountManager().isVip());
    }

    /** Restores a saved sign-in of a newly registered phone, as the launcher does, and opens the Menu again. */
    private void signIn(String phone) {
        // A new MainActivity is built so it reads the restored session at start; the old main
        // stays but is no longer used.
        AppTestSupport.signIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = menuOf(main);
    }

    @Test
    public void signedInTheMenuMasksTheNumberRefreshesAndOpensProfileAndBackup() {
        signIn("13610100010");
        assertEquals("13610100010", menu.accountName.getText().toString());
        // Tapping the name toggles masking: the first three and last four digits stay and the
        // middle four become stars, so 13610100010 shows as 136****0010, and the choice is saved
        // in settings.
        tap(menu.accountName);
        assertEquals("136****0010", menu.accountName.getText().toString());
        assertTrue(app.getSettings().isAccountNameMasked());

        // Signed in, the same button refreshes the account, reported by a toast.
        tap(menu.toolbarView.rightBtn);
        waitFor("the refresh", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Account refreshed", toast());
        tap(menu.logo);
        // Profile is checked only by the started class name, without building the screen.
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(menu.backupRestore);
        next(main, BackupRestoreActivity.class);
    }

    private SettingActivity openSettings() {
        tap(menu.toolbarView.leftBtn);
        return next(main, SettingActivity.class);
    }

    /** A finger's tap (the switch toggles on touch, not on a click). */
    private static void touch(View view) {
        // Down and up 50 ms apart at (5, 5), inside the view, so the switch sees a touch rather
        // than a click.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advancing the main looper one second lets queued work run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its animation ends
    }

    /** What tapping the hex value of #1E88E5's detail page copies. */
    private String copiedHex() {
        // Opens the detail page directly on index 0 of a one-colour list; each call builds a new
        // page, so it reads the current hex setting.
        Intent show = new Intent(app, ColorSquareDetailActivity.class).putExtra("TO_COLOR_SQUARE_DETAIL_INDEX", 0)
                .putExtra("TO_COLOR_SQUARE_DETAIL_COLOR", new ArrayList<>(List.of(0xFF1E88E5)));
        ColorSquareDetailActivity detail = Robolectric.buildActivity(ColorSquareDetailActivity.class, show).setup().get();
        // Tapping the first page's hex value copies its text to the clipboard, which is read back
        // below.
        tap(detail.pagerAdapter.getItemView(0).findViewById(R.id.hex_value));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void settingsHexSwitchPersistsAndChangesTheCopiedHex() {
        SettingActivity settings = openSettings();
        // Hex is on by default and the copied value keeps its leading #; with it off the same
        // colour copies as 1E88E5.
        assertTrue(settings.hexSwitch.isChecked());
        assertEquals("#1E88E5", copiedHex());
        touch(settings.hexSwitch);
        assertFalse(app.getSettings().isHexEnabled());
        assertEquals("1E88E5", copiedHex());

        // Reopening settings checks that the switch shows the stored value rather than the old
        // screen's state.
        SettingActivity again = openSettings();
        assertFalse(again.hexSwitch.isChecked());
        touch(again.hexSwitch);
        assertTrue(app.getSettings().isHexEnabled());
    }

    @Test
    public void settingsResetAsksSignedOutUsersToLogInAndRefetchesTheInspirationsOtherwise() {
        SettingActivity signedOut = openSettings();
        // Signed out, reset does not reset anything but opens the login dialog.
        tap(signedOut.findViewById(R.id.reset_inspired_btn));
        assertTrue(signedOut.getSupportFragmentManager().getFragments().stream().anyMatch(ProActiveDialogFragment.class::isInstance));

        signIn("13610100011");
        SettingActivity settings = openSettings();
        InspirationManager inspirations = app.getAppComponent().getInspirationManager();
        tap(settings.findViewById(R.id.reset_inspired_btn));
        // Polling on the toast's text, not just its presence, waits past any earlier toast until
        // the reset reports it finished; the inspirations must then be fetched again and not
        // empty.
        waitFor("the reset", () -> ShadowToast.getLatestToast() != null && "Inspiration reset".equals(toast()));
        assertFalse(inspirations.getInspirations().isEmpty());
    }
}
