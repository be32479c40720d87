/*
 * Robolectric tests that start the app from the launcher, open the Inspiration tab of MainActivity
 * and follow each page it opens. No page opens on its own: each step takes the next started intent
 * from a Robolectric shadow and builds that activity by hand. setUp fills the server from
 * AppTestSupport with an extra locked row, accepts the privacy terms and grants storage access
 * before start launches anything. Helpers lay out a RecyclerView before tapping an item, read the
 * clipboard, and catch an image the app writes to MediaStore by binding an output stream to the
 * insert URI. The tests cover row locks and the paywall, the colour-card pager, image export,
 * colour detail, gradients and picture previews.
 */
package com.pelvevo.colorcapture.ui.page.index.inspiration;

import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.adapter.InspirationListAdapter;
import com.pelvevo.colorcapture.ui.page.colorcard.ColorCardActivity;
import com.pelvevo.colorcapture.ui.page.colorsquaredetail.ColorSquareDetailActivity;
import com.pelvevo.colorcapture.ui.page.colorsquaredetail.ColorSquareDetailView;
import com.pelvevo.colorcapture.ui.page.gradualcolor.GradualColorActivity;
import com.pelvevo.colorcapture.ui.page.index.favourite.FavouriteFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.picture.PictureActivity;
import com.pelvevo.colorcapture.ui.page.share.ShareAppActivity;
import com.pelvevo.colorcapture.ui.page.splash.SplashActivity;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;
import com.pelvevo.colorcapture.ui.view.colorcard.ImageColorCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import stubserver.ApiStubServer;
import unnamed.AccountManager;
import unnamed.ColorUtils;
import unnamed.PaletteFactory;
import unnamed.PaletteManager;
import unnamed.PaletteService;
import unnamed.ShareDialog;

/** The Inspiration tab against the server stand-in: its rows and locks, and the colour-card pages it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InspirationTest {
    /**
     * Title of the extra row that setUp adds; the tests find that row by comparing row titles
     * against this text.
     */
    private static final String EARLY_ACCESS = "抢先体验";
    /**
     * Static, so only the first setUp in the run adds the three palettes and later tests do not
     * add copies.
     */
    private static boolean earlyAccessAdded;
    /**
     * Counts sign-ins so each one gets a new phone suffix: the first is 6001, the second 6002.
     */
    private static int users;
    /**
     * Set by start; nextStarted reads the intents this activity has started.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The same server object is used in every test, which is why the palettes need the static
        // guard below.
        ApiStubServer server = AppTestSupport.server();
        if (!earlyAccessAdded) {
            for (int i = 0; i < 3; i++) {
                // Five colours per palette, added under the same title, so the three form one row.
                server.inspiration.addPalette(EARLY_ACCESS, "Preview " + i, Arrays.asList("#FF0000", "#00FF00", "#0000FF", "#FFFF00", "#00FFFF"));
            }
            earlyAccessAdded = true;
        }
        // Set before start builds any activity, so the app starts with the agreement already
        // given.
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        // the user allowed storage before (the album tab asks for it, saving an image needs it)
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts from the launcher, signed in with a new account when signIn. */
    private void start(boolean signIn) {
        if (signIn) {
            // Pre-increment, so numbering starts at 6001; the format pads the suffix to four
            // digits.
            AppTestSupport.saveSignIn("1390000" + String.format("%04d", 6000 + ++users));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the splash through create, start and resume, which starts the routing to
        // the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Only peeks, so the intent is still there for the line below.
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Takes the splash's own intent, so any extras it put in reach MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        if (signIn) {
            // tapHeart reads the server version of this user, so a signed-in test must wait until
            // the server has given the user an id.
            AccountManager accounts = MyApplication.getInstance().getAppComponent().getAccountManager();
            waitFor("the server's user", () -> accounts.getUser() != null && accounts.getUser().getServerId() != null);
        }
    }

    private InspirationFragment openInspiration(boolean signIn) {
        start(signIn);
        // Tapping the tab creates the fragment; the lookup below would fail on get() if it were
        // missing.
        tap(main.tabInspiration);
        InspirationFragment fragment = (InspirationFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(InspirationFragment.class::isInstance).findFirst().get();
        // Six or more row views mean the server's rows have been bound; row() only searches views
        // that exist.
        waitFor("the inspiration rows", () -> fragment.content.getChildCount() >= 6);
        return fragment;
    }

    /**
     * Matches the title text exactly and reads the holder from the view tag; a missing title
     * throws AssertionError, not null.
     */
    private static InspirationListAdapter.ViewHolder row(InspirationFragment fragment, String title) {
        for (int i = 0; i < fragment.content.getChildCount(); i++) {
            InspirationListAdapter.ViewHolder holder = (InspirationListAdapter.ViewHolder) fragment.content.getChildAt(i).getTag();
            if (holder.title.getText().toString().equals(title)) return holder;
        }
        throw new AssertionError("no row " + title);
    }

    /** Lays the list out at position and taps that item. */
    private static void tapItem(RecyclerView list, int position) {
        // scrollToPosition only records the target; nothing is bound until the list is measured
        // and laid out below.
        list.scrollToPosition(position);
        // 720 px is the 360dp width of the configured screen at xhdpi (2×); height may grow to
        // 1200 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Without the layout above this holder would be null and the tap would throw.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        // Gives the tap's posted work half a second of main-looper time, so a started activity is
        // recorded before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Advances the main looper 20 ms so posted layout and scroll work runs.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the card at position in the Warm row and opens the colour-card pager it starts. */
    private ColorCardActivity openCard(InspirationFragment fragment, int position) {
        // Warm is locked for a user who has not paid, so only positions that open the pager are
        // passed here.
        tapItem(row(fragment, "Warm").list, position);
        Intent intent = nextStarted();
        assertEquals(ColorCardActivity.class.getName(), intent.getComponent().getClassName());
        ColorCardActivity card = Robolectric.buildActivity(ColorCardActivity.class, intent).setup().get();
        // The pager binds its first page on a posted pass.
        frame();
        return card;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first clip item; throws if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the card's heart and waits for the sync it starts; answers the palette kept for the card, or null. */
    private static PaletteBean tapHeart(ColorCardActivity card, PaletteBean shown) {
        PaletteManager palettes = MyApplication.getInstance().getAppComponent().getPaletteManager();
        AccountManager accounts = MyApplication.getInstance().getAppComponent().getAccountManager();
        // Read before the tap, so the wait below can tell when the sync after this tap has
        // finished.
        String version = accounts.getUser().getServerVersion();
        tap(card.sIvBotLeft);
        // The sync counts as done when the server version has changed and no deleted palette is
        // waiting to be sent.
        waitFor("the palette sync", () -> !Objects.equals(version, accounts.getUser().getServerVersion()) && palettes.getDeletedPalettes().isEmpty());
        // Looks the palette up by inspired id, so a second tap that removes it makes this return
        // null.
        return palettes.findPaletteByInspiredId(shown.getInspiredID());
    }

    /** Taps the entry of an open share menu that shows text. */
    private static void tapMenuEntry(ShareDialog menu, int text) {
        // Lets the dialog lay out its list first; before that getChildCount is 0.
        frame();
        RecyclerView list = menu.getDialog().findViewById(R.id.share_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView entry = list.getChildAt(i).findViewById(R.id.share_item_text);
            // Compares against the resource string, so the match follows the test's locale.
            if (entry.getText().toString().equals(menu.getString(text))) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu entry " + menu.getString(text));
    }

    /** The image the next save to the photo album writes, as the app's tap saves it. */
    private static Bitmap savedImage(Activity page, Runnable save) {
        ShadowContentResolver resolver = shadowOf(page.getContentResolver());
        // With 0 here the insert gets id 1, the URI bound below.
        resolver.setNextDatabaseIdForInserts(0);
        AtomicBoolean written = new AtomicBoolean();
        ByteArrayOutputStream png = new ByteArrayOutputStream() {
            @Override
            public void close() {
                written.set(true);
            }
        };
        // the shadow answers the insert with the next id, 1
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png);
        save.run();
        waitFor("the saved image", written::get);
        // Decodes the whole buffer; the app's PNG comes back as a Bitmap.
        return BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
    }

    private Intent nextStarted() {
        // Consumes the intent, so each call checks the next page opened since the last call.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("a page opened", next);
        return next;
    }

    @Test
    public void rowsShowTheirPalettesAndTheLockOpensThePaywallOrTheSharePage() {
        InspirationFragment fragment = openInspiration(false);
        InspirationListAdapter.ViewHolder warm = row(fragment, "Warm");
        // The count label uses the format "( n )"; the adapter must hold the same number of cards.
        assertEquals("( 36 )", warm.listSize.getText().toString());
        assertEquals(36, warm.list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, warm.lock.getVisibility());

        tap(warm.more);
        assertEquals(ColorCollectProGPActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A card far down the locked row also opens the paywall, not the pager.
        tapItem(warm.list, 33);
        assertEquals(ColorCollectProGPActivity.class.getName(), nextStarted().getComponent().getClassName());

        InspirationListAdapter.ViewHolder early = row(fragment, EARLY_ACCESS);
        assertEquals(View.VISIBLE, early.lock.getVisibility());
        // The extra row is locked for sharing, so its link asks the user to share instead of
        // showing the watch-more text.
        assertEquals(main.getString(R.string.share_app_unlock), early.more.getText().toString());
        tap(early.more);
        Intent share = nextStarted();
        assertEquals(ShareAppActivity.class.getName(), share.getComponent().getClassName());
        ShareAppActivity shareApp = Robolectric.buildActivity(ShareAppActivity.class, share).setup().get();
        // The share button sends an ACTION_CHOOSER intent, so an app can be picked to share with.
        tap(shareApp.findViewById(R.id.share));
        waitFor("the share sheet", () -> shadowOf(shareApp).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(shareApp).getNextStartedActivity().getAction());

        // Found again, since rebinding after the unlock can give the row a different holder.
        early = row(fragment, EARLY_ACCESS);
        assertEquals("the row unlocks once shared", View.GONE, early.lock.getVisibility());
        assertEquals(main.getString(R.string.watch_more), early.more.getText().toString());
        tap(early.more);
        // Once unlocked, the link must no longer lead to the paywall.
        assertFalse(ColorCollectProGPActivity.class.getName().equals(nextStarted().getComponent().getClassName()));
    }

    @Test
    public void theCardPagerCopiesSwipesSwitchesModesAndHeartsAPaletteOnOffAndOnAgain() {
        ColorCardActivity card = openCard(openInspiration(true), 0);
        PaletteBean first = card.adapter.getItem(0);
        // The label drops the leading '#' of the stored colour.
        assertEquals(first.getColor(0).substring(1), card.tvColor0.getText().toString());
        tap(card.tvColor0);
        assertEquals(first.getColor(0), clipboard());

        // Scrolls the pager to the second palette; the labels must follow the page now shown.
        card.recyclerView.scrollToPosition(1);
        frame();
        PaletteBean second = card.adapter.getItem(1);
        assertEquals(second.getColor(0).substring(1), card.tvColor0.getText().toString());
        // Each tap moves the colour-mode setting on: one tap gives 2 and RGB text, the third tap
        // gives CMYK text, and the fourth brings the setting back to 1.
        tap(card.switchColorValueTextType);
        assertEquals(2, MyApplication.getInstance().getSettings().getColorMode());
        assertEquals(ColorUtils.toRgbText(second.getColor(0)), card.tvColor0.getText().toString());
        tap(card.switchColorValueTextType);
        tap(card.switchColorValueTextType);
        assertEquals(ColorUtils.toCmykText(second.getColor(0)), card.tvColor0.getText().toString());
        tap(card.switchColorValueTextType);
        assertEquals(1, MyApplication.getInstance().getSettings().getColorMode());

        assertFalse(card.sIvBotLeft.isSwitched());
        // Heart on, off and on again, each waiting for its own sync.
        PaletteBean saved = tapHeart(card, second);
        assertTrue(card.sIvBotLeft.isSwitched());
        assertEquals(second.getName(), saved.getName());
        assertNull(tapHeart(card, second));
        assertFalse(card.sIvBotLeft.isSwitched());
        saved = tapHeart(card, second);
        assertNotNull("the palette hearted again stays", saved);
        assertTrue(card.sIvBotLeft.isSwitched());
        String user = MyApplication.getInstance().getAppComponent().getAccountManager().getServerIdOrEmpty();
        List<PaletteBean> stored = PaletteService.getInstance().queryPalettes(user, true).subscribeOn(Schedulers.io()).blockingGet();
        // Exactly one stored palette carries the inspired id, so hearting it again does not add a
        // second copy.
        assertEquals(1, stored.stream().filter(p -> second.getInspiredID().equals(p.getInspiredID())).count());
    }

    @Test
    public void savingTheCardAsAnImageKeepsTheWholeCardAndItsValues() {
        // Position 2 checks that the export uses the page shown, not the first one.
        ColorCardActivity card = openCard(openInspiration(false), 2);
        // getCurrentItem is the page the pager shows, so color0 is the colour of the exported
        // card.
        int color0 = ColorUtils.parseColor(card.adapter.getItem(card.recyclerView.getCurrentItem()).getColor(0));
        tap(card.findViewById(R.id.iv_export));
        Bitmap image = savedImage(card, () -> tapMenuEntry(card.shareDialog, R.string.share_item_save_image));

        // The image is as wide as llContent and taller than the pager, so it holds more than the
        // visible card.
        assertEquals(card.llContent.getWidth(), image.getWidth());
        assertTrue("the image holds the card", image.getHeight() > card.recyclerView.getHeight());
        // Centre of the pager area, where the card's first colour fills the image.
        assertEquals("the card's colour", color0, image.getPixel(image.getWidth() / 2, card.recyclerView.getHeight() / 2));
        int[] content = new int[2];
        int[] block = new int[2];
        // Window positions are turned into offsets inside the image by subtracting the content's
        // origin.
        card.llContent.getLocationInWindow(content);
        card.colorView0.getLocationInWindow(block);
        // An x offset of one-eighth of the block's width stays clear of the strip at the block's
        // left edge.
        assertEquals("the first value block, clear of the side strip", color0,
                image.getPixel(block[0] - content[0] + card.colorView0.getWidth() / 8, block[1] - content[1] + card.colorView0.getHeight() / 2));
    }

    @Test
    public void colourDetailShowsCopiesAndSharesEachColourAndItsSchemeHeartSavesThenRemoves() {
        ColorCardActivity card = openCard(openInspiration(true), 0);
        PaletteBean palette = card.adapter.getItem(0);
        tap(card.colorView0);
        Intent intent = nextStarted();
        assertEquals(ColorSquareDetailActivity.class.getName(), intent.getComponent().getClassName());
        ColorSquareDetailActivity detail = Robolectric.buildActivity(ColorSquareDetailActivity.class, intent).setup().get();
        frame();
        // The detail pager opens on the colour tapped, page 0 for colorView0.
        ColorSquareDetailView page = detail.pagerAdapter.getItemView(0);
        assertEquals(palette.getColor(0).substring(1), page.hexValue.getText().toString());
        // The R field shows the red part of the same colour as a decimal number.
        assertEquals(ColorUtils.toRgbArray(ColorUtils.parseColor(palette.getColor(0)))[0], Integer.parseInt(page.rgbR.getText().toString()));
        tap(page.hexValue);
        assertEquals(palette.getColor(0), clipboard());

        // Moves to the second colour; share and scheme below act on this page.
        detail.content.setCurrentItem(1);
        frame();
        assertEquals(palette.getColor(1).substring(1), detail.pagerAdapter.getItemView(1).hexValue.getText().toString());
        tap(detail.export);
        tapMenuEntry(detail.shareDialog, R.string.share_item_share_text);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // A chooser intent carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text lists the colour in a key-value form with the key "HEX" and the full '#'
        // value.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\"HEX\" : \"" + palette.getColor(1) + "\""));

        tap(detail.colorScheme);
        frame();
        RecyclerView schemes = detail.colorSchemeDialog.content;
        // The scheme dialog offers four schemes for the colour.
        assertEquals(4, schemes.getAdapter().getItemCount());
        SwitchImageView heart = schemes.getChildAt(0).findViewById(R.id.iv_favourite);
        PaletteManager palettes = MyApplication.getInstance().getAppComponent().getPaletteManager();
        tap(heart);
        // Hearting a scheme saves it as the only palette.
        waitFor("the scheme saved", () -> palettes.getAllPalettes().size() == 1);
        assertTrue("the heart turns on", heart.isSwitched());
        tap(heart);
        // Waits for any change from one palette, then checks below that the count dropped to zero.
        waitFor("the heart's second answer", () -> palettes.getAllPalettes().size() != 1);
        assertFalse(heart.isSwitched());
        assertEquals(0, palettes.getAllPalettes().size());
    }

    @Test
    public void theGradientOfACardIsSavedAsAnImage() {
        ColorCardActivity card = openCard(openInspiration(false), 0);
        PaletteBean palette = card.adapter.getItem(0);
        ColorCard shown = (ColorCard) card.adapter.getViewByPosition(0, R.id.card_view);
        // Tapping the card body, not a colour block, opens the gradient page.
        tap(shown.getCardViewLayout());
        Intent intent = nextStarted();
        assertEquals(GradualColorActivity.class.getName(), intent.getComponent().getClassName());
        GradualColorActivity gradient = Robolectric.buildActivity(GradualColorActivity.class, intent).setup().get();
        frame();
        tap(gradient.export);
        Bitmap image = savedImage(gradient, () -> tapMenuEntry(gradient.getMenuDialog(), R.string.share_item_save_image));

        // The saved image is the size of the gradient view.
        assertEquals(gradient.gradualColorView.getWidth(), image.getWidth());
        assertEquals(gradient.gradualColorView.getHeight(), image.getHeight());
        // The bottom-left corner shows colour 0 and the top-right corner colour 1, so the gradient
        // runs diagonally between them.
        assertNear(ColorUtils.parseColor(palette.getColor(0)), image.getPixel(0, image.getHeight() - 1));
        assertNear(ColorUtils.parseColor(palette.getColor(1)), image.getPixel(image.getWidth() - 1, 0));
    }

    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 check blue, green and red; alpha is not compared. Each channel may
        // differ by up to 8: 0x33 against 0x3B passes, 0x33 against 0x3C fails.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(String.format("#%06X near #%06X", actual & 0xFFFFFF, expected & 0xFFFFFF), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 8);
        }
    }

    @Test
    public void aPaletteWithAPictureOpensItsPicturePreview() throws Exception {
        // No sign-in: the palette below is stored for the user who is not signed in.
        start(false);
        File picture = new File(MyApplication.getInstance().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // A single opaque colour, so any pixel of the preview must match it exactly; PNG at
            // quality 100 loses nothing.
            bitmap.eraseColor(0xFF336699);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a palette taken from a photo, stored as the photo page stores it
        PaletteBean photo = PaletteFactory.create("0", 1L, "Photo", "Photo", "", 2,
                Arrays.asList("#112233", "#445566", "#778899", "#AABBCC", "#DDEEFF"), picture.getPath());
        // Saved straight through the palette manager, the way the photo page stores it, with the
        // path of the file just written.
        MyApplication.getInstance().getAppComponent().getPaletteManager().savePalette(photo).subscribe();
        // The favourites fragment is already attached after start, so no tab tap is needed.
        FavouriteFragment favourites = (FavouriteFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(FavouriteFragment.class::isInstance).findFirst().get();
        // Waits until the adapter holds the saved palette; tapItem needs that item to exist.
        waitFor("the favourite", () -> favourites.paletteAdapter.getData().size() == 1);
        tapItem(favourites.recyclerView, 0);

        ColorCardActivity card = Robolectric.buildActivity(ColorCardActivity.class, nextStarted()).setup().get();
        frame();
        // A palette with a picture is shown with the image card, which must be visible.
        ImageColorCard shown = (ImageColorCard) card.adapter.getViewByPosition(0, R.id.image_card_view);
        assertEquals(View.VISIBLE, shown.getVisibility());
        tap(shown.getImage());
        Intent intent = nextStarted();
        assertEquals(PictureActivity.class.getName(), intent.getComponent().getClassName());
        PictureActivity preview = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        // The picture loads on a later pass, so the drawable is null at first.
        waitFor("the picture", () -> preview.image.getDrawable() != null);
        Bitmap shownPicture = ((BitmapDrawable) preview.image.getDrawable()).getBitmap();
        assertEquals(0xFF336699, shownPicture.getPixel(shownPicture.getWidth() / 2, shownPicture.getHeight() / 2));
    }
}
