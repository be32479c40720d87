/*
 * Connects MenuActivity's annotated fields and click handler to the views of a given hierarchy.
 * The constructor looks up each view by id, assigns the typed ones to the activity, and gives
 * every clickable one a debouncing listener that forwards to OnViewClick. Each clickable view is
 * also kept in a field so unbind can detach its listener. unbind clears the activity's view fields
 * and this object's own references, and it can succeed only once.
 */
package com.pelvevo.colorcapture.ui.page.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null here to detect a second call.
   */
  private MenuActivity activity;

  private View closeView;

  private View emailView;

  private View shareAppView;

  private View extraItemView;

  private View emailItemView;

  private View homeLinkView;

  private View guideLinkView;

  private View privacyLinkView;

  private View termsLinkView;

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity activity, View view) {
    this.activity = activity;
    activity.tvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The close view both fills ivClose and forwards clicks, so it is looked up once and then cast
    // to the field's type.
    View closeBtn = Utils.findRequiredView(view, R.id.tv_close, "field 'ivClose' and method 'OnViewClick'");
    activity.ivClose = Utils.castView(closeBtn, R.id.tv_close, "field 'ivClose'", ImageView.class);
    closeView = closeBtn;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after each handled click. As a result, a rapid double tap reaches
    // OnViewClick once.
    closeBtn.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    View emailBtn = Utils.findRequiredView(view, R.id.tv_email, "field 'tvSendEmail' and method 'OnViewClick'");
    activity.tvSendEmail = Utils.castView(emailBtn, R.id.tv_email, "field 'tvSendEmail'", TextView.class);
    emailView = emailBtn;
    emailBtn.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    View shareBtn = Utils.findRequiredView(view, R.id.rl_share_app, "field 'rlShareApp' and method 'OnViewClick'");
    activity.rlShareApp = Utils.castView(shareBtn, R.id.rl_share_app, "field 'rlShareApp'", RelativeLayout.class);
    shareAppView = shareBtn;
    shareBtn.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    activity.viewLineShareApp = Utils.findRequiredView(view, R.id.view_line_share_app, "field 'viewLineShareApp'");
    // This view is found by a numeric id rather than a named constant. It only gets a click
    // listener and is not stored on the activity.
    extraItemView = Utils.findRequiredView(view, 2131165373, "method 'OnViewClick'");
    extraItemView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    // The remaining views are wired only for clicks and have no activity field, so this object
    // holds their only references here for unbind.
    emailItemView = Utils.findRequiredView(view, R.id.ll_email, "method 'OnViewClick'");
    emailItemView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    homeLinkView = Utils.findRequiredView(view, R.id.ll_home, "method 'OnViewClick'");
    homeLinkView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    guideLinkView = Utils.findRequiredView(view, R.id.ll_guide, "method 'OnViewClick'");
    guideLinkView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    privacyLinkView = Utils.findRequiredView(view, R.id.ll_privacy, "method 'OnViewClick'");
    privacyLinkView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
    termsLinkView = Utils.findRequiredView(view, R.id.ll_terms, "method 'OnViewClick'");
    termsLinkView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          activity.OnViewClick(v);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and the field is cleared first, so a second unbind fails
    // at the check above instead of running again.
    MenuActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these fields drops the activity's references to its views once bindings are cleared.
    activity.tvVersion = null;
    activity.ivClose = null;
    activity.tvSendEmail = null;
    activity.rlShareApp = null;
    activity.viewLineShareApp = null;

    // Removing each listener frees the anonymous listeners, which hold the activity, from their
    // views. Each reference is then nulled.
    closeView.setOnClickListener(null);
    closeView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    extraItemView.setOnClickListener(null);
    extraItemView = null;
    emailItemView.setOnClickListener(null);
    emailItemView = null;
    homeLinkView.setOnClickListener(null);
    homeLinkView = null;
    guideLinkView.setOnClickListener(null);
    guideLinkView = null;
    privacyLinkView.setOnClickListener(null);
    privacyLinkView = null;
    termsLinkView.setOnClickListener(null);
    termsLinkView = null;
  }
}
