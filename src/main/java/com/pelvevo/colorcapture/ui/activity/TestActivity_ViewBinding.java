package com.pelvevo.colorcapture.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.R;

import unnamed.aw;
import unnamed.ax;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View tvView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = ax.a(source, R.id.tv, "field 'tv' and method 'onClickView'");
    target.tv = ax.b(view, R.id.tv, "field 'tv'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvView = view;
    view.setOnClickListener(new aw() {
      @Override
      public void a(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.rl = ax.a(source, R.id.rootview, "field 'rl'", RelativeLayout.class);
    target.shineButton = ax.a(source, R.id.shineButton, "field 'shineButton'", ShineButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rl = null;
    target.shineButton = null;

    // Drops the listener, which still holds target through its closure.
    tvView.setOnClickListener(null);
    tvView = null;
  }
}
