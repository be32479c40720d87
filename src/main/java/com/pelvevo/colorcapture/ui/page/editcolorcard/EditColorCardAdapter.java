/*
 * Adapter for a color card editor: each row is an EditColorButtonView bound to an
 * EditColorButtonBean, and rows can be reordered through the draggable module. A row's settings
 * button, if the row is unlocked, stores the row's adapter position in the shared position field
 * and opens an HSV seek bar dialog. That dialog's callbacks write the chosen values back into the
 * item at that position, mark the activity changed and refresh the row. randomizeColors and
 * applyPalette overwrite every unlocked item from the activity's random color repository, refresh
 * the whole list, and then report a new card name to the optional listener. getColorHexList reads
 * the current colors back as hex strings.
 */
package com.pelvevo.colorcapture.ui.page.editcolorcard;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.EditColorButtonBean;
import com.pelvevo.colorcapture.bean.pojo.EditColorCardColorSeekBarBean;
import com.pelvevo.colorcapture.bean.pojo.RandomColorBean;
import com.pelvevo.colorcapture.ui.dialog.ColorSeekBarDialogFragment;
import com.pelvevo.colorcapture.ui.view.EditColorButtonView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import unnamed.SuffixUtils;
import unnamed.ColorUtils;

public class EditColorCardAdapter extends BaseQuickAdapter<EditColorButtonBean, EditColorCardAdapter.EditColorCardViewHolder> implements DraggableModule {
    // position of the item whose color is being edited
    public int position;
    /**
     * Supplies the fragment manager for the dialog, the markChanged hook and, through app, the
     * random color repository.
     */
    public EditColorCardActivity activity;
    /**
     * Optional; when it is null, randomizeColors and applyPalette skip the name report.
     */
    public OnNameChangeListener nameChangeListener;

    public EditColorCardAdapter(EditColorCardActivity activity, List<EditColorButtonBean> colorBeanList) {
        super(R.layout.item_edit_color_card, colorBeanList);
        this.activity = activity;
    }

    /**
     * Flips the lock flag on the row's view; the click view argument is unused. onSettingClick
     * checks this view flag, while randomizeColors and applyPalette check the bean's isLock
     * instead.
     */
    public static void toggleLock(EditColorCardViewHolder holder, View v1) {
        if (holder.editColorButtonView.isLock()) {
            holder.editColorButtonView.setLock(false);
        } else {
            holder.editColorButtonView.setLock(true);
        }
    }

    /**
     * Does nothing for a locked row; otherwise it opens a new dialog seeded with the row's current
     * color.
     */
    private void onSettingClick(EditColorCardViewHolder holder, View v2) {
        if (!holder.editColorButtonView.isLock()) {
            position = holder.getAdapterPosition();
            int color = holder.editColorButtonView.getColor();
            ColorSeekBarDialogFragment dialogFragment = createColorSeekBarDialog();
            dialogFragment.show(color, activity.getSupportFragmentManager());
        }
    }

    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        return new BaseDraggableModule(adapter);
    }

    @Override
    public void convert(EditColorCardViewHolder holder, EditColorButtonBean edit) {
        holder.editColorButtonView.setEditColorButtonBean(edit);

        // Listeners are set again on every bind so they capture the holder being bound; a recycled
        // holder's old listeners are replaced.
        holder.editColorButtonView.getIvLock().setOnClickListener((v) -> toggleLock(holder, v));
        holder.editColorButtonView.getIvSetting().setOnClickListener((v) -> onSettingClick(holder, v));
    }

    /**
     * Both callbacks read the position field at the moment they fire, not when the dialog is
     * built.
     */
    public final ColorSeekBarDialogFragment createColorSeekBarDialog() {
        ColorSeekBarDialogFragment colorSeekBarDialog = new ColorSeekBarDialogFragment();
        colorSeekBarDialog.setOnColorChangeListener(new ColorSeekBarDialogFragment.ColorChangeListener() {
            @Override
            public void onColorChanged(EditColorCardColorSeekBarBean selectedData) {
                // getItemOrNull yields null for an out-of-range position, so an update for a row
                // that no longer exists is dropped.
                EditColorButtonBean edit = getItemOrNull(position);
                if (edit != null) {
                    edit.setHSV(selectedData.hue, selectedData.sat, selectedData.val);

                    activity.markChanged();
                    notifyItemChanged(position);
                }
            }
        });
        colorSeekBarDialog.setOnDismissListener(new ColorSeekBarDialogFragment.DismissListener() {
            @Override
            public void onDismissed(EditColorCardColorSeekBarBean selectedData, boolean isOk) {
                // Only a dismissal with isOk false writes selectedData back; a confirmed dismissal
                // leaves the item as the onColorChanged updates set it.
                if (!isOk) {
                    EditColorButtonBean edit = getItemOrNull(position);
                    if (edit != null) {
                        edit.setHSV(selectedData.hue, selectedData.sat, selectedData.val);

                        activity.markChanged();
                        notifyItemChanged(position);
                    }
                }
            }
        });
        return colorSeekBarDialog;
    }

    /**
     * One entry per item, in the adapter's current data order, which a drag may have changed.
     */
    public List<String> getColorHexList() {
        List<String> result = new ArrayList<>();
        for (EditColorButtonBean ecb : getData()) {
            result.add(ColorUtils.toHex(ecb.getColor()));
        }
        return result;
    }

    /**
     * Each unlocked item gets its own randomColor call, and locked items keep both color and name.
     * Example: with 5 items and items 1 and 3 locked, randomColor runs 3 times.
     */
    public void randomizeColors(int randomType) {
        for (int j = 0; j < getItemCount(); j++) {
            EditColorButtonBean ecb = getItemOrNull(j);
            if (ecb != null && !ecb.isLock()) {
                RandomColorBean rcb = activity.app.getAppComponent().getRandomColorRepository().randomColor(randomType);
                ecb.setColor(ColorUtils.parseColor(rcb.getHex()));
                if (randomType == 3 || randomType == 6) {     // these types keep their names without the naming rule
                    ecb.setNameNoRule(rcb.getName());
                } else {
                    ecb.setName(rcb.getName(), false);
                }
            }
        }
        // A single full refresh after the loop covers every changed item.
        notifyDataSetChanged();
        if (nameChangeListener != null) {
            // The name is the repository's display name for randomType followed by the suffix, and
            // it is sent even if every item was locked.
            nameChangeListener.onNameChanged(activity.app.getAppComponent().getRandomColorRepository().getShowNameByType(randomType) + SuffixUtils.getNameSuffix());
        }
    }

    /**
     * Copies the palette by index: unlocked item j takes colors.get(j) and is named by that hex
     * string. Precondition: colors has an entry for the index of every unlocked item, or get
     * throws.
     */
    public void applyPalette() {
        PaletteBean palette = activity.app.getAppComponent().getRandomColorRepository().getPalette();
        List<String> colors = palette.colors;
        for (int j = 0; j < getItemCount(); j++) {
            EditColorButtonBean ecb = getItemOrNull(j);
            if (ecb != null && !ecb.isLock()) {
                String hex = colors.get(j);
                ecb.setColor(ColorUtils.parseColor(hex));
                ecb.setName(hex, true);
            }
        }
        notifyDataSetChanged();
        if (nameChangeListener != null) {
            nameChangeListener.onNameChanged(palette.getRealName());
        }
    }

    public void setNameChangeListener(OnNameChangeListener listener) {
        nameChangeListener = listener;
    }

    public interface OnNameChangeListener {
        void onNameChanged(String realName);
    }

    /**
     * ButterKnife.bind must run in the constructor so that editColorButtonView is set before
     * convert uses it.
     */
    public static class EditColorCardViewHolder extends BaseViewHolder {
        @BindView(R.id.edit_color_button)
        public EditColorButtonView editColorButtonView;

        public EditColorCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
