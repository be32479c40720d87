/*
 * Binds palette items to color cards whose button row is hidden, taking the card's name,
 * background, text colors and swatch tints from the item's list of color strings. The no-argument
 * constructor uses the default card layout and no data, and each constructor hands the layout and
 * data on to the base adapter. bindCard does all per-row work every time a row is bound, so each
 * value it sets overwrites whatever a reused row showed before.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.PalettesBean;
import com.pelvevo.colorcapture.ui.view.ColorCard;

import java.util.List;

public class ColorCardAdapter extends BaseQuickAdapter<PalettesBean, BaseViewHolder> {

    public ColorCardAdapter() {
        this(R.layout.item_home_recyclerview2);
    }

    public ColorCardAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public ColorCardAdapter(int layoutResId, @Nullable List<PalettesBean> data) {
        super(layoutResId, data);
    }

    // 卡片内容
    @Override
    public void convert(final BaseViewHolder helper, final PalettesBean item) {
        bindCard(helper, item);
    }

    /**
     * Bind the card item
     * @param helper This the holder of the card item.
     * @param item This is the data of the card item.
     */
    protected void bindCard(BaseViewHolder helper, PalettesBean item) {
        // The item layout must contain a ColorCard with this id, and its getters give access to
        // the inner views.
        ColorCard card = helper.getView(R.id.ccv_customized_card_view);
        // INVISIBLE rather than GONE hides the buttons but keeps their space in the layout.
        card.getLlBtn().setVisibility(View.INVISIBLE);

        // The cast only holds while the content view's parent is a LinearLayout. The left, right
        // and bottom margins are kept and only the top margin is replaced by the card vertical
        // margin dimension; setLayoutParams is what makes the new margin take effect in layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) card.getLlContent().getLayoutParams();
        params.setMargins(params.leftMargin, (int) MyApplication.getInstance().getResources().getDimension(R.dimen.ccv_card_vertical_margin), params.rightMargin, params.bottomMargin);
        card.getLlContent().setLayoutParams(params);

        // The colors list needs at least five entries, each a string that Color.parseColor
        // accepts, or binding throws. Index 0 is the background, 1 the divider, 2 the title, 3 the
        // quote icon and 4 the content text.
        card.getTvCardName().setText(item.getRealName());
        card.getLlBackground().setBackgroundColor(Color.parseColor(item.getColors().get(0)));
        card.getTvCardName().setTextColor(Color.parseColor(item.getColors().get(2)));
        card.getViewDivide().setBackgroundColor(Color.parseColor(item.getColors().get(1)));
        card.getTvContent().setTextColor(Color.parseColor(item.getColors().get(4)));

        // Tint lists need API 21, so on older devices the icons and swatches keep the tint set in
        // the layout. The top strip shares color 1 with the divider, and swatches 0 to 4 show the
        // five colors in list order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            card.getIvQuote().setImageTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            card.getViewColorTop().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(1))));
            card.getViewColor0().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(0))));
            card.getViewColor1().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(1))));
            card.getViewColor2().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(2))));
            card.getViewColor3().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(3))));
            card.getViewColor4().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getColors().get(4))));
        }
    }
}
