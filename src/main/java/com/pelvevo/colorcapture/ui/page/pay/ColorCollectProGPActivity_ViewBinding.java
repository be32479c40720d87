/*
 * Binds the Pro page's views into the activity's fields and routes clicks on close and restore to
 * onViewClicked through debouncing listeners; unbind undoes both.
 */
package com.pelvevo.colorcapture.ui.page.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorCollectProGPActivity_ViewBinding implements Unbinder {
    public ColorCollectProGPActivity target;

    /**
     * Kept only so unbind can detach the listeners; close has no field on the activity, only the
     * click method.
     */
    public View restoreView;
    public View closeView;


    public ColorCollectProGPActivity_ViewBinding(final ColorCollectProGPActivity target, View
            source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", FixedHeightRecyclerView.class);
        target.imgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", FixedHeightRecyclerView.class);
        // Looked up once as a plain View so that the same instance serves both the typed restore
        // field and the click listener.
        View restoreview = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onViewClicked'");
        target.restore = Utils.castView(restoreview, R.id.restore, "field 'restore'",
                TextView.class);
        restoreView = restoreview;

        target.itemLock =
                Utils.findRequiredViewAsType(source, R.id.item_lock, "field 'itemLock'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");

        // The debouncing listener drops a further click that arrives before the current one has
        // been handled, so a double tap does not start two restores.
        restoreview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ColorCollectProGPActivity target = this.target;
        // A second unbind throws. The target reference is cleared first, and removing the
        // listeners below means the view tree no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.title2 = null;
        target.orderList = null;
        target.imgList = null;
        target.restore = null;
        target.itemLock = null;

        restoreView.setOnClickListener(null);
        restoreView = null;
        closeView.setOnClickListener(null);
        closeView = null;


    }
}
