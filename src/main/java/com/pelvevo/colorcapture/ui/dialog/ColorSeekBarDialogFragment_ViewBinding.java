/*
 * Wires ColorSeekBarDialogFragment to its inflated root. The constructor looks up six views by id
 * and expected type and stores them on the fragment. It also routes the close, reset, random and
 * save buttons through debouncing click listeners to onViewClicked. unbind reverses all of this:
 * it clears the fragment's view fields, detaches the four click listeners and drops every
 * reference it holds. It can run only once per binding.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ColorSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorSeekBarDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  public ColorSeekBarDialogFragment target;

  public View viewBtnClose;

  public View viewBtnReset;

  public View viewBtnRandom;

  public View viewIvSave;

  public ColorSeekBarDialogFragment_ViewBinding(final ColorSeekBarDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view is not of the given
    // type. The quoted text names the field in that error.
    target.curColorView = Utils.findRequiredViewAsType(source, R.id.cur_color_view, "field 'curColorView'", EditText.class);
    target.colorSeekBarHue = Utils.findRequiredViewAsType(source, R.id.color_seek_bar1, "field 'colorSeekBarHue'", ColorSeekBar.class);
    target.colorSeekBarSat = Utils.findRequiredViewAsType(source, R.id.color_seek_bar2, "field 'colorSeekBarSat'", ColorSeekBar.class);
    target.colorSeekBarVal = Utils.findRequiredViewAsType(source, R.id.color_seek_bar3, "field 'colorSeekBarVal'", ColorSeekBar.class);
    target.topTools = Utils.findRequiredViewAsType(source, R.id.top_tools, "field 'topTools'", FixedHeightRecyclerView.class);
    target.ivRandom = Utils.findRequiredViewAsType(source, R.id.iv_random, "field 'ivRandom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    // Button views are kept so unbind can detach their listeners later.
    viewBtnClose = view;
    // A debouncing listener ignores rapid repeat taps, so one tap on close or save cannot run
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_random, "method 'onViewClicked'");
    viewBtnRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ColorSeekBarDialogFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curColorView = null;
    target.colorSeekBarHue = null;
    target.colorSeekBarSat = null;
    target.colorSeekBarVal = null;
    target.topTools = null;
    target.ivRandom = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnRandom.setOnClickListener(null);
    viewBtnRandom = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
