/*
 * Robolectric tests of two behaviours of MainActivity: the start-up dialogs and a tap on the
 * favourites tab when it is already selected. Each start() builds a new MainActivity without an
 * intent. App settings persist between the starts inside one test, so the order of starts in a
 * test matters.
 */
package com.pelvevo.colorcapture.ui.page.index.main;

import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.ui.dialog.GuideDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.UpdateAppTipsDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettingsManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppSettingsManager settings;

    @Before
    public void setUp() {
        AppTestSupport.server();
        settings = MyApplication.getInstance().getSettings();
    }

    /**
     * Builds the activity straight through setup(), so the splash is skipped.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is true from the start, so this returns as soon as waitFor first checks
        // it.
        waitFor("the start-up work", () -> true);
        return main;
    }

    private static boolean shows(MainActivity main, Class<?> dialog) {
        // A dialog counts as shown when a fragment of that class is attached to the activity.
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(dialog::isInstance);
    }

    @Test
    public void startUpDialogsWaitForThePrivacyAgreementAndShowOnce() {
        // A stored version code makes the start look like the first run after an update, which
        // brings the update tips.
        settings.setLastVersionCode(118);
        MainActivity beforeAgreement = start();
        // Before the agreement neither dialog appears, even though the version code calls for the
        // tips.
        assertFalse(shows(beforeAgreement, GuideDialogFragment.class));
        assertFalse(shows(beforeAgreement, UpdateAppTipsDialogFragment.class));

        settings.setPrivacyAccepted(true);
        MainActivity first = start();
        assertTrue(shows(first, GuideDialogFragment.class));
        assertTrue(shows(first, UpdateAppTipsDialogFragment.class));
        // Showing the guide records it in settings, which keeps the next start from showing it
        // again.
        assertTrue(settings.isGuideShown());

        MainActivity second = start();
        assertFalse(shows(second, GuideDialogFragment.class));
        assertFalse(shows(second, UpdateAppTipsDialogFragment.class));
    }

    @Test
    public void tappingTheSelectedFavouritesTabCyclesThePaletteMode() {
        MainActivity main = start();
        // Switching tabs first makes the next favourites tap a selection, not a mode change.
        tap(main.tabInspiration);
        tap(main.tabFavourite);
        assertEquals(0, main.flContent.getCurrentItem());
        assertEquals(0, main.app.getMode());

        // Taps on the selected tab cycle the mode 0 → 1 → 2 → 0, and the app's mode follows the
        // setting.
        tap(main.tabFavourite);
        assertEquals(1, settings.getMode());
        tap(main.tabFavourite);
        assertEquals(2, settings.getMode());
        tap(main.tabFavourite);
        assertEquals(0, settings.getMode());
        assertEquals(0, main.app.getMode());
    }
}
