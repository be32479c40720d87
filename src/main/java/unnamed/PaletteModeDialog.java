/*
 * Shows a titled list of three palette display modes and passes each tap to the item listener the
 * caller set. The rows are listed in mode order, so the tapped position equals the mode: position
 * 0 is mode 0, and position 2 is mode 2.
 */
package unnamed;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.dialog.base.CommonListDialog;

import java.util.Arrays;

/**
 * Picks how the favourites list shows its palettes: mode 0 default card, 1 image card, 2 simple
 * card. The caller's item listener applies the choice.
 */
public class PaletteModeDialog extends CommonListDialog {
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public String getTitle() {
        return getString(R.string.favourite_popup_palette_mode);
    }

    @Override
    public void onViewReady() {
        ListAdapter<PaletteModeItem> modeAdapter = new ListAdapter<>();
        modeAdapter.setList(Arrays.asList(new PaletteModeItem(0, getString(R.string.palette_mode_default)),
                new PaletteModeItem(1, getString(R.string.palette_mode_image)),
                new PaletteModeItem(2, getString(R.string.palette_mode_simple))));
        // The listener is read only here, when the view is ready. setItemClickListener must be
        // called before then, because a later call never reaches the adapter. If no listener was
        // set, null is attached.
        modeAdapter.setOnItemClickListener(itemClickListener);
        adapter = modeAdapter;
        list.setAdapter(modeAdapter);
    }

    /**
     * A list row that pairs a mode number with the label that getName returns.
     */
    public static class PaletteModeItem implements ListItem {
        public final int mode;
        public final String name;

        public PaletteModeItem(int mode, String name) {
            this.mode = mode;
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
