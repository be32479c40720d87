/*
 * Assigns SearchRecordFragment's hot search title, tag flow and history list from their ids inside
 * source, failing at construction if any of these views is absent or of the wrong type. All three
 * fields are set back to null on unbind.
 */
package com.pelvevo.colorcapture.ui.page.search.searchrecord;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class SearchRecordFragment_ViewBinding implements Unbinder {
    public SearchRecordFragment target;

    public SearchRecordFragment_ViewBinding(SearchRecordFragment target, View source) {
        this.target = target;

        target.hotSearchTitle = Utils.findRequiredViewAsType(source, R.id.hot_search_title, "field 'hotSearchTitle'", TextView.class);
        target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", TagFlowLayout.class);
        target.rvSearchRecord = Utils.findRequiredViewAsType(source, R.id.search_record, "field 'rvSearchRecord'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchRecordFragment target = this.target;
        // Unbinding twice throws. The first call drops the target reference so the views are
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotSearchTitle = null;
        target.searchHot = null;
        target.rvSearchRecord = null;
    }
}
