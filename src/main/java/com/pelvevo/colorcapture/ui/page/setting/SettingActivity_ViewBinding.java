/*
 * Binds SettingActivity's view fields and click handlers to views found under a given root, and
 * undoes this in unbind. The constructor looks up each required view and fails, naming the quoted
 * field or method, if a view is missing or has the wrong type. Both clickable views go to
 * onViewClicked through debounced listeners, and they are kept in fields so unbind can detach
 * those listeners.
 */
package com.pelvevo.colorcapture.ui.page.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.suke.widget.SwitchButton;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View viewLanguageLayout;

  public View viewResetInspiredBtn;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", ToolbarView.class);
    target.hexSwitch = Utils.findRequiredViewAsType(source, R.id.hex_switch, "field 'hexSwitch'", SwitchButton.class);
    target.resetInspiredLayout = Utils.findRequiredViewAsType(source, R.id.reset_inspired_layout, "field 'resetInspiredLayout'", ConstraintLayout.class);
    target.languageChoose = Utils.findRequiredViewAsType(source, R.id.language_choose, "field 'languageChoose'", TextView.class);
    // Both click targets share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.reset_inspired_btn, "method 'onViewClicked'");
    viewResetInspiredBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_layout, "method 'onViewClicked'");
    viewLanguageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind works once. The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.hexSwitch = null;
    target.resetInspiredLayout = null;
    target.languageChoose = null;

    // Clearing the listeners releases the anonymous classes, which hold the activity through the
    // captured target.
    viewResetInspiredBtn.setOnClickListener(null);
    viewResetInspiredBtn = null;
    viewLanguageLayout.setOnClickListener(null);
    viewLanguageLayout = null;
  }
}
