/*
 * Assigns the three child views of EditColorButtonView by id, with findRequiredViewAsType failing
 * when a view is missing or has the wrong type, and clears those fields on unbind. unbind nulls
 * the stored target first, so a second call throws IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class EditColorButtonView_ViewBinding implements Unbinder {
  public EditColorButtonView target;

  public EditColorButtonView_ViewBinding(EditColorButtonView target, View source) {
    this.target = target;

    target.ivLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'ivLock'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditColorButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.name = null;
    target.ivSetting = null;
  }
}
