/*
 * Robolectric tests, with native graphics on a fixed 360x640 dp xhdpi screen, that pick colours
 * from a photo with draggable balls and share the result. setUp installs a test media store
 * holding one 500x300 PNG made of the five BANDS colours, accepts privacy, marks the guide shown
 * and grants storage permissions, so openPhoto reaches the picture from the album without prompts.
 * Tests move balls with synthetic touches, compare picked colours with BANDS, and read shared or
 * saved images back to check pixels at computed points.
 */
package com.pelvevo.colorcapture.ui.page.photo;

import static com.pelvevo.colorcapture.AppTestSupport.settle;
import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelvevo.colorcapture.AppTestSupport;
import com.blankj.utilcode.util.SizeUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.TestMediaStore;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.page.index.album.AlbumFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.page.share.SharePaletteActivity;
import com.pelvevo.colorcapture.ui.page.share.viewholder.CircleViewHolder;
import com.pelvevo.colorcapture.ui.page.share.viewholder.HorizontalViewHolder;
import com.pelvevo.colorcapture.ui.view.ColorCircleView;
import com.pelvevo.colorcapture.ui.view.BallLayout;
import com.pelvevo.colorcapture.ui.view.MagnifierView;
import com.pelvevo.colorcapture.ui.view.MyBall;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ColorUtils;
import unnamed.PaletteService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoActivityTest {
    /**
     * The test picture's colours, left to right as the first test's drags show; picked colours are
     * compared with this list.
     */
    static final List<Integer> BANDS = Arrays.asList(0xFF2050C0, 0xFF30A040, 0xFFC02878, 0xFF8040C0, 0xFF18A0A0);
    private TestMediaStore media;
    private Uri picture;

    @Before
    public void setUp() {
        AppTestSupport.server();
        media = TestMediaStore.install();
        picture = media.add("Camera", 40, TestMediaStore.png(TestMediaStore.bands(500, 300, BANDS.stream().mapToInt(c -> c).toArray())));
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        MyApplication.getInstance().getSettings().markGuideShown();
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The main screen's album, then a tap on the picture. */
    private PhotoActivity openPhoto() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabAlbum);
        // Page 2 of the main pager is the album.
        AlbumFragment album = (AlbumFragment) main.pagerAdapter.getItem(2);
        // Waits until the album lists exactly the one picture and has extracted at least five
        // swatches from it.
        settle("the picture's swatches", () -> album.imageAdapter.getData().size() == 1 && album.imageAdapter.getItem(0).getColors().size() >= 5);
        tap(album.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, next).setup().get();
        // show attaches the page on each poll until the picture is drawn behind the balls and the
        // layout is initialized; ball positions are only valid after that.
        settle("the picture behind the balls", () -> {
            AppTestSupport.show(photo);
            return photo.albumBallLayout.background != null && photo.albumBallLayout.initialized;
        });
        return photo;
    }

    /**
     * Down at the ball's centre, one move and up; a drag ending where it began is a tap, which the
     * tests use to toggle a ball's lock.
     */
    private static void drag(BallLayout layout, MyBall ball, int x, int y) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ball.getmX(), ball.getmY(), 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theBallsPickThePhotosColoursTheRandomButtonDrawsTenTimesAndSaveStoresAFavourite() {
        PhotoActivity photo = openPhoto();
        BallLayout balls = photo.albumBallLayout;
        Bitmap background = balls.background;
        // A ball's centre can go from left over a range of width; x = left + width(2i+1)/10 puts
        // ball i in the middle of the i-th fifth, so ball 0 sits at width/10 and ball 4 at
        // 9width/10, one band each.
        int left = balls.offsetX + MagnifierView.viewWidth / 2;
        int width = background.getWidth() - MagnifierView.viewWidth;
        for (int i = 0; i < 5; i++) {
            drag(balls, balls.getMyBalls().get(i), left + width * (2 * i + 1) / 10, balls.offsetY + background.getHeight() / 3);
        }
        // An always-true condition just lets pending work run once.
        settle("the colours", () -> true);
        assertEquals(BANDS, photo.getViewColors());

        // A tap on a ball locks it; with all five locked a draw keeps every colour.
        for (MyBall ball : balls.getMyBalls()) drag(balls, ball, ball.getmX(), ball.getmY());
        tap(photo.ivRandom);
        settle("the draw", () -> !balls.isPositioning());
        assertEquals(BANDS, photo.getViewColors());
        // Tapping each ball again unlocks all five before the next step.
        for (MyBall ball : balls.getMyBalls()) drag(balls, ball, ball.getmX(), ball.getmY());

        // Four balls locked 150 px in from the sides, a quarter and three quarters down, leave only a strip
        // down the middle 200 px clear of them, too narrow for five points 200 px apart: a draw still ends.
        int top = balls.offsetY + MagnifierView.viewHeight / 2;
        int height = background.getHeight() - MagnifierView.viewHeight;
        List<MyBall> four = balls.getMyBalls().subList(0, 4);
        // Ball 4 is moved to the centre first, unlocked, before the other four are placed.
        drag(balls, balls.getMyBalls().get(4), left + width / 2, top + height / 2);
        for (int i = 3; i >= 0; i--) {
            // Even i sits 150 px from the left, odd i 150 px from the right; i/2 picks a quarter
            // or three quarters down, so ball 3 lands right and low. Each is then tapped to lock
            // it.
            drag(balls, four.get(i), left + (i % 2 == 0 ? 150 : width - 150), top + height * (1 + 2 * (i / 2)) / 4);
            drag(balls, four.get(i), four.get(i).getmX(), four.get(i).getmY());
        }
        // A copy taken before the draw, so the comparison is against the colours as they were.
        List<Integer> kept = new ArrayList<>(photo.getViewColors().subList(0, 4));
        tap(photo.ivRandom);
        settle("the draw", () -> !balls.isPositioning());
        assertEquals(kept, photo.getViewColors().subList(0, 4));
        for (MyBall ball : four) drag(balls, ball, ball.getmX(), ball.getmY());

        // Two draws are already used, so this loop makes draws three to ten: after draw k the
        // counter reads 10 - k, from 7 down to 0.
        for (int remaining = 7; remaining >= 0; remaining--) {
            tap(photo.ivRandom);
            settle("the balls to land", () -> !balls.isPositioning());
            assertEquals(String.valueOf(remaining), photo.lockTime.getText().toString());
            // Balls stay on the picture, so every colour drawn must be one of the bands.
            assertTrue(BANDS.containsAll(photo.getViewColors()));
        }
        // An eleventh draw has none left and opens the paywall instead.
        tap(photo.ivRandom);
        assertEquals(ColorCollectProGPActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());

        // The first save asks for a sign-in, which signIn completes on this page.
        tap(photo.ivSave);
        AppTestSupport.signIn(photo, "13900000011");
        List<String> colors = new ArrayList<>();
        // Hex values are taken before the save to compare with the stored palette.
        for (int color : photo.getViewColors()) colors.add(ColorUtils.toHex(color));
        // Save is tapped again on each poll until the page finishes.
        settle("the save", () -> {
            tap(photo.ivSave);
            return photo.isFinishing();
        });
        String user = MyApplication.getInstance().getAppComponent().getAccountManager().getUserId();
        List<PaletteBean> saved = PaletteService.getInstance().queryPalettes(user, true).subscribeOn(Schedulers.io()).blockingGet();
        // The favourite is found by its image path, which equals the picture's URI.
        PaletteBean favourite = saved.stream().filter(p -> picture.toString().equals(p.getImgPath())).findFirst().get();
        assertEquals(colors, favourite.getColors());
    }

    /** Where view's centre is in the picture of the share page's content area. */
    private static int[] centre(SharePaletteActivity share, View view) {
        // Both locations are window coordinates; subtracting the content area's gives a point
        // inside it, so a 40x40 view at (100, 400) with the content at (0, 200) has its centre at
        // (120, 220).
        int[] at = new int[2];
        int[] content = new int[2];
        view.getLocationInWindow(at);
        share.contentLayout.getLocationInWindow(content);
        return new int[]{at[0] - content[0] + view.getWidth() / 2, at[1] - content[1] + view.getHeight() / 2};
    }

    @Test
    public void theSharePageShowsTheColoursInItsStylesAndSavesAndSharesTheImage() throws Exception {
        PhotoActivity photo = openPhoto();
        List<Integer> colors = photo.getViewColors();
        tap(photo.export);
        SharePaletteActivity share = Robolectric.buildActivity(SharePaletteActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
        // a landscape picture opens on the horizontal style: the colours in a row under it
        assertTrue(share.layoutStyleHorizontalBtn.isChecked());
        // Holder 0 is the horizontal style; holder 3 below is the circle style.
        HorizontalViewHolder horizontal = (HorizontalViewHolder) share.adapter.holders.get(0);
        settle("the colour row", () -> horizontal.colorList.getWidth() > 0);
        // touching the card puts the hint away
        assertEquals(View.VISIBLE, share.notice.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the card is enough to hide the hint.
        horizontal.borderLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, share.notice.getVisibility());

        tap(share.share);
        settle("the share sheet", () -> shadowOf(share).peekNextStartedActivity() != null);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvevo.colorcapture.fileprovider", shared.getAuthority());
        // The shared image is decoded and each colour's circle centre checked, which assumes the
        // image maps one to one onto the content area's pixels.
        Bitmap image = BitmapFactory.decodeStream(share.getContentResolver().openInputStream(shared));
        for (int i = 0; i < 5; i++) {
            int[] at = centre(share, horizontal.colorList.getChildAt(i).findViewById(R.id.circle));
            assertEquals(colors.get(i).intValue(), image.getPixel(at[0], at[1]));
        }

        // a pro style opens the paywall and is still shown: the circle style rings the picture with the colours
        tap(share.layoutStyleCircleBtn);
        assertEquals(ColorCollectProGPActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // The pager still moves to the circle page, index 3, although the paywall was started.
        assertEquals(3, share.content.getCurrentItem());
        tap(share.findViewById(R.id.save));
        settle("the saved image", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Saved to the photo album", toast());
        ColorCircleView ring = ((CircleViewHolder) share.adapter.holders.get(3)).colorCircleView;
        int[] at = centre(share, ring);
        // depth reaches from the ring's centre to 20 dp inside its edge, 40 px at xhdpi; above the
        // centre the saved picture must show colour 1 and below it colour 0.
        int depth = ring.getHeight() / 2 - SizeUtils.dp2px(20);
        assertEquals(colors.get(1).intValue(), media.picture(2).getPixel(at[0], at[1] - depth));
        assertEquals(colors.get(0).intValue(), media.picture(2).getPixel(at[0], at[1] + depth));
    }
}
