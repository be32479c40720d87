/*
 * Binds UnregisterDialogFragment with Butter Knife. The confirm view serves as the fragment's
 * confirm field and as a click source, and the cancel view is only a click source. Both clicks go
 * to onViewClick. unbind clears the field and both listeners, and it can run only once.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnregisterDialogFragment_ViewBinding implements Unbinder {
  public UnregisterDialogFragment target;

  public View confirmView;

  public View cancelView;

  public UnregisterDialogFragment_ViewBinding(final UnregisterDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    // castView reuses the view already found and checks that it is a TextView, so one lookup
    // serves both the field and the listener.
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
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
    // The local keeps the fragment reachable, so its confirm field can be cleared after
    // this.target is nulled.
    UnregisterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
