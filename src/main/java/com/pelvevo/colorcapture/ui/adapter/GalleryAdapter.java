/*
 * Binds favourite palettes to color cards that are each set to a fixed share of the screen width,
 * and sends taps on the card, the like icon and the share icon to the adapter's child-click
 * listener. The width is set once, when each holder is created. bindCard then sets text, colors
 * and click listeners on every bind, reading the colors from fixed indices of the item's list of
 * color strings.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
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

public class GalleryAdapter extends BaseQuickAdapter<FavouritePaletteBean, BaseViewHolder> {

    public GalleryAdapter() {
        this(R.layout.item_home_recyclerview2);
    }

    public GalleryAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public GalleryAdapter(int layoutResId, @Nullable List<FavouritePaletteBean> data) {
        super(layoutResId, data);
        initialize();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter inflates the item layout. Only the item's layout params are replaced
        // here, once per holder rather than once per bind.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is 85 percent of the display width, cut down to an int: a 1080-pixel-wide
        // screen gives 918 pixels. The height stays wrap content.
        layoutParams.width = (int) (parent.getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        viewHolder.itemView.setLayoutParams(layoutParams);

        return viewHolder;
    }

    /**
     * Initialize.
     */
    private void initialize() {

    }

    /**
     * Convert function triggered by RecyclerView Adapter.
     * @param helper Holder.
     * @param item Data item.
     */
    @Override
    public void convert(final BaseViewHolder helper, final FavouritePaletteBean item) {
        bindCard(helper, item);
    }

    // 卡片内容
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
        // Every bind resets the like icon to the unliked image, so a recycled card does not keep a
        // previous item's icon.
        likeButton.setImageResource(R.drawable.ic_unlike);

        // The colors list needs at least five strings that Color.parseColor accepts, or binding
        // throws. Index 0 is the background, 1 the divider, 2 the title and 4 the content text.
        llBackground.setBackgroundColor(Color.parseColor(item.getColors().get(0)));
        tvCardName.setTextColor(Color.parseColor(item.getColors().get(2)));
        // 卡的横跨大标题的一横一条的分割线
        viewDivide.setBackgroundColor(Color.parseColor(item.getColors().get(1)));
        tvContent.setTextColor(Color.parseColor(item.getColors().get(4)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The top strip takes color 1, and the loop gives swatch i color i; for example, i = 4
            // tints viewColors[5] with colors.get(4). The quote, like and share icons all use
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
        // Each listener works out the data index when the tap happens, as the adapter position
        // minus the header count, so a row that has moved still reports its current item. All
        // three views go through one dispatch and are told apart by view id.
        helper.getView(R.id.siv_favourite).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.getView(R.id.iv_share).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }
}
