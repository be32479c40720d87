/*
 * Walks the camera path from the main screen. The camera sheet starts CameraActivity, whose camera
 * view is given a picture of five colour bands before it starts. The test waits until the colours
 * it reports all come from those bands, taps the ball layout to hold them, then taps save, signs
 * in through the login dialog and saves again. It then checks the favourite stored for the
 * signed-in user, its colours and image address, and the pixels of the picture written to
 * TestMediaStore.
 */
package com.pelvevo.colorcapture.ui.page.camera;

import static com.pelvevo.colorcapture.AppTestSupport.settle;
import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.TestMediaStore;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ColorUtils;
import unnamed.PaletteService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraActivityTest {
    /**
     * Five opaque colours in band order; the colours the camera reports are checked against these.
     */
    static final List<Integer> SEEN = Arrays.asList(0xFF2050C0, 0xFF30A040, 0xFFC02878, 0xFF8040C0, 0xFF18A0A0);

    @Test
    public void theCameraSheetOpensTheCameraATapHoldsWhatItSawAndSaveStoresThePictureAndAFavourite() {
        AppTestSupport.server();
        TestMediaStore media = TestMediaStore.install();
        // Both settings are written before MainActivity is built, so they are in place when it
        // starts.
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        MyApplication.getInstance().getSettings().markGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.camera);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChooseCameraEditDialogFragment");
        tap(sheet.getView().findViewById(R.id.btn_camera_album_capture));
        // Only created, not started, so the picture can be given to the camera view before it
        // starts showing.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity()).create();
        CameraActivity camera = controller.get();
        // five bands of colour, 200 pixels each, larger than the screen
        camera.cameraView2.setPicture(TestMediaStore.png(TestMediaStore.bands(1000, 1400, SEEN.stream().mapToInt(c -> c).toArray())));
        controller.start().resume().visible();
        // The window is drawn at each frame, since Robolectric draws none; the loop ends once
        // every reported colour is one of SEEN.
        settle("the colours the camera saw", () -> {
            AppTestSupport.show(camera);
            return SEEN.containsAll(camera.getColors());
        });

        List<Integer> held = camera.getColors();
        long t = SystemClock.uptimeMillis();
        // A down and an up at (5, 5), 50 ms apart, make one tap on the ball layout.
        camera.ballLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        camera.ballLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The condition is always true, so this only moves the looper's clock one frame before the
        // checks.
        settle("the held picture", () -> true);
        assertTrue(camera.ballLayout.isDrawn());
        assertEquals(held, camera.getColors());

        // Signed out, this first save brings up the login dialog that signIn then fills in.
        tap(camera.ivSave);
        AppTestSupport.signIn(camera, "13900000012");
        // Save is tapped again at each frame until the first ball is no longer showing, which is
        // taken as the save having started.
        settle("the save to start", () -> {
            tap(camera.ivSave);
            return !camera.ballLayout.getMyBalls().get(0).isShowing();
        });
        settle("the saved favourite", camera::isFinishing);
        List<String> colors = new ArrayList<>();
        // The held colours as hex strings, the form in which the favourite keeps them.
        for (int color : held) colors.add(ColorUtils.toHex(color));
        String user = MyApplication.getInstance().getAppComponent().getAccountManager().getUserId();
        PaletteBean favourite = PaletteService.getInstance().queryPalettes(user, true).subscribeOn(Schedulers.io()).blockingGet().get(0);
        assertEquals(colors, favourite.getColors());
        // The saved picture is the store's first row, so its address ends in id 1.
        assertEquals("content://media/external/images/media/1", favourite.getImgPath());
        Bitmap stored = media.picture(1);
        // x = 100, 300 and 500 are the centres of the first three 200-pixel bands of the
        // 1000-pixel-wide picture, so these points of the stored picture must carry those bands'
        // colours.
        for (int i = 0; i < 3; i++) assertEquals(SEEN.get(i).intValue(), stored.getPixel(100 + 200 * i, 100));
    }
}
