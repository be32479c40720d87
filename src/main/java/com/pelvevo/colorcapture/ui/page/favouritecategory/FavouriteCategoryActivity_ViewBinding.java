/*
 * Connects FavouriteCategoryActivity to its layout. It finds the category list for the activity
 * field and sends clicks on the close and new_category views to onViewClick through debouncing
 * listeners. It keeps both views so unbind can detach their listeners. unbind also clears the
 * target and the list field, and a second call throws IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.page.favouritecategory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavouriteCategoryActivity_ViewBinding implements Unbinder {
    public FavouriteCategoryActivity target;

    public View closeButton;
    public View newCategoryButton;

    public FavouriteCategoryActivity_ViewBinding(FavouriteCategoryActivity target, View source) {
        this.target = target;
        target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        closeButton = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on new_category
        // does not open two create dialogs.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        newCategoryButton = Utils.findRequiredView(source, R.id.new_category, "method 'onViewClick'");
        newCategoryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FavouriteCategoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.categoryList = null;

        // Listeners are removed before the views are released so the views no longer route clicks
        // to the activity.
        closeButton.setOnClickListener(null);
        closeButton = null;
        newCategoryButton.setOnClickListener(null);
        newCategoryButton = null;
    }
}
