/*
 * Lists plain search suggestion strings in the popup, one text row each, and the default
 * constructor uses the popup list layout.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;

import java.util.List;

public class PopupSearchAssociationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopupSearchAssociationAdapter() {
        this(R.layout.item_popup_search_list, null);
    }

    public PopupSearchAssociationAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        initialize();
    }

    /**
     * Initialize.
     */
    private void initialize() {

    }

    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        bindSuggestion(helper, item);
    }

    /**
     * Each bind only replaces the row's text, so a row holds no other per-item state.
     */
    protected void bindSuggestion(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
