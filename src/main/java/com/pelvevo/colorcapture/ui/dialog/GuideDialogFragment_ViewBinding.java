/*
 * Connects GuideDialogFragment to its view tree with Butter Knife. The constructor looks up the
 * close and btn views and sends clicks on both to the same onViewClicked method. unbind later
 * detaches those listeners and drops every reference. The constructor must run after the content
 * view exists, and unbind may run only once.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideDialogFragment_ViewBinding implements Unbinder {
  public GuideDialogFragment target;

  public View closeView;

  public View btnView;

  public GuideDialogFragment_ViewBinding(final GuideDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names this
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
