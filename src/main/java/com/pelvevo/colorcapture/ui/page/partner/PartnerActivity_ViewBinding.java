/*
 * Binds PartnerActivity to its layout: the RecyclerView goes into the list field, and the back
 * view sends debounced clicks to onViewClicked. The back view is kept here so unbind can remove
 * its listener; a second unbind throws.
 */
package com.pelvevo.colorcapture.ui.page.partner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartnerActivity_ViewBinding implements Unbinder {
  public PartnerActivity target;

  public View viewBack;

  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if list is missing or is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
