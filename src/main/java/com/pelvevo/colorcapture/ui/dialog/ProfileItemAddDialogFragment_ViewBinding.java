/*
 * Binds ProfileItemAddDialogFragment's confirm and edit_bottom_bar_cancel views with Butter Knife
 * and sends clicks on both to onViewClick. unbind removes both listeners and clears the
 * references, and it throws if called a second time.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileItemAddDialogFragment_ViewBinding implements Unbinder {
  public ProfileItemAddDialogFragment target;

  public View confirmView;

  public View cancelView;

  public ProfileItemAddDialogFragment_ViewBinding(final ProfileItemAddDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Both views are required, so binding throws if either id is missing from source.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_bottom_bar_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked first, so a repeated unbind fails before it touches the view fields that
    // are already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
