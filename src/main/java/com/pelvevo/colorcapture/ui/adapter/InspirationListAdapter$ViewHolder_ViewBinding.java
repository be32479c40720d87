/*
 * Fills the five view fields of InspirationListAdapter.ViewHolder from an item_inspiration row,
 * and clears them again on unbind. The holder's constructor starts this through ButterKnife.bind,
 * so every field is set before bindView reads the holder from the view tag. A second unbind throws
 * because target is already null.
 */
package com.pelvevo.colorcapture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class InspirationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public InspirationListAdapter.ViewHolder target;

    public InspirationListAdapter$ViewHolder_ViewBinding(InspirationListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup casts to the declared widget type; a missing id makes the lookup fail, with
        // the quoted text naming the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listSize = Utils.findRequiredViewAsType(source, R.id.list_size, "field 'listSize'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspirationListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields lets a repeated call be detected while the holder's
        // views are still released.
        this.target = null;

        target.title = null;
        target.listSize = null;
        target.more = null;
        target.lock = null;
        target.list = null;
    }
}
