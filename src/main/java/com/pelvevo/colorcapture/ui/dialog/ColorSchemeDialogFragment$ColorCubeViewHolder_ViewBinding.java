/*
 * Binding for ColorSchemeDialogFragment.ColorCubeViewHolder that fills itemLayout and itemView
 * from the row view by id when the holder is built; unbind clears them and throws when called a
 * second time.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class ColorSchemeDialogFragment$ColorCubeViewHolder_ViewBinding implements Unbinder {
  public ColorSchemeDialogFragment.ColorCubeViewHolder target;

  public ColorSchemeDialogFragment$ColorCubeViewHolder_ViewBinding(ColorSchemeDialogFragment.ColorCubeViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
  }

  @Override
  public void unbind() {
    ColorSchemeDialogFragment.ColorCubeViewHolder target = this.target;

    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // target is nulled first, which is what makes the repeat call fail.
    this.target = null;
    target.itemLayout = null;
    target.itemView = null;
  }
}
