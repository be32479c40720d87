/*
 * Robolectric tests of the Favourites page, driven through the main screen the way a user would.
 * setUp starts the test server and builds MainActivity, then waits for the first palette load.
 * Most tests then sign up through the Menu's register dialog with the SMS code the test server
 * hands out and save inspiration palettes with the heart. They go on to drive the favourites list,
 * its toolbar popup, the category page and the duplicate page. Results are checked in three
 * places: the shown adapter data, the palettes stored in the local database, and the names the
 * server has synced. Because nothing is drawn, helpers measure and lay out lists by hand, step the
 * main looper with frames, and use synchronized blocks on the server to stand for a slow network.
 */
package com.pelvevo.colorcapture.ui.page.index.favourite;

import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.toast;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.bean.sync.PushPaletteDataRequestBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteRequestBean;
import com.pelvevo.colorcapture.ui.dialog.FavouriteCategoryNewOrEditDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.page.colorcard.ColorCardActivity;
import com.pelvevo.colorcapture.ui.page.deduplication.DeduplicationPaletteActivity;
import com.pelvevo.colorcapture.ui.page.editcolorcard.EditColorCardActivity;
import com.pelvevo.colorcapture.ui.page.favouritecategory.FavouriteCategoryActivity;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.index.menu.MenuFragment;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountRegisterFragment;
import com.pelvevo.colorcapture.ui.page.search.mainsearch.SearchActivity;
import com.pelvevo.colorcapture.ui.popup.FavouriteToolbarPopup;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.DatabaseManager;
import unnamed.PaletteManager;

/** The Favourites page of a signed-up user, from the main screen, on palettes saved with the heart. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {
    private MainActivity main;
    private FavouriteFragment favourites;
    private AccountManager accounts;
    private PaletteManager palettes;
    /**
     * Set by signUp. Each run gets its own number, which later keys the server's synced names.
     */
    private String phone;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.freshEventBus();
        MyApplication app = MyApplication.getInstance();
        app.getSettings().setPrivacyAccepted(true);
        accounts = app.getAppComponent().getAccountManager();
        palettes = app.getAppComponent().getPaletteManager();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        favourites = fragment(FavouriteFragment.class);
        // No test acts until the palette manager reports its first flag, which this wait treats as
        // the favourites having loaded.
        waitFor("the favourites", () -> palettes.isFirstFlagSet());
    }

    @After
    public void tearDown() {
        AppTestSupport.freshEventBus();
    }

    /**
     * Returns the first fragment of main that is of the requested type, and fails with the type's
     * name if there is none.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Runs the frames of the next 0.6 s (animations, layout). */
    private static void frames() {
        // idleFor advances the paused main looper's clock by 600 ms and runs every message that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Measures the list exactly 720 px wide and at most 4000 px high, then lays it out, so view
     * holders for those rows exist without a drawn frame. A row beyond that height still has no
     * holder, and this then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ColorCard card(int position) {
        return row(favourites.recyclerView, position).findViewById(R.id.default_card_view);
    }

    /** The activity the last tap started, brought up as the system would. */
    private <T extends Activity> T started(Activity from, Class<T> type) {
        // frames runs first so that a start posted after the tap has happened.
        // getNextStartedActivity takes that intent off the queue, and setup runs the new activity
        // through its lifecycle with the same intent.
        frames();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Same search as fragment, but in the given activity's fragment manager, so dialogs shown by
     * other activities such as the category page can be found.
     */
    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Taps yes on whichever YesNoDialogFragment the activity holds at the time.
     */
    private static void confirm(FragmentActivity activity) {
        tap(dialog(activity, YesNoDialogFragment.class).getView().findViewById(R.id.tv_yes));
    }

    /** Signs up through the Menu's login dialog, as a new user does, and waits for the sign-in sync. */
    private void signUp() {
        tap(main.tabMy);
        tap(fragment(MenuFragment.class).getView().findViewById(R.id.right_btn));
        frames();
        Fragment login = main.getSupportFragmentManager().findFragmentByTag("LOGIN");
        tap(login.getView().findViewById(R.id.to_register));
        frames();
        AccountRegisterFragment register = (AccountRegisterFragment) login.getChildFragmentManager().getFragments().get(0);
        // Takes the last eight digits of nanoTime, zero-padded, after 139. For example, a value
        // ending in 00012345 gives 13900012345, so repeated runs against the same server use
        // different numbers.
        phone = String.format("139%08d", System.nanoTime() % 100_000_000L);
        register.phone.setText(phone);
        register.password.setText("secret1");
        tap(register.getCode);
        waitFor("the code", () -> AppTestSupport.server().getSmsCode(phone) != null);
        register.inputCode.setText(AppTestSupport.server().getSmsCode(phone));
        tap(register.iconTermsPrivacy);
        tap(register.getView().findViewById(R.id.active));
        // Sign-up is treated as finished only when the user is logged in and the first category's
        // act reads "done".
        waitFor("the sign-in sync", () -> accounts.isLoggedIn() && "done".equals(palettes.getCategories().get(0).getAct()));
        tap(main.tabFavourite);
    }

    /** Saves the inspiration palette at this place of the first list with the heart on its colour card; answers its name. */
    private String heart(int position) {
        // The position refers to the first list on the inspiration page. The saved-palette count
        // is taken before the heart is tapped and awaited to grow afterwards. The name is read
        // from the finished activity object, which still holds its adapter and pager.
        tap(main.tabInspiration);
        InspirationFragment inspiration = fragment(InspirationFragment.class);
        waitFor("the inspirations", () -> inspiration.adapter.getCount() > 0);
        tap(row(inspiration.content.getChildAt(0).findViewById(R.id.list), position));
        ColorCardActivity card = started(main, ColorCardActivity.class);
        int before = palettes.getAllPalettes().size();
        tap(card.findViewById(R.id.iv_bot_left));
        waitFor("the saved palette", () -> palettes.getAllPalettes().size() > before);
        card.finish();
        tap(main.tabFavourite);
        return card.adapter.getItemOrNull(card.recyclerView.getCurrentItem()).getRealName();
    }

    /** Opens the category page as the app does: toolbar item "category" (edit mode), then the menu button. */
    private FavouriteCategoryActivity categoryPage() {
        // Toolbar item 2 puts the page into edit mode; only in edit mode does the menu button
        // start the category page, so the step is skipped when edit mode is already on.
        if (!favourites.isEditMode()) {
            toolbarItem(2);
        }
        tap(favourites.menu);
        return started(main, FavouriteCategoryActivity.class);
    }

    /**
     * Opens the toolbar popup with the menu button and taps the first row whose item type matches.
     * The tests use type 1 to search, 2 for edit mode, 3 for the display mode dialog and 4 for
     * duplicates.
     */
    private void toolbarItem(int type) {
        tap(favourites.menu);
        RecyclerView items = ((FavouriteToolbarPopup) favourites.toolbarPopup).recyclerView;
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            if (((FavouriteToolbarPopup.FavouriteToolbarAdapter) items.getAdapter()).getItem(i).getType() == type) {
                tap(row(items, i));
                return;
            }
        }
        throw new AssertionError("toolbar item " + type);
    }

    private void newCategory(FavouriteCategoryActivity page, String name) {
        tap(page.findViewById(R.id.new_category));
        FavouriteCategoryNewOrEditDialogFragment edit = dialog(page, FavouriteCategoryNewOrEditDialogFragment.class);
        edit.input.setText(name);
        tap(edit.getView().findViewById(R.id.yes));
        // The wait covers both the name in the manager and the last category's act being "done",
        // so later steps see the new category after its sync.
        waitFor("the category " + name, () -> categoryNames().contains(name) && "done".equals(palettes.getCategories().get(palettes.getCategories().size() - 1).getAct()));
    }

    private List<String> categoryNames() {
        List<String> names = new ArrayList<>();
        for (PaletteCategoryBean category : palettes.getCategories()) names.add(category.getName());
        return names;
    }

    /** The tab titles on screen. */
    private List<TextView> tabs() {
        List<TextView> found = new ArrayList<>();
        collect(favourites.magicIndicator, found);
        return found;
    }

    /**
     * Depth-first, in child order, so the tab texts come back in on-screen order, together with
     * any other TextView inside the indicator.
     */
    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private void tapTab(String name) {
        for (TextView tab : tabs()) {
            if (tab.getText().toString().equals(name)) {
                tap(tab);
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** The palettes stored on this device, less those marked deleted. */
    private List<PaletteBean> stored() {
        List<PaletteBean> kept = new ArrayList<>();
        // The DAO query runs on the io scheduler and blocks here; rows whose act is "delete" are
        // left out of the result.
        for (PaletteBean p : DatabaseManager.getInstance().getDatabase().favouritePaletteDao().getPalettesByUserAsync(accounts.getUserId()).subscribeOn(Schedulers.io()).blockingGet()) {
            if (!"delete".equals(p.getAct())) kept.add(p);
        }
        return kept;
    }

    private List<String> storedNames() {
        return names(stored());
    }

    private static List<String> names(List<PaletteBean> list) {
        List<String> names = new ArrayList<>();
        for (PaletteBean p : list) names.add(p.getRealName());
        return names;
    }

    /** A pull-to-refresh gesture. */
    private static void pull(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1200);
        long t = android.os.SystemClock.uptimeMillis();
        // One down at y = 0 and moves every 60 px down to 900, each timed y ms after t, then an up
        // at t + 1000; the 900 px drag is what the tests rely on to start a refresh.
        for (int y = 0; y <= 900; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 360, 900, 0));
        frames();
        // Robolectric steps the spinner's animation but, unlike a drawn frame, does not tell the view it ended
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            // The reflective onAnimationEnd call goes to the refresh layout's child at index 1.
            end.invoke(view.getChildAt(1));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits without running the main looper (its messages wait, as on a busy main thread) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for at most 10 s of wall-clock time and fails with "timed out" after
        // that. Work on other threads keeps going meanwhile, while nothing posted to the main
        // looper runs.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private static int storedUsers() {
        // Counts the user rows on the io scheduler and blocks for the answer.
        return Single.fromCallable(() -> DatabaseManager.getInstance().getDatabase().userDao().getAll().size()).subscribeOn(Schedulers.io()).blockingGet();
    }

    private List<String> tabNames() {
        List<String> names = new ArrayList<>();
        for (TextView tab : tabs()) names.add(tab.getText().toString());
        return names;
    }

    private List<String> shownNames() {
        return names(favourites.paletteAdapter.getData());
    }

    @Test
    public void aCardInASecondTabOpensEditsAndDeletesItsOwnPalette() {
        signUp();
        // Marking the purchase lets the category page create categories without the paywall.
        MyApplication.getInstance().getAppComponent().getBillingManager().setPurchased(true);
        String first = heart(0);
        FavouriteCategoryActivity page = categoryPage();
        newCategory(page, "Sea");
        page.finish();
        // Cancelling the bottom bar leaves edit mode, so tapping the Sea tab selects it instead of
        // picking palettes.
        tap(favourites.getView().findViewById(R.id.edit_bottom_bar_cancel));
        frames();
        tapTab("Sea");
        // The second palette is saved while Sea is the selected tab, and the list then shows only
        // that palette.
        String second = heart(1);
        assertEquals(List.of(second), shownNames());

        tap(row(favourites.recyclerView, 0));
        ColorCardActivity colorCard = started(main, ColorCardActivity.class);
        assertEquals(second, colorCard.adapter.getItemOrNull(colorCard.recyclerView.getCurrentItem()).getRealName());
        colorCard.finish();

        // The right button starts the edit page with the palette in the
        // TO_EDIT_COLOR_CARD_ACTIVITY extra; the intent is only inspected, not brought up.
        tap(card(0).getRightBtn());
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditColorCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(second, ((PaletteBean) edit.getSerializableExtra("TO_EDIT_COLOR_CARD_ACTIVITY")).getRealName());

        tap(card(0).getLeftBtn());
        confirm(main);
        // The list is checked only after the server has dropped the name. The first palette, in
        // Default, stays stored.
        waitFor("the server", () -> !AppTestSupport.server().getSyncedNames(phone, false).contains(second));
        frames();
        assertEquals(List.of(), shownNames());
        assertEquals(List.of(first), storedNames());
    }

    @Test
    public void categoriesAreCreatedRenamedAndDeletedAndAnEmptyNameIsRefused() {
        signUp();
        MyApplication.getInstance().getAppComponent().getBillingManager().setPurchased(true);
        FavouriteCategoryActivity page = categoryPage();
        tap(page.findViewById(R.id.new_category));
        // Confirming with no name shows a toast and adds nothing, so only the one starting
        // category remains.
        tap(dialog(page, FavouriteCategoryNewOrEditDialogFragment.class).getView().findViewById(R.id.yes));
        assertEquals("Please enter a category name", toast());
        assertEquals(1, palettes.getCategories().size());
        dialog(page, FavouriteCategoryNewOrEditDialogFragment.class).dismiss();

        newCategory(page, "Sea");
        // the category page keeps the rows it was given while a sync reloads the categories
        waitFor("a sync", () -> !palettes.getCategories().contains(page.categoryAdapter.getItem(1)));
        tap(row(page.categoryList, 1).findViewById(R.id.edit));
        FavouriteCategoryNewOrEditDialogFragment rename = dialog(page, FavouriteCategoryNewOrEditDialogFragment.class);
        assertEquals("Sea", rename.getInputText());
        rename.input.setText("Ocean");
        tap(rename.getView().findViewById(R.id.yes));
        waitFor("the renamed category on the server", () -> AppTestSupport.server().getSyncedNames(phone, true).contains("Ocean"));
        assertEquals("Ocean", ((TextView) row(page.categoryList, 1).findViewById(R.id.name)).getText().toString());
        assertTrue(tabNames().contains("Ocean"));

        waitFor("a sync", () -> !palettes.getCategories().contains(page.categoryAdapter.getItem(1)));
        tap(row(page.categoryList, 1).findViewById(R.id.delete));
        // Inside this block the row and the tabs have to update before the server can answer the
        // sync.
        synchronized (AppTestSupport.server()) {
            // a slow network: the sync that follows the delete is answered after the screens have changed
            confirm(page);
            waitFor("the row to go", () -> page.categoryAdapter.getItemCount() == 1);
            assertEquals(List.of("Default"), tabNames());
        }
        waitFor("the server", () -> !AppTestSupport.server().getSyncedNames(phone, true).contains("Ocean"));
        assertEquals(List.of("Default"), categoryNames());
    }

    @Test
    public void palettesSyncBothWaysThenTheUserLogsOut() throws InterruptedException {
        signUp();
        String saved = heart(0);
        waitFor("the saved palette on the server", () -> AppTestSupport.server().getSyncedNames(phone, false).contains(saved));

        // the same user saves a palette on another device
        SyncPaletteRequestBean other = new SyncPaletteRequestBean();
        other.setAct("update");
        other.setName("Fjord 99");
        other.setColor(List.of("#112233", "#445566", "#778899", "#AABBCC", "#DDEEFF"));
        other.setCategoryId(palettes.getCategories().get(0).getServerId());
        other.setLocalId(7);
        other.setLocalCategoryId(1);
        MyApplication.getInstance().getAppComponent().getApiService()
                .syncPalettes(new PushPaletteDataRequestBean(List.of(other), "0", 1, List.of())).blockingFirst();

        pull(favourites.swipeRefreshLayout);
        waitFor("the pulled palette", () -> shownNames().contains("Fjord 99"));
        assertTrue(storedNames().containsAll(List.of(saved, "Fjord 99")));

        // Menu -> Log out while a sync waits for the server's answer (a slow network)
        String version = accounts.getServerVersion();
        synchronized (AppTestSupport.server()) {
            int requests = AppTestSupport.server().getRequestCount();
            pull(favourites.swipeRefreshLayout);
            // The pull's request has reached the server, but its answer is held back while the
            // block holds the server.
            until(() -> AppTestSupport.server().getRequestCount() > requests);
            tap(main.tabMy);
            fragment(MenuFragment.class).getView().findViewById(R.id.logout).performClick();
            // Log-out is awaited with until, so the main looper does not run and the stored user
            // must be removed off the main thread.
            until(() -> storedUsers() == 0);
        }
        // the sync's answer comes in before the main thread has heard of the log-out
        until(() -> !accounts.getServerVersion().equals(version));
        waitFor("the sync to end", () -> !favourites.swipeRefreshLayout.isRefreshing());
        Thread.sleep(300);
        // After the late sync answer and the end of the refresh, the test sleeps briefly and then
        // runs all queued main-thread work. The asserts then check that the user is still logged
        // out and that no user row is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(accounts.isLoggedIn());
        assertEquals(0, storedUsers());
    }

    @Test
    public void theThreeDisplayModesShowTheSavedPalettes() {
        signUp();
        heart(0);
        assertEquals(View.VISIBLE, row(favourites.recyclerView, 0).findViewById(R.id.default_card_view).getVisibility());
        tap(main.tabFavourite);
        // After the palette is saved, tapping the favourites tab again leaves the application in
        // mode 1, with image cards showing.
        assertEquals(1, MyApplication.getInstance().getMode());
        assertEquals(View.VISIBLE, row(favourites.recyclerView, 0).findViewById(R.id.img_card_view).getVisibility());
        toolbarItem(3);
        // Item 3 opens the display mode dialog; its third row sets settings mode 2, which shows
        // simple cards and hides default cards.
        tap(row(favourites.paletteModeDialog.list, 2));
        assertEquals(2, MyApplication.getInstance().getSettings().getMode());
        assertEquals(View.VISIBLE, row(favourites.recyclerView, 0).findViewById(R.id.simple_card_view).getVisibility());
        assertEquals(View.GONE, row(favourites.recyclerView, 0).findViewById(R.id.default_card_view).getVisibility());
    }

    @Test
    public void theToolbarItemsOpenSearchAndRemoveDuplicates() {
        // No sign-up is needed here: search opens with ACTIVITY_TYPE 1, and the duplicate page
        // opens.
        toolbarItem(1);
        assertEquals(1, started(main, SearchActivity.class).getIntent().getIntExtra("ACTIVITY_TYPE", 0));
        toolbarItem(4);
        started(main, DeduplicationPaletteActivity.class);
    }

    @Test
    public void editModeMovesAndDeletesTheSelectedPalettesAfterThePaywall() {
        signUp();
        String moved = heart(0);
        String kept = heart(1);
        toolbarItem(2);
        assertEquals(View.VISIBLE, favourites.editBottomBar.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_tab_layout).getVisibility());
        // Entering edit mode shows the bottom bar and hides the main tab bar. Move and delete stay
        // disabled until a palette is selected.
        assertFalse(favourites.editBottomBarMoveTo.isEnabled());
        assertFalse(favourites.editBottomBarDelete.isEnabled());
        tap(row(favourites.recyclerView, shownNames().indexOf(moved)));
        assertTrue(favourites.editBottomBarMoveTo.isEnabled());

        tap(favourites.editBottomBarMoveTo);
        // Before the purchase, moving starts the pay page with tag code 16.
        assertEquals(16, started(main, ColorCollectProGPActivity.class).getIntent().getIntExtra("COLOR_COLLECT_PAY_FROM_TAG_CODE", 0));
        MyApplication.getInstance().getAppComponent().getBillingManager().setPurchased(true);
        FavouriteCategoryActivity page = categoryPage();
        newCategory(page, "Sea");
        page.finish();
        tap(favourites.editBottomBarMoveTo);
        FavouriteCategoryActivity pick = started(main, FavouriteCategoryActivity.class);
        // Picking row 1 on the category page finishes it. After that the list shows only the moved
        // palette, and its stored category id equals that of the second category.
        tap(row(pick.categoryList, 1));
        assertTrue(pick.isFinishing());
        waitFor("the moved palette", () -> shownNames().equals(List.of(moved)));
        assertEquals(palettes.getCategories().get(1).getId(), stored().get(storedNames().indexOf(moved)).getCategoryID());

        // The moved palette is still selected, so delete removes it, and the server ends up
        // holding only the kept palette.
        tap(favourites.editBottomBarDelete);
        confirm(main);
        waitFor("the server", () -> AppTestSupport.server().getSyncedNames(phone, false).equals(List.of(kept)));
        frames();
        assertEquals(List.of(), shownNames());
        assertEquals(List.of(kept), storedNames());
    }

    @Test
    public void duplicatesAreClearedPerGroupAndAll() {
        signUp();
        tap(main.tabInspiration);
        InspirationFragment inspiration = fragment(InspirationFragment.class);
        waitFor("the inspirations", () -> inspiration.adapter.getCount() > 0);
        tap(row(inspiration.content.getChildAt(0).findViewById(R.id.list), 0));
        ColorCardActivity card = started(main, ColorCardActivity.class);
        // Each pass opens the editor from the same colour card and saves a copy under a new name,
        // giving two Twin and two Pair palettes.
        for (String name : List.of("Twin", "Twin", "Pair", "Pair")) {
            tap(card.findViewById(R.id.iv_edit));
            EditColorCardActivity edit = started(card, EditColorCardActivity.class);
            edit.etCardName.setText(name);
            int before = palettes.getAllPalettes().size();
            tap(edit.ivSave);
            waitFor("the copy", () -> palettes.getAllPalettes().size() > before);
        }
        card.finish();
        tap(main.tabFavourite);
        toolbarItem(4);
        DeduplicationPaletteActivity page = started(main, DeduplicationPaletteActivity.class);
        assertEquals(2, page.adapter.getItemCount());
        // The order of the two groups is not fixed, so the Twin group's index is found by name; 1
        // - twins is the Pair group.
        int twins = page.adapter.getData().get(0).getName().equals("Twin") ? 0 : 1;
        tap(row(page.list, twins).findViewById(R.id.clear));
        waitFor("one twin", () -> page.adapter.getData().get(twins).getBeans().size() == 1);
        assertEquals("(1)", ((TextView) row(page.list, twins).findViewById(R.id.num)).getText().toString());
        assertEquals(1, storedNames().stream().filter("Twin"::equals).count());

        tap(page.findViewById(R.id.clear_all));
        waitFor("one pair", () -> page.adapter.getData().get(1 - twins).getBeans().size() == 1);
        assertEquals("(1)", ((TextView) row(page.list, 1 - twins).findViewById(R.id.num)).getText().toString());
        assertEquals(1, storedNames().stream().filter("Pair"::equals).count());
        // With one palette left in each group, a second clear all only shows the toast.
        tap(page.findViewById(R.id.clear_all));
        assertEquals("No duplicate palettes", toast());
    }
}
