/*
 * Binding for ColorSchemeDialogFragment.ContentItemViewHolder. The constructor looks up the title
 * text, the nested color grid and the favourite icon by id, casts each to its field's type and
 * fails when one is missing. unbind nulls all three and throws if the binding was already cleared.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import butterknife.internal.Utils;

public class ColorSchemeDialogFragment$ContentItemViewHolder_ViewBinding implements Unbinder {
  public ColorSchemeDialogFragment.ContentItemViewHolder target;

  public ColorSchemeDialogFragment$ContentItemViewHolder_ViewBinding(
      ColorSchemeDialogFragment.ContentItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.colorList = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'colorList'", FixedHeightRecyclerView.class);
    target.ivFavourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'ivFavourite'", SwitchImageView.class);
  }

  @Override
  public void unbind() {
    ColorSchemeDialogFragment.ContentItemViewHolder target = this.target;

    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling target first turns any later unbind into an IllegalStateException.
    this.target = null;
    target.title = null;
    target.colorList = null;
    target.ivFavourite = null;
  }
}
