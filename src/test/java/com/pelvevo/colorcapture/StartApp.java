/*
 * Drives a first launch end to end and writes numbered PNG screenshots along the way. start points
 * the app at the test server and builds SplashActivity from a launcher intent. It then waits for
 * the privacy dialog, accepts it, and builds MainActivity from the intent the splash started. Each
 * dialog still showing on the main screen is shot and dismissed in turn, then each tab is tapped
 * and shot. shot lays out a view that has no size yet, draws it into a bitmap and numbers the file
 * through count, so the order of calls sets the file names.
 */
package com.pelvevo.colorcapture;

import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of starting the app: launches the launcher activity as a tap on its icon does,
 * accepts the privacy terms, follows the screens that open and saves a screenshot of each to
 * target/screens/. Run alone with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File dir = new File("target/screens");
    /**
     * Raised before each file is named, so the first screenshot is 01 and the names sort in the
     * order they were taken.
     */
    private int count;

    @Test
    public void start() throws Exception {
        // Must run before any activity is built, so the app's HTTP client already has the server's
        // address.
        AppTestSupport.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shot("splash", splash.getWindow().getDecorView());

        waitFor("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot("privacy", privacy.getWindow().getDecorView());
        AppTestSupport.tap(privacy.findViewById(R.id.yes_btn));

        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The condition is true at once, so this only runs the main looper one time, letting
        // whatever the main screen posted at start run.
        waitFor("the start-up dialogs", () -> true);
        // getLatestDialog answers the newest dialog created; the loop ends when that one is null
        // or no longer showing, so stacked dialogs are shot newest first.
        for (Dialog dialog = ShadowDialog.getLatestDialog(); dialog != null && dialog.isShowing(); dialog = ShadowDialog.getLatestDialog()) {
            shot("main-dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
            waitFor("the dialog to close", () -> true);
        }
        shot("main-favourites", main.getWindow().getDecorView());
        View[] tabs = {main.tabInspiration, main.tabAlbum, main.tabMy};
        String[] names = {"main-inspiration", "main-album", "main-menu"};
        for (int i = 0; i < tabs.length; i++) {
            AppTestSupport.tap(tabs[i]);
            shot(names[i], main.getWindow().getDecorView());
        }
    }

    private void shot(String name, View view) throws Exception {
        // A window that was never laid out has width 0; it is measured at exactly 720 px wide and
        // at most 1280 px tall. Math.max below keeps the bitmap at least 1×1 if a size is still 0.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }
}
