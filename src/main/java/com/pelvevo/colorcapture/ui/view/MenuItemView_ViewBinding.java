/*
 * Assigns the icon and label of MenuItemView by id, with findRequiredViewAsType failing on a
 * missing or mistyped view, and clears both fields on unbind. The target is nulled first, so a
 * second unbind throws IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class MenuItemView_ViewBinding implements Unbinder {
  public MenuItemView target;

  public MenuItemView_ViewBinding(MenuItemView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
