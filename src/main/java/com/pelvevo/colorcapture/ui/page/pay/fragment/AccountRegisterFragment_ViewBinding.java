/*
 * Binds the register fragment's eight view fields to views found in the source layout and sends
 * clicks on four views to onViewClick through debouncing listeners. Each required lookup throws,
 * naming the quoted field or method, if the id is missing or the view has the wrong type. unbind
 * undoes this: it nulls the fragment's fields, detaches the four listeners, and throws if it is
 * called a second time.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the clicked views itself so unbind can still reach them to detach listeners after the
 * fragment's fields are nulled.
 */
public class AccountRegisterFragment_ViewBinding implements Unbinder {
  public AccountRegisterFragment target;

  public View toLoginView;

  public View getCodeView;

  public View iconTermsPrivacyView;

  /**
   * The active view has no matching field on the fragment; this reference exists only so unbind
   * can remove its listener.
   */
  public View activeView;

  public AccountRegisterFragment_ViewBinding(final AccountRegisterFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, while a view
    // used only as a field is found and type-checked in one call.
    view = Utils.findRequiredView(source, R.id.to_login, "field 'toLogin' and method 'onViewClick'");
    target.toLogin = Utils.castView(view, R.id.to_login, "field 'toLogin'", TextView.class);
    toLoginView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    target.errorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'errorLog'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.txtTermsPrivacy = Utils.findRequiredViewAsType(source, R.id.txt_terms_privacy, "field 'txtTermsPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_terms_privacy, "field 'iconTermsPrivacy' and method 'onViewClick'");
    target.iconTermsPrivacy = Utils.castView(view, R.id.icon_terms_privacy, "field 'iconTermsPrivacy'", SwitchImageView.class);
    iconTermsPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.active, "method 'onViewClick'");
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
  }

  @Override
  public void unbind() {
    AccountRegisterFragment target = this.target;
    // target also marks whether the binding is live, so a repeated unbind fails here before
    // reaching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toLogin = null;
    target.errorLog = null;
    target.phone = null;
    target.password = null;
    target.getCode = null;
    target.inputCode = null;
    target.txtTermsPrivacy = null;
    target.iconTermsPrivacy = null;

    // Removing the listeners drops each view's reference to this binding and, through it, to the
    // fragment.
    toLoginView.setOnClickListener(null);
    toLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    iconTermsPrivacyView.setOnClickListener(null);
    iconTermsPrivacyView = null;
    activeView.setOnClickListener(null);
    activeView = null;
  }
}
