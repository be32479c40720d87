/*
 * Binds favourite palettes to full color cards with like and share icons, and sends taps on the
 * card, the like icon and the share icon to the adapter's child-click listener. Every row reads
 * its colors from the item's list of color strings using the same fixed indices. The listeners are
 * set again on each bind and replace those left by the row's previous item.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.FavouritePaletteBean;
import com.pelvevo.colorcapture.ui.view.ColorCard;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import java.util.List;

public class FavouriteAdapter extends BaseQuickAdapter<FavouritePaletteBean, BaseViewHolder> {
    public FavouriteAdapter() {
        this(R.layout.item_collection_card);
    }

    public FavouriteAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public FavouriteAdapter(int layoutResId, @Nullable List<FavouritePaletteBean> data) {
        super(layoutResId, data);
        initialize();
    }

    /**
     * Initialize.
     */
    private void initialize() {

    }

    // 卡片内容
    @Override
    public void convert(final BaseViewHolder helper, final FavouritePaletteBean item) {
        bindCard(helper, item);
    }

    /**
     * Bind the card item
     * @param helper This the holder of the card item.
     * @param item This is the data of the card item.
     */
    protected void bindCard(BaseViewHolder helper, FavouritePaletteBean item) {
        ColorCard card = helper.getView(R.id.ccv_customized_card_view);
        // Slot 0 holds the top strip and slots 1 to 5 hold the five swatches, so swatch i sits at
        // index i + 1.
        View viewColors[] = new View[5 + 1];

        viewColors[0] = card.getViewColorTop();
        viewColors[1] = card.getViewColor0();
        viewColors[2] = card.getViewColor1();
        viewColors[3] = card.getViewColor2();
        viewColors[4] = card.getViewColor3();
        viewColors[5] = card.getViewColor4();

        LinearLayout llBackground = card.getLlBackground();
        TextView tvCardName = card.getTvCardName();
        ImageView ivQuote = card.getIvQuote();
        View viewDivide = card.getViewDivide();
        TextView tvContent = card.getTvContent();
        SwitchImageView likeButton = card.getSIvLeft();
        ImageView ivShare = card.getIvRight();

        tvCardName.setText(item.getRealName());
        // The like icon is reset to the unliked image on every bind, so a reused row never keeps a
        // previous item's icon.
        likeButton.setImageResource(R.drawable.ic_unlike);

        // The colors list needs at least five strings that Color.parseColor accepts; fewer
        // entries, or one that cannot be parsed, throws during binding.
        llBackground.setBackgroundColor(Color.parseColor(item.getColors().get(0)));
        tvCardName.setTextColor(Color.parseColor(item.getColors().get(2)));
        // 卡的横跨大标题的一横一条的分割线
        viewDivide.setBackgroundColor(Color.parseColor(item.getColors().get(1)));
        tvContent.setTextColor(Color.parseColor(item.getColors().get(4)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The top strip takes color 1, and the loop gives swatch i color i; for example, i = 2
            // tints viewColors[3] with colors.get(2). The quote, like and share icons all share
            // color 3.
            viewColors[0].setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(1))));
            for (int i = 0; i < 5; i++){
                viewColors[i + 1].setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(i))));
            }

            ivQuote.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            likeButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            ivShare.setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
        }

        /**
         * 给控件添加点击事件
         */
        helper.getView(R.id.ccv_customized_card_view).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        // These three listeners read the holder's position when the tap happens, not when the row
        // was bound, and subtract the header count to get the data index: adapter position 3 with
        // one header reports item 2. The card, like icon and share icon all go through the same
        // dispatch, so the listener has to tell them apart by view id.
        helper.getView(R.id.siv_favourite).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.getView(R.id.iv_share).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }
}
