/*
 * Binds ServicePrivateDialogFragment with Butter Knife. It sets the fragment's content TextView
 * and sends yes_btn and no_btn clicks to onViewClicked. unbind clears content and both listeners,
 * and it throws if called again.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServicePrivateDialogFragment_ViewBinding implements Unbinder {
  public ServicePrivateDialogFragment target;

  public View yesBtnView;

  public View noBtnView;

  public ServicePrivateDialogFragment_ViewBinding(final ServicePrivateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The view at R.id.content must be a TextView, or binding fails with an error that names the
    // content field.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes_btn, "method 'onViewClicked'");
    yesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_btn, "method 'onViewClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of target keeps the fragment reachable, so content can be cleared after
    // this.target is set to null.
    ServicePrivateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;
  }
}
