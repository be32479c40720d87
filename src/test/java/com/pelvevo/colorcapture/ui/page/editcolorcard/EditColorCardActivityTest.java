/*
 * Drives EditColorCardActivity through two signed-in entries. The first opens a stored favourite
 * from the main screen's favourites list, locks one colour, recolours another, drags a third and
 * draws at random until the daily draws run out. It then renames the palette and saves it over the
 * same row. The second opens the editor from the camera sheet's save entry and checks that a new
 * palette is drawn from the web colours, with names on its buttons, then saves it as a new
 * favourite. Each test signs in with its own phone number.
 */
package com.pelvevo.colorcapture.ui.page.editcolorcard;

import static com.pelvevo.colorcapture.AppTestSupport.favourites;
import static com.pelvevo.colorcapture.AppTestSupport.row;
import static com.pelvevo.colorcapture.AppTestSupport.shown;
import static com.pelvevo.colorcapture.AppTestSupport.tap;
import static com.pelvevo.colorcapture.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.RandomColorJsonBean;
import com.pelvevo.colorcapture.ui.dialog.ChooseCameraAlbumDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.ColorSeekBarDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.page.index.favourite.FavouriteFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;
import com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity;
import com.pelvevo.colorcapture.ui.view.EditColorButtonView;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.HtmlColorPalette;

@RunWith(RobolectricTestRunner.class)
public class EditColorCardActivityTest {
    /**
     * Five distinct colours, so the drag check below can tell where each one went.
     */
    private static final List<String> TIDE = Arrays.asList("#102030", "#204060", "#306090", "#4080C0", "#50A0F0");

    @Before
    public void setUp() {
        // The server must be running before any request, and privacy is marked accepted before any
        // activity is built.
        AppTestSupport.server();
        MyApplication.getInstance().getSettings().setPrivacyAccepted(true);
    }

    /**
     * Lays the list out first, since the paused looper creates rows only at layout, then finds the
     * colour button in row index.
     */
    private static EditColorButtonView colour(EditColorCardActivity editor, int index) {
        return row(editor.colorListLayout, index).findViewById(R.id.edit_color_button);
    }

    /**
     * Reads the message view of the latest toast, where blankj's toasts keep their text; it
     * expects that a toast has been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aFavouriteIsLockedRecolouredReorderedDrawnAndRenamedInPlace() throws InterruptedException {
        AppTestSupport.signIn("13900000071");
        PaletteBean tide = new PaletteBean();
        tide.setName("Tide");
        tide.setColors(new ArrayList<>(TIDE));
        boolean[] stored = {false};
        // The subscriber only flips the flag; waitFor then runs the main looper until the stored
        // palette has been reported.
        MyApplication.getInstance().getAppComponent().getPaletteManager().savePaletteRemote(tide, false).subscribe(p -> stored[0] = true);
        waitFor("the favourite", () -> stored[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first row of the favourites list holds the only palette this user has.
        ColorCard card = row(shown(main, FavouriteFragment.class).recyclerView, 0).findViewById(R.id.default_card_view);
        // The card's right button starts the editor, which is built below from the intent it
        // started.
        tap(card.getRightBtn());
        EditColorCardActivity editor = Robolectric.buildActivity(EditColorCardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Tide", editor.etCardName.getText().toString());
        assertEquals(TIDE, editor.colorAdapter.getColorHexList());

        // The first colour, #102030, is locked, and the random draws below must leave it in place.
        tap(colour(editor, 0).getIvLock());
        assertTrue(colour(editor, 0).isLock());
        // The second colour's setting button opens the colour dialog; its text field takes the new
        // hex, and its save writes it into position 1.
        tap(colour(editor, 1).getIvSetting());
        ColorSeekBarDialogFragment hsv = shown(editor, ColorSeekBarDialogFragment.class);
        hsv.curColorView.setText("#FF0000");
        tap(hsv.getView().findViewById(R.id.iv_save));
        assertEquals("#FF0000", editor.colorAdapter.getColorHexList().get(1));

        // A long press picks the fifth colour up and drags it onto the third.
        RecyclerView list = editor.colorListLayout;
        DragAndSwipeCallback drag = editor.colorAdapter.getDraggableModule().getItemTouchHelperCallback();
        // Traced: after the recolour the list is #102030, #FF0000, #306090, #4080C0, #50A0F0;
        // moving position 4 to 2 shifts #306090 and #4080C0 down one, giving the order asserted
        // below.
        RecyclerView.ViewHolder fifth = list.findViewHolderForAdapterPosition(4);
        drag.onSelectedChanged(fifth, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(list, fifth, 4, list.findViewHolderForAdapterPosition(2), 2, 0, 0);
        // clearView ends the drag as lifting the finger does; the new order is read after it.
        drag.clearView(list, fifth);
        assertEquals(Arrays.asList("#102030", "#FF0000", "#50A0F0", "#306090", "#4080C0"), editor.colorAdapter.getColorHexList());
        // Finishing a drag also records that the drag tip has been shown.
        assertTrue(MyApplication.getInstance().getSettings().isDragTipShown());

        // Ten draws a day without pro; each keeps the locked colour.
        assertEquals("10", editor.lockTime.getText().toString());
        // Ten taps, one draw each, count the counter down from 9 to 0.
        for (int left = 9; left >= 0; left--) {
            tap(editor.ivRandom);
            assertEquals(String.valueOf(left), editor.lockTime.getText().toString());
            assertEquals("#102030", editor.colorAdapter.getColorHexList().get(0));
        }
        // After ten draws the colours differ from where they started, though the first stays
        // locked.
        assertFalse(editor.colorAdapter.getColorHexList().equals(Arrays.asList("#102030", "#FF0000", "#50A0F0", "#306090", "#4080C0")));
        List<String> drawn = editor.colorAdapter.getColorHexList();
        // With no draws left, an eleventh tap starts the pro purchase screen and leaves the
        // colours as they were.
        tap(editor.ivRandom);
        assertEquals(ColorCollectProGPActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(drawn, editor.colorAdapter.getColorHexList());

        // Changed colours ask before overwriting; a 54-character name is refused, a shorter one stored in place.
        editor.etCardName.setText("Tide at noon over the harbour with the boats coming in");
        tap(editor.ivSave);
        // Because the colours changed, save first asks through a yes/no dialog.
        YesNoDialogFragment ask = shown(editor, YesNoDialogFragment.class);
        tap(ask.yesView);
        // The long name is refused with the length toast, and the editor stays open.
        assertEquals(editor.getString(R.string.color_name_length_max_toast), toast());
        assertFalse(editor.isFinishing());
        editor.etCardName.setText("Tide at noon");
        Thread.sleep(2100); // the dialog takes one tap of a button each two seconds
        tap(ask.yesView);
        // The second yes stores the palette and finishes the editor.
        waitFor("the saved palette", () -> editor.isFinishing());
        List<PaletteBean> saved = favourites();
        assertEquals(1, saved.size());
        // The same ID shows the palette was written over the favourite rather than added beside
        // it.
        assertEquals(tide.getID(), saved.get(0).getID());
        assertEquals("Tide at noon", saved.get(0).getRealName());
        assertEquals(drawn, saved.get(0).getColors());
    }

    @Test
    public void theCameraSheetsSaveEntryOpensANewDrawnPaletteAndSavesIt() {
        AppTestSupport.signIn("13900000072");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.camera);
        // The camera sheet's save entry starts the editor for a new palette.
        tap(shown(main, ChooseCameraAlbumDialogFragment.class).getView().findViewById(R.id.btn_camera_album_save));
        Intent next = shadowOf(main).getNextStartedActivity();
        // ACTIVITY_TYPE 5 is the extra that entry's intent carries; the editor is built from that
        // same intent.
        assertEquals(5, next.getIntExtra("ACTIVITY_TYPE", 0));
        EditColorCardActivity editor = Robolectric.buildActivity(EditColorCardActivity.class, next).setup().get();

        // Drawn as the random button draws them: by default from the web colours.
        List<String> web = new ArrayList<>();
        List<String> named = new ArrayList<>();
        // Each web colour is kept twice: as upper-case hex for the membership check, and as hex
        // plus name to match a button's label.
        for (RandomColorJsonBean colour : new HtmlColorPalette().getColors()) {
            web.add(colour.getHex().toUpperCase());
            named.add(colour.getHex().toUpperCase() + " " + colour.getName());
        }
        List<String> drawn = editor.colorAdapter.getColorHexList();
        assertEquals(5, drawn.size());
        assertTrue(web.containsAll(drawn));
        // Each button shows its colour's whole name or hex, broken into lines ("DarkRed" as "Dark", "Red").
        for (int i = 0; i < 5; i++) {
            String shownName = colour(editor, i).name.getText().toString().replace("\n", "");
            String hex = drawn.get(i);
            // A label passes when it is its colour's name or its hex without the leading '#'; its
            // line breaks are removed before comparing.
            assertTrue(shownName, named.contains(hex + " " + shownName) || shownName.equals(hex.substring(1)));
        }
        String name = editor.etCardName.getText().toString();
        // The default card name begins with the label of the random type.
        assertTrue(name.startsWith(editor.randomType.getText().toString()));

        tap(editor.ivSave);
        // A single tap of save is enough here; the editor finishes once the palette is stored.
        waitFor("the new favourite", () -> editor.isFinishing());
        List<PaletteBean> saved = favourites();
        assertEquals(1, saved.size());
        // The stored name and colours are those shown in the editor when save was tapped.
        assertEquals(name, saved.get(0).getRealName());
        assertEquals(drawn, saved.get(0).getColors());
    }
}
