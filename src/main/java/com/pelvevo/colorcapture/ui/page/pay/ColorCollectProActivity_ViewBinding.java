/*
 * Binds ColorCollectProActivity to its layout. Seven view fields are filled from source, and both
 * the restore and close views send debounced clicks to onViewClicked, which switches on the view
 * id. Only these two views are clickable, so they are kept in this object for unbind to detach.
 * unbind nulls the fields and throws if called twice.
 */
package com.pelvevo.colorcapture.ui.page.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorCollectProActivity_ViewBinding implements Unbinder {
  public ColorCollectProActivity target;

  public View viewRestore;

  public View viewClose;

  public ColorCollectProActivity_ViewBinding(final ColorCollectProActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", FixedHeightRecyclerView.class);
    target.imgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", FixedHeightRecyclerView.class);
    // restore is both a field and a click source, so it is found once and then cast to TextView.
    // close has no field and is only found.
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onViewClicked'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", TextView.class);
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemLock = Utils.findRequiredViewAsType(source, R.id.item_lock, "field 'itemLock'", TextView.class);
    target.purchaseInfo = Utils.findRequiredViewAsType(source, R.id.purchase_info, "field 'purchaseInfo'", TextView.class);
    // A missing close view fails binding here, with an exception that names onViewClicked.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ColorCollectProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.title = null;
    target.title2 = null;
    target.orderList = null;
    target.imgList = null;
    target.restore = null;
    target.itemLock = null;
    target.purchaseInfo = null;

    viewRestore.setOnClickListener(null);
    viewRestore = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
