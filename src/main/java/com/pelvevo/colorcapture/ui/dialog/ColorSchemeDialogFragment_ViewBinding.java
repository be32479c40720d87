/*
 * Binding that sets the fragment's content list from R.id.content when the fragment's view is
 * bound and nulls it again on unbind, which throws if run twice.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class ColorSchemeDialogFragment_ViewBinding implements Unbinder {
  public ColorSchemeDialogFragment target;

  public ColorSchemeDialogFragment_ViewBinding(ColorSchemeDialogFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FixedHeightRecyclerView.class);
  }

  @Override
  public void unbind() {
    ColorSchemeDialogFragment target = this.target;

    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.content = null;
  }
}
