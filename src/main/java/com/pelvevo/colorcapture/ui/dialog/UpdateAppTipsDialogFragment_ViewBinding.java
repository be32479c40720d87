/*
 * Connects the update tips layout to UpdateAppTipsDialogFragment. The constructor looks up the
 * title, left, right and close views in source and stores the typed ones in the fragment's fields.
 * It also routes clicks on the three clickable views to onViewClicked. References to those
 * clickable views are kept here so unbind can detach their listeners as well as clear the
 * fragment's fields; unbind may run only once.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class UpdateAppTipsDialogFragment_ViewBinding implements Unbinder {
  public UpdateAppTipsDialogFragment target;

  public View leftBtnView;

  public View rightBtnView;

  public View closeView;

  public UpdateAppTipsDialogFragment_ViewBinding(final UpdateAppTipsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source; the quoted text names the
    // field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view,
        R.id.left_btn, "field 'leftBtn'", TextView.class);
    leftBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view,
        R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view has no field on the fragment, so only its reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppTipsDialogFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.leftBtn = null;
    target.rightBtn = null;

    // Clearing each listener stops the views from reaching the fragment through the anonymous
    // listeners.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
