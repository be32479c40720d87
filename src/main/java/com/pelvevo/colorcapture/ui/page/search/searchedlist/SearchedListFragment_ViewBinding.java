/*
 * Assigns SearchedListFragment's recyclerView from the recycler_view view inside source, failing
 * at construction if that view is absent or is not a RecyclerView, and sets the field back to null
 * on unbind.
 */
package com.pelvevo.colorcapture.ui.page.search.searchedlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class SearchedListFragment_ViewBinding implements Unbinder {
    public SearchedListFragment target;

    public SearchedListFragment_ViewBinding(SearchedListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchedListFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
