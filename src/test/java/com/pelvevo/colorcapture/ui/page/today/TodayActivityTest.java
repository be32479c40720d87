/*
 * Tests the daily palette card page, opened from the Inspiration tab's left toolbar button. With
 * Android's clock set to now, the first visit shows a guide and six cards. Saving the top card
 * likes it on the stub server and stores it as a favourite; closing the next card dislikes it and
 * adds nothing. A second visit shows no guide and the four cards that are left.
 */
package com.pelvevo.colorcapture.ui.page.today;

import static com.pelvevo.colorcapture.AppTestSupport.favourites;
import static com.pelvevo.colorcapture.AppTestSupport.shown;
import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.TextView;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.TodayPaletteBean;
import com.pelvevo.colorcapture.ui.dialog.TodayGuideDialogFragment;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.InspirationStub;

@RunWith(RobolectricTestRunner.class)
public class TodayActivityTest {

    /** The Inspiration page's left toolbar button, as the user taps it on the main screen. */
    private static TodayActivity openToday() {
        // Each call builds a new MainActivity, so the second visit also starts from the main
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabInspiration);
        tap(shown(main, InspirationFragment.class).toolbarView.getLeftBtn());
        // This waits for at least one card, so the caller always gets a page whose cards have
        // loaded.
        TodayActivity today = Robolectric.buildActivity(TodayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("today's cards", () -> today.cardAdapter.getCount() > 0);
        return today;
    }

    private static boolean guideShown(TodayActivity today) {
        // The guide counts as shown if any TodayGuideDialogFragment is attached to the activity,
        // whether or not it is visible.
        return today.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TodayGuideDialogFragment);
    }

    private static String topName(TodayActivity today) {
        // The top view of swipeStack is the card the user sees, and the one that save and close
        // act on.
        return ((TextView) today.swipeStack.getTopView().findViewById(R.id.palette_name)).getText().toString();
    }

    @Test
    public void todaysServerCardsAreSavedToTheFavouritesOrSkipped() {
        InspirationStub server = AppTestSupport.server().inspiration;
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        // Android's clock starts in 1970 here; the stored cards are today's by the date on it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TodayActivity today = openToday();
        assertTrue(guideShown(today));
        tap(shown(today, TodayGuideDialogFragment.class).getView().findViewById(R.id.btn_dialog_yn_confirm));
        assertEquals(6, today.cardAdapter.getCount());
        TodayPaletteBean first = today.cardAdapter.getItem(0);
        TodayPaletteBean second = today.cardAdapter.getItem(1);
        assertTrue(first.isServer());
        assertEquals(first.getPaletteBean().getRealName(), topName(today));
        // The like counts are read before any swipe, so the checks below are relative: +1 after a
        // save and -1 after a close, whatever values the server starts with.
        int firstLikes = server.getLikes(first.getServerId());
        int secondLikes = server.getLikes(second.getServerId());

        tap(today.sbSave);
        waitFor("the like", () -> server.getLikes(first.getServerId()) == firstLikes + 1);
        List<PaletteBean> saved = favourites();
        assertEquals(1, saved.size());
        assertEquals(first.getPaletteBean().getRealName(), saved.get(0).getRealName());
        assertEquals(first.getPaletteBean().getColors(), saved.get(0).getColors());
        assertEquals(4, saved.get(0).getSourceType());
        // Saving removes the first card from the top of the stack, which leaves the second card
        // showing.
        assertEquals(second.getPaletteBean().getRealName(), topName(today));

        tap(today.sbClose);
        waitFor("the dislike", () -> server.getLikes(second.getServerId()) == secondLikes - 1);
        // Closing a card must not add a favourite, so the count stays at one.
        assertEquals(1, favourites().size());

        // Today's page again: the four cards left, without the guide.
        today.finish();
        TodayActivity again = openToday();
        assertFalse(guideShown(again));
        assertEquals(4, again.cardAdapter.getCount());
        // Six cards minus the saved one and the skipped one leaves four. The new top card is the
        // first visit's third card (index 2), read from the finished activity's adapter.
        assertEquals(today.cardAdapter.getItem(2).getPaletteBean().getRealName(), topName(again));
    }
}
