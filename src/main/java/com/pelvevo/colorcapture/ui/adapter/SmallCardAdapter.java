/*
 * Binds each palette in the list to a small card view by parsing the palette's colour strings and
 * spreading them over the card's background, title, icon, divider and four chips. The
 * BaseQuickAdapter base calls convert for each row, and convert only hands off to bindPalette, so
 * a subclass can override bindPalette to change the binding. The no-argument constructor chains to
 * the item_card_small layout with no initial data.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.PalettesBean;

import java.util.List;

public class SmallCardAdapter extends BaseQuickAdapter<PalettesBean, BaseViewHolder> {
    public SmallCardAdapter(int layoutResId, @Nullable List<PalettesBean> data) {
        super(layoutResId, data);
        init();
    }

    public SmallCardAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public SmallCardAdapter() {
        this(R.layout.item_card_small);
    }

    private void init() {
    }

    /**
     * Reads indices 0 to 4 of getColors(), so each palette needs at least five entries. Each entry
     * goes through Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * parse.
     */
    protected void bindPalette(BaseViewHolder helper, PalettesBean item) {
        LinearLayout background = helper.getView(R.id.layout_card_small_root);
        View awesomeTitle = helper.getView(R.id.tv_item_small_awesome);
        View fixTitle = helper.getView(R.id.tv_item_small_fix);
        ImageView iconImage = helper.getView(R.id.iv_item_small_icon);
        View divider = helper.getView(R.id.view_item_small_divider);
        View chip0 = helper.getView(R.id.view_item_small_chip0);
        View chip1 = helper.getView(R.id.view_item_small_chip1);
        View chip2 = helper.getView(R.id.view_item_small_chip2);
        View chip3 = helper.getView(R.id.view_item_small_chip3);

        background.setBackgroundColor(Color.parseColor(item.getColors().get(0)));
        awesomeTitle.setBackgroundColor(Color.parseColor(item.getColors().get(1)));
        // Tint lists exist only from API 21. On older devices the icon and the fix title keep the
        // colours from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            fixTitle.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(2))));
        }
        divider.setBackgroundColor(Color.parseColor(item.getColors().get(2)));

        // All four chips share colour index 4, while indices 0 to 3 colour the other parts of the
        // card.
        chip0.setBackgroundColor(Color.parseColor(item.getColors().get(4)));
        chip1.setBackgroundColor(Color.parseColor(item.getColors().get(4)));
        chip2.setBackgroundColor(Color.parseColor(item.getColors().get(4)));
        chip3.setBackgroundColor(Color.parseColor(item.getColors().get(4)));
    }

    @Override
    public void convert(BaseViewHolder helper, PalettesBean item) {
        bindPalette(helper, item);
    }
}
