/*
 * Connects ColorSquareDetailView's fields to views in its inflated layout by id, checking each
 * view's type, and attaches click listeners to the four value blocks that forward to
 * onViewClicked. hex_value is both a bound field and a click target, while cmyk_value, rgb_value
 * and hsv_value are click targets only and are kept in this object's own fields. unbind clears
 * every target field and detaches the four listeners, and it may run only once.
 */
package com.pelvevo.colorcapture.ui.page.colorsquaredetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorSquareDetailView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public ColorSquareDetailView target;

  /**
   * Views kept only so unbind can detach their click listeners; three of them have no matching
   * field on the target.
   */
  public View cmykValueView;

  public View hexValueView;

  public View rgbValueView;

  public View hsvValueView;

  public ColorSquareDetailView_ViewBinding(final ColorSquareDetailView target, View source) {
    this.target = target;

    View view;
    // Looked up without a type check because the target field is a plain View.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view is not of the given class, and the message names the field.
    target.cmykIcon = Utils.findRequiredViewAsType(source, R.id.cmyk_icon, "field 'cmykIcon'", ImageView.class);
    target.cmykC = Utils.findRequiredViewAsType(source, R.id.cmyk_c, "field 'cmykC'", TextView.class);
    target.cmykM = Utils.findRequiredViewAsType(source, R.id.cmyk_m, "field 'cmykM'", TextView.class);
    target.cmykY = Utils.findRequiredViewAsType(source, R.id.cmyk_y, "field 'cmykY'", TextView.class);
    target.cmykK = Utils.findRequiredViewAsType(source, R.id.cmyk_k, "field 'cmykK'", TextView.class);
    target.rgbIcon = Utils.findRequiredViewAsType(source, R.id.rgb_icon, "field 'rgbIcon'", ImageView.class);
    target.rgbR = Utils.findRequiredViewAsType(source, R.id.rgb_r, "field 'rgbR'", TextView.class);
    target.rgbG = Utils.findRequiredViewAsType(source, R.id.rgb_g, "field 'rgbG'", TextView.class);
    target.rgbB = Utils.findRequiredViewAsType(source, R.id.rgb_b, "field 'rgbB'", TextView.class);
    target.hsvIcon = Utils.findRequiredViewAsType(source, R.id.hsv_icon, "field 'hsvIcon'", ImageView.class);
    target.hsvH = Utils.findRequiredViewAsType(source, R.id.hsv_h, "field 'hsvH'", TextView.class);
    target.hsvS = Utils.findRequiredViewAsType(source, R.id.hsv_s, "field 'hsvS'", TextView.class);
    target.hsvV = Utils.findRequiredViewAsType(source, R.id.hsv_v, "field 'hsvV'", TextView.class);
    target.hexIcon = Utils.findRequiredViewAsType(source, R.id.hex_icon, "field 'hexIcon'", ImageView.class);
    // Found once and used twice: it is cast into the hexValue field and also given a click
    // listener, which is why the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.hex_value, "field 'hexValue' and method 'onViewClicked'");
    target.hexValue = Utils.castView(view, R.id.hex_value, "field 'hexValue'", TextView.class);
    hexValueView = view;
    // Taps go through a debouncing listener, which ignores clicks that come before its posted
    // reset from a previously handled click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appSmallIcon = Utils.findRequiredViewAsType(source, R.id.app_small_icon, "field 'appSmallIcon'", ImageView.class);
    target.cmykName = Utils.findRequiredViewAsType(source, R.id.cmyk_name, "field 'cmykName'", TextView.class);
    target.rgbName = Utils.findRequiredViewAsType(source, R.id.rgb_name, "field 'rgbName'", TextView.class);
    target.hsvName = Utils.findRequiredViewAsType(source, R.id.hsv_name, "field 'hsvName'", TextView.class);
    target.hexName = Utils.findRequiredViewAsType(source, R.id.hex_name, "field 'hexName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // No target field receives this view; the click listener is its only binding, matching the
    // cmyk_value case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.cmyk_value, "method 'onViewClicked'");
    cmykValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rgb_value, "method 'onViewClicked'");
    rgbValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsv_value, "method 'onViewClicked'");
    hsvValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColorSquareDetailView target = this.target;
    // Guards against a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the page's views.
    target.background = null;
    target.cmykIcon = null;
    target.cmykC = null;
    target.cmykM = null;
    target.cmykY = null;
    target.cmykK = null;
    target.rgbIcon = null;
    target.rgbR = null;
    target.rgbG = null;
    target.rgbB = null;
    target.hsvIcon = null;
    target.hsvH = null;
    target.hsvS = null;
    target.hsvV = null;
    target.hexIcon = null;
    target.hexValue = null;
    target.appSmallIcon = null;
    target.cmykName = null;
    target.rgbName = null;
    target.hsvName = null;
    target.hexName = null;
    target.name = null;

    // Removing the listeners stops the value views from calling back into the released target.
    hexValueView.setOnClickListener(null);
    hexValueView = null;
    cmykValueView.setOnClickListener(null);
    cmykValueView = null;
    rgbValueView.setOnClickListener(null);
    rgbValueView = null;
    hsvValueView.setOnClickListener(null);
    hsvValueView = null;
  }
}
