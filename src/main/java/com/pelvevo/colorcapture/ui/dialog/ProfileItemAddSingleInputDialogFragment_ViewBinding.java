/*
 * Binds ProfileItemAddSingleInputDialogFragment with Butter Knife. It writes the title, errorLog
 * and input views straight into the fragment's fields and sends confirm and cancel clicks to
 * onViewClick. unbind reverses this by nulling those fields and the click listeners, and it can
 * run only once.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileItemAddSingleInputDialogFragment_ViewBinding implements Unbinder {
  public ProfileItemAddSingleInputDialogFragment target;

  public View confirmView;

  public View cancelView;

  public ProfileItemAddSingleInputDialogFragment_ViewBinding(
      final ProfileItemAddSingleInputDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType requires the id and also checks the view's class, so it fails if the
    // layout has a plain View where a TextView is expected.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'errorLog'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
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
    // target is copied to a local before the field is cleared, so the fragment's view fields can
    // still be reset below.
    ProfileItemAddSingleInputDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.errorLog = null;
    target.input = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
