/*
 * Fills CommonListDialog's title and list fields from source and throws if either id is missing.
 * unbind clears both fields; calling it twice throws because target is set to null the first time.
 */
package com.pelvevo.colorcapture.ui.dialog.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class CommonListDialog_ViewBinding implements Unbinder {
  public CommonListDialog target;

  public CommonListDialog_ViewBinding(CommonListDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;
  }
}
