/*
 * Connects TestActivity's fields to views found under a source view and routes clicks on the text
 * view to onClickView; unbind undoes both.
 */
package com.pelvevo.colorcapture.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View tvView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing and uses the description string in its
    // message. The view is kept in tvView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClickView'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards a click to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rl'", RelativeLayout.class);
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.shineButton, "field 'shineButton'", ShineButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Clearing target on the first call makes a second unbind fail with this exception instead of
    // clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rl = null;
    target.shineButton = null;

    tvView.setOnClickListener(null);
    tvView = null;
  }
}
