/*
 * Tests SplashActivity started as the launcher activity, with the ApiStubServer set up before each
 * test. On a first run the splash shows a privacy dialog. Accepting it starts MainActivity once,
 * finishes the splash and stores the acceptance; declining it ends in an exit with no next
 * activity and no stored acceptance. Once acceptance is stored, the splash goes straight to
 * MainActivity with no dialog, and a saved sign-in is restored and refreshed from the server.
 */
package com.pelvevo.colorcapture.ui.page.splash;

import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;



import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the splash through create, start and resume, so whatever the splash shows
        // or starts at launch is queued when this returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Dialog privacyDialog() {
        // This only waits until some dialog exists and then hands back the most recent one; it
        // does not check which dialog that is.
        waitFor("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void acceptingThePrivacyTermsOpensTheMainScreenWithItsFourPages() {
        SplashActivity splash = launch();
        tap(privacyDialog().findViewById(R.id.yes_btn));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(MyApplication.getInstance().getSettings().isPrivacyAccepted());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // flContent's adapter must hold four pages, and the album tab maps to page index 2, the
        // third page.
        assertEquals(4, main.flContent.getAdapter().getCount());
        tap(main.tabAlbum);
        assertEquals(2, main.flContent.getCurrentItem());
        assertTrue(main.tabAlbum.isChecked());
        assertFalse(main.tabFavourite.isChecked());
    }

    @Test
    public void decliningThePrivacyTermsExitsWithoutTheMainScreen() {
        SplashActivity splash = launch();
        Dialog dialog = privacyDialog();
        // System.exit would end the test JVM, so this manager turns an exit request into a
        // SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // This is left empty so that every other permission check passes, including the one
            // that lets the finally block remove this manager.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            tap(dialog.findViewById(R.id.no_btn));
        } catch (SecurityException exited) {
            // the app asked to exit
        } finally {
            // The manager is removed whether or not the tap asked to exit, so later tests run
            // without it.
            System.setSecurityManager(null);
        }
        waitFor("the exit", () -> splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After a refusal, the stored acceptance must still be false.
        assertFalse(MyApplication.getInstance().getSettings().isPrivacyAccepted());
    }

    @Test
    public void aLaterStartAfterAcceptingOpensTheMainScreenOnceWithoutTheDialog() throws Exception {
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        SplashActivity splash = launch();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity takes this first start off the queue, so the later null check can
        // only see a second one.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        // The test waits 1.5 s of real time and then passes an always-true condition to waitFor. A
        // delayed second start of MainActivity would then be queued before the last check, which
        // requires that none was.
        Thread.sleep(1500);
        waitFor("any second start", () -> true);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSavedSignInIsRestoredAndRefreshedFromTheServerAtStart() {
        String phone = "13900000002";
        AppTestSupport.saveSignIn(phone);
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);

        SplashActivity splash = launch();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        AccountManager accounts = MyApplication.getInstance().getAppComponent().getAccountManager();
        // The restored user alone does not pass this wait; it needs a server id too, which the
        // test reads as the refresh from the server.
        waitFor("the server's user", () -> accounts.getUser() != null && accounts.getUser().getServerId() != null);
        assertTrue(accounts.isLoggedIn());
        assertEquals(phone, accounts.getUser().getMobile());
    }
}
