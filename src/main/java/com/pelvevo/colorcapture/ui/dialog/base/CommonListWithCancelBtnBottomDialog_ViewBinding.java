/*
 * Binds the list and cancel fields of CommonListWithCancelBtnBottomDialog from source, throwing if
 * an id is missing. Debounced cancel clicks go to onViewClicked. The cancel view is also kept here
 * so unbind can remove its listener after clearing the fragment's fields; a second unbind throws
 * because target is set to null the first time.
 */
package com.pelvevo.colorcapture.ui.dialog.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonListWithCancelBtnBottomDialog_ViewBinding implements Unbinder {
  public CommonListWithCancelBtnBottomDialog target;

  public View cancelView;

  public CommonListWithCancelBtnBottomDialog_ViewBinding(
      final CommonListWithCancelBtnBottomDialog target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_bottom_bar_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view,
        R.id.edit_bottom_bar_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonListWithCancelBtnBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.cancel = null;

    // Removing the listener stops the view from reaching the fragment through the anonymous
    // listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
