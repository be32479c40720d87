/*
 * Connects FavouriteCategoryNewOrEditDialogFragment to its inflated root. The constructor assigns
 * the title and input fields by id and type, and sends clicks on yes and no through debouncing
 * listeners to onViewClick. unbind clears those fields and listeners, and throws if it is called a
 * second time.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavouriteCategoryNewOrEditDialogFragment_ViewBinding implements Unbinder {
  public FavouriteCategoryNewOrEditDialogFragment target;

  public View viewYes;

  public View viewNo;

  public FavouriteCategoryNewOrEditDialogFragment_ViewBinding(
      final FavouriteCategoryNewOrEditDialogFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The yes and no views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.yes, "method 'onViewClick'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onViewClick'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteCategoryNewOrEditDialogFragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.input = null;

    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
  }
}
