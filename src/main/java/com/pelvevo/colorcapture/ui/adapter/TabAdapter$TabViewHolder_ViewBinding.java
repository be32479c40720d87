/*
 * Fills TabAdapter.TabViewHolder.name from a tab item view and nulls it on unbind. Unbinding twice
 * throws, because target is cleared first.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class TabAdapter$TabViewHolder_ViewBinding implements Unbinder {
    public TabAdapter.TabViewHolder target;

    public TabAdapter$TabViewHolder_ViewBinding(TabAdapter.TabViewHolder target, View source) {
        this.target = target;

        // Fails if the item view has no R.id.name TextView.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        TabAdapter.TabViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
    }
}
