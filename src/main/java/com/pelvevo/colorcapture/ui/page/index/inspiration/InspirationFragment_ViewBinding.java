/*
 * Wires the fragment's toolbar and list fields to views in the inflated layout and clears them
 * again on unbind. A missing id or a wrong view type makes the constructor fail rather than leave
 * a field null.
 */
package com.pelvevo.colorcapture.ui.page.index.inspiration;

import android.view.View;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightMockListView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import butterknife.internal.Utils;

public class InspirationFragment_ViewBinding implements Unbinder {
  public InspirationFragment target;

  public InspirationFragment_ViewBinding(InspirationFragment target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", ToolbarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FixedHeightMockListView.class);
  }

  @Override
  public void unbind() {
    InspirationFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.content = null;
  }
}
