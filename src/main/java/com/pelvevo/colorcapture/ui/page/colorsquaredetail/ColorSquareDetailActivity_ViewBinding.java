/*
 * Connects ColorSquareDetailActivity to its layout: each bound view is looked up by id and stored
 * in the matching field, and back, color_scheme and export get click listeners that forward to
 * onViewClick. unbind undoes both, clearing the fields and detaching the listeners.
 */
package com.pelvevo.colorcapture.ui.page.colorsquaredetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.lz.base.ui.loopviewpager.LoopViewPager;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorSquareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  public ColorSquareDetailActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  public View backView;

  public View colorSchemeView;

  public View exportView;

  public ColorSquareDetailActivity_ViewBinding(final ColorSquareDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the layout has no view with this id, and
    // the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that come before the reset it posts after a handled
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_scheme, "field 'colorScheme' and method 'onViewClick'");
    target.colorScheme = Utils.castView(view, R.id.color_scheme, "field 'colorScheme'", ImageView.class);
    colorSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export, "field 'export' and method 'onViewClick'");
    target.export = Utils.castView(view, R.id.export, "field 'export'", ImageView.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LoopViewPager.class);
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ColorSquareDetailActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.colorScheme = null;
    target.export = null;
    target.content = null;
    target.rlStatusBar = null;

    // Removing the listeners stops the views from calling back into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    colorSchemeView.setOnClickListener(null);
    colorSchemeView = null;
    exportView.setOnClickListener(null);
    exportView = null;
  }
}
