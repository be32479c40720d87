/*
 * Binds OfficeGroupDialogFragment's close and wechat_group views with Butter Knife and sends
 * clicks on either to onViewClick, which tells them apart by view id. unbind detaches both
 * listeners and clears the references. A second call to unbind throws because target is already
 * null.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfficeGroupDialogFragment_ViewBinding implements Unbinder {
  public OfficeGroupDialogFragment target;

  public View closeView;

  public View wechatGroupView;

  public OfficeGroupDialogFragment_ViewBinding(final OfficeGroupDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
    closeView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that follows too closely on another
    // one, so a quick double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_group, "method 'onViewClick'");
    wechatGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    wechatGroupView.setOnClickListener(null);
    wechatGroupView = null;
  }
}
