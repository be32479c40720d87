/*
 * Connects TodayActivity's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id into the target's fields and routes debounced
 * clicks on the close and inspiration views to onViewClicked. unbind reverses this by clearing the
 * fields and listeners.
 */
package com.pelvevo.colorcapture.ui.page.today;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.R;

import link.fls.swipestack.SwipeStack;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayActivity_ViewBinding implements Unbinder {
  public TodayActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  public View toInspirationView;

  public View closeView;

  public TodayActivity_ViewBinding(final TodayActivity target, View source) {
    this.target = target;

    View view;
    target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipe_stack, "field 'swipeStack'", SwipeStack.class);
    target.sbClose = Utils.findRequiredViewAsType(source, R.id.sb_close, "field 'sbClose'", ShineButton.class);
    target.sbSave = Utils.findRequiredViewAsType(source, R.id.sb_save, "field 'sbSave'", ShineButton.class);
    target.viewTodayEmpty = Utils.findRequiredView(source, R.id.view_today_empty, "field 'viewTodayEmpty'");
    // This view is both a bound field and a click target, so it is looked up once as a View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.to_inspiration, "field 'toInspiration' and method 'onViewClicked'");
    target.toInspiration = Utils.castView(view, R.id.to_inspiration, "field 'toInspiration'", TextView.class);
    toInspirationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TodayActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeStack = null;
    target.sbClose = null;
    target.sbSave = null;
    target.viewTodayEmpty = null;
    target.toInspiration = null;

    toInspirationView.setOnClickListener(null);
    toInspirationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
