/*
 * Connects SearchActivity's layout to its fields. The constructor finds each view by id in source,
 * stores it on the target, and routes clicks on clear_input and tv_search through debounced
 * listeners to OnViewClick. unbind undoes this by setting the target fields to null and detaching
 * both listeners, and it may run only once.
 */
package com.pelvevo.colorcapture.ui.page.search.mainsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    /**
     * Kept only so that unbind can detach its click listener, since tv_search has no field on the
     * activity.
     */
    public View viewTvSearch;

    public View viewClearInput;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.inputSearch = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'inputSearch'", EditText.class);
        // One lookup serves both the field and the click binding, so the error text names both.
        view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'OnViewClick'");
        target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
        viewClearInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        target.searchAssociationList = Utils.findRequiredViewAsType(source, R.id.search_association_list, "field 'searchAssociationList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnViewClick'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.inputSearch = null;
        target.clearInput = null;
        target.searchAssociationList = null;
        viewClearInput.setOnClickListener(null);
        viewClearInput = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
