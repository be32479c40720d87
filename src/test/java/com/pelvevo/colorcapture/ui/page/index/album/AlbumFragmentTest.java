/*
 * Robolectric tests of the album page reached from the main screen. Each test fills a test media
 * store, opens the album tab through a fresh MainActivity, and polls with settle until background
 * loading has filled the adapter and laid out its cells. setUp starts the test server, installs
 * the media store and marks privacy accepted and the guide shown before any activity is built.
 * Helpers read each cell's five swatch colours and compare them byte by byte with the colour each
 * picture was filled with. Storage permission answers are handed back to the activity by hand.
 */
package com.pelvevo.colorcapture.ui.page.index.album;

import static com.pelvevo.colorcapture.AppTestSupport.settle;
import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.toast;
import static com.pelvevo.colorcapture.TestMediaStore.bands;
import static com.pelvevo.colorcapture.TestMediaStore.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.TestMediaStore;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.view.AlbumColorView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode lets the test PNGs decode to real pixels, and the qualifiers fix the screen
 * size the cells are laid out at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumFragmentTest {
    /**
     * Opaque ARGB fill colours for the test pictures; assertSwatches expects each cell's swatches
     * to come back close to one of them.
     */
    static final int BLUE = 0xFF2050C0, GREEN = 0xFF30A040, PINK = 0xFFC02878;
    /**
     * Both storage permissions are granted, or answered, together; answer checks that the activity
     * asked for both.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private TestMediaStore media;
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.server();
        media = TestMediaStore.install();
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
        MyApplication.getInstance().getSettings().markGuideShown();
    }

    /**
     * Each call builds a new MainActivity and overwrites main, so answer and the dialog checks act
     * on the most recently opened page; the album is the pager item at index 2.
     */
    private AlbumFragment openAlbum() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabAlbum);
        return (AlbumFragment) main.pagerAdapter.getItem(2);
    }

    /**
     * The cell must already be laid out: findViewHolderForAdapterPosition returns null for an
     * unbound position, and this line would then throw.
     */
    private static int[] swatches(AlbumFragment album, int position) {
        View cell = album.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        int[] ids = {R.id.cv_color0, R.id.cv_color1, R.id.cv_color2, R.id.cv_color3, R.id.cv_color4};
        int[] colors = new int[5];
        for (int i = 0; i < 5; i++) colors[i] = ((AlbumColorView) cell.findViewById(ids[i])).getColor();
        return colors;
    }

    /**
     * Each expected colour is compared in all four bytes (shift 0, 8, 16, 24) with a tolerance of
     * 8. For BLUE at shift 8 the expected byte is 0x50 = 80, so a swatch byte of 76 passes and 90
     * fails. An expected 0 means every byte of every swatch must be at most 8, which is how an
     * unread picture is checked.
     */
    private static void assertSwatches(AlbumFragment album, int... pictures) {
        assertEquals(pictures.length, album.imageAdapter.getData().size());
        for (int i = 0; i < pictures.length; i++) {
            for (int swatch : swatches(album, i)) {
                // the swatches are the picture's colour, give or take Palette's 5-bit rounding
                for (int shift = 0; shift <= 24; shift += 8) {
                    assertEquals("cell " + i, pictures[i] >>> shift & 0xFF, swatch >>> shift & 0xFF, 8);
                }
            }
        }
    }

    /**
     * Tapping the title opens the folder popup; rows are matched by exact title text, and every
     * matching row is tapped.
     */
    private static void chooseFolder(AlbumFragment album, String name) {
        tap(album.toolbarView.llTitle);
        RecyclerView folders = (RecyclerView) album.folderPopup.getContentView();
        settle("the folder list", () -> folders.getChildCount() > 0);
        for (int i = 0; i < folders.getChildCount(); i++) {
            TextView title = folders.getChildAt(i).findViewById(R.id.tv_title);
            if (name.contentEquals(title.getText())) tap(folders.getChildAt(i));
        }
    }

    @Test
    public void theAlbumListsFoldersNewestFirstWithFiveSwatchesEach() {
        // The timestamps descend, so the expected order is blue, green, pink, then the Download
        // entry, whose bytes are not an image.
        media.add("Camera", 40, png(bands(64, 48, BLUE)));
        media.add("Screens", 30, png(bands(64, 48, GREEN)));
        media.add("Camera", 20, png(bands(64, 48, PINK)));
        media.add("Download", 10, "not a picture".getBytes());
        shadowOf(MyApplication.getInstance()).grantPermissions(STORAGE);
        AlbumFragment album = openAlbum();
        // The wait needs all four items, the last one finished loading, and cell 2 laid out with
        // its fifth swatch set, so the swatches are final before they are compared.
        settle("the swatches", () -> album.imageAdapter.getData().size() == 4 && !album.imageAdapter.getItem(3).isLoad()
                && album.recyclerView.findViewHolderForAdapterPosition(2) != null && swatches(album, 2)[4] != 0);
        assertSwatches(album, BLUE, GREEN, PINK, 0);
        tap(album.recyclerView.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("This image could not be read.", toast());

        chooseFolder(album, "Camera");
        settle("the folder's pictures", () -> album.imageAdapter.getData().size() == 2 && swatches(album, 1)[4] != 0);
        assertSwatches(album, BLUE, PINK);
        // the unreadable picture lands in the cell that showed blue: it shows no swatches
        chooseFolder(album, "Download");
        settle("the folder's picture", () -> album.imageAdapter.getData().size() == 1 && !album.imageAdapter.getItem(0).isLoad());
        assertSwatches(album, 0);
    }

    /**
     * A grant is recorded in the shadow application before the callback runs, so permission checks
     * made inside the callback see it; results has one entry per requested permission.
     */
    private void answer(int result) {
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(STORAGE)));
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(MyApplication.getInstance()).grantPermissions(STORAGE);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void aDenialLeavesTheAlbumEmptyAndTheNextStartExplainsAndAsksAgain() {
        media.add("Camera", 40, png(bands(64, 48, BLUE)));
        AlbumFragment denied = openAlbum();
        // On the first open no rationale dialog is shown; the permission request is made directly.
        assertNull(ShadowDialog.getLatestDialog());
        // after a first "no" a device has the app explain before it asks again
        for (String permission : STORAGE) shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        answer(PackageManager.PERMISSION_DENIED);
        // With the permission denied, the list shows one child, the empty view, while the adapter
        // holds no data.
        settle("the empty album", () -> denied.recyclerView.getChildCount() == 1);
        assertEquals(0, denied.imageAdapter.getData().size());
        assertEquals("No photos yet", ((TextView) ((ViewGroup) denied.recyclerView.getChildAt(0)).getChildAt(0)).getText().toString());

        // The second open finds the rationale flag set, so the explanation dialog comes first and
        // its positive button makes the new request.
        AlbumFragment album = openAlbum();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.album_storage_permission_describe),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        tap(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        answer(PackageManager.PERMISSION_GRANTED);
        settle("the picture", () -> album.imageAdapter.getData().size() == 1);
    }
}
