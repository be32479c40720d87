/*
 * Runs the search flow end to end under Robolectric. It starts the ApiStubServer, accepts the
 * privacy terms, signs in, and then opens SearchActivity from the Inspiration tab's right toolbar
 * button. A query is typed, submitted and found, and is then kept once in the history. Tapping
 * that history entry searches again, and saving the first result must store exactly one favourite
 * with the result's name.
 */
package com.pelvevo.colorcapture.ui.page.search;

import static com.pelvevo.colorcapture.AppTestSupport.favourites;
import static com.pelvevo.colorcapture.AppTestSupport.row;
import static com.pelvevo.colorcapture.AppTestSupport.shown;
import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.search.mainsearch.SearchActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aSearchIsKeptInTheHistoryAndAResultSavedAfterGoingBack() {
        AppTestSupport.server();
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        AppTestSupport.signIn("13900000073");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabInspiration);
        InspirationFragment inspiration = shown(main, InspirationFragment.class);
        // The test waits on the inspiration manager's list rather than on a view, so the toolbar
        // button is tapped only once the palettes have loaded.
        waitFor("the inspiration palettes", () -> !MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations().isEmpty());
        tap(inspiration.toolbarView.getRightBtn());
        // SearchActivity is built from the intent that main recorded as its next started activity;
        // getNextStartedActivity also takes that intent off the queue.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        search.inputSearch.setText("glacier");
        waitFor("the suggestions", () -> search.searchAssociationList.getVisibility() == View.VISIBLE);
        // The search is submitted as the keyboard's done key would do it, not by a button.
        search.inputSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the results", () -> search.searchedListFragment.isAdded() && search.searchedListFragment.adapter.getItemCount() > 0);
        // Once the results are shown, the search page's next started activity must be
        // ColorCollectProGPActivity, so submitting a search also opens that page.
        assertEquals(ColorCollectProGPActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The first result's name is kept for the favourite check at the end; the match ignores
        // case, so "Glacier Blue" passes.
        String name = ((TextView) row(search.searchedListFragment.recyclerView, 0).findViewById(R.id.palette_name)).getText().toString();
        assertTrue(name.toLowerCase().contains("glacier"));

        search.onBackPressed();
        // Back leads from the results to the record fragment; a count of exactly 1 means the
        // submitted query was stored once.
        waitFor("the history", () -> search.recordFragment.isAdded() && search.recordFragment.historyAdapter.getItemCount() == 1);
        View record = row(search.recordFragment.rvSearchRecord, 0);
        assertEquals("glacier", ((TextView) record.findViewById(R.id.tv_content)).getText().toString());
        tap(record.findViewById(R.id.tv_content));
        waitFor("the results again", () -> search.searchedListFragment.isAdded() && search.searchedListFragment.adapter.getItemCount() > 0);

        tap(row(search.searchedListFragment.recyclerView, 0).findViewById(R.id.iv_favourite));
        // The favourite is written after the tap, so the test waits until exactly one favourite
        // exists before it compares names.
        waitFor("the saved favourite", () -> favourites().size() == 1);
        List<PaletteBean> saved = favourites();
        assertEquals(name, saved.get(0).getRealName());
    }
}
