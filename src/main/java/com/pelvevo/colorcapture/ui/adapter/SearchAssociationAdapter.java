/*
 * Lists palette-based search suggestions, showing one label per row chosen from the item's flags.
 * The label is registered as a child-click view, so taps on it reach the adapter's child-click
 * listener.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.PalettesBean;

import java.util.List;

public class SearchAssociationAdapter extends BaseQuickAdapter<PalettesBean, BaseViewHolder> {
    public SearchAssociationAdapter() {
        this(R.layout.item_popup_search_list, null);
    }

    public SearchAssociationAdapter(int layoutResId, @Nullable List<PalettesBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_content);
        initialize();
    }

    /**
     * Initialize.
     */
    private void initialize() {

    }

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
        // The checks run in order. The getNameZH text wins when isShowNameZH is set. Otherwise a
        // non-empty search color is shown both as text and as the swatch background. In all other
        // cases the plain name is shown. For example, with isShowNameZH false, isShowColor true
        // and a search color of "#336699", the row shows that string over a swatch of that color.
        // The color string must be one that Color.parseColor accepts, or binding throws.
        if (item.isShowNameZH()) {
            helper.setText(R.id.tv_content, item.getNameZH());
        } else if (item.isShowColor() && item.getSearchColor() != null && item.getSearchColor().length() > 0) {
            helper.setText(R.id.tv_content, item.getSearchColor());
            helper.getView(R.id.view_color_search).setBackgroundColor(Color.parseColor(item.getSearchColor()));
        } else {
            helper.setText(R.id.tv_content, item.getName());
        }
    }
}
