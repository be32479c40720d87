/*
 * Binds the reset fragment's five view fields and attaches debouncing click listeners to get_code,
 * confirm and login, all of which call onViewClicked. get_code is the only view that is both a
 * field and a click target. confirm and login are held only in this class, for unbind to detach.
 * unbind clears the fields and listeners and throws on a second call.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountResetPasswordFragment_ViewBinding implements Unbinder {
  public AccountResetPasswordFragment target;

  public View getCodeView;

  public View confirmView;

  public View loginView;

  public AccountResetPasswordFragment_ViewBinding(final AccountResetPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // Views used only as fields are looked up and type-checked in one call; a missing id or a
    // wrong type throws with the quoted field name.
    target.errorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'errorLog'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // confirm and login have no fragment field, so only the method name appears in the lookup's
    // error text.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  public void unbind() {
    AccountResetPasswordFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here
    // before it reaches the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLog = null;
    target.phone = null;
    target.inputCode = null;
    target.password = null;
    target.getCode = null;

    // Detaching each listener drops that view's reference back to this binding and the fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
