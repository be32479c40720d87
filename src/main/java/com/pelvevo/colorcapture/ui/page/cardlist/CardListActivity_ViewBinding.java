/*
 * Fills CardListActivity's recyclerView and toolBarView from the inflated layout, throwing if
 * either id is missing or holds another view type, and unbind nulls both again. No listeners are
 * set, so unbind only clears fields; once target is null, a further unbind throws
 * IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.page.cardlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import butterknife.internal.Utils;

public class CardListActivity_ViewBinding implements Unbinder {
    public CardListActivity target;

    public CardListActivity_ViewBinding(CardListActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBarView'", ToolbarView.class);
    }

    @Override
    public void unbind() {
        CardListActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.toolBarView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
