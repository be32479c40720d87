/*
 * Binds the login form's seven view fields into the fragment and sends clicks on five views, two
 * of which have no field, to onViewClicked through debouncing listeners. Each clickable view is
 * stored in its own field so that unbind can detach exactly those listeners. unbind then clears
 * every field, and it may be called only once.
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

public class AccountLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
     */
    public AccountLoginFragment target;

    public View toRegisterView;
    public View activeBtnView;
    public View iconTermsView;
    public View resetPasswordView;
    public View wechatLoginView;

    public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
        this.target = target;

        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // id fails at bind time rather than later.
        View registerView = Utils.findRequiredView(source, R.id.to_register, "field 'toRegister' and method 'onViewClicked'");
        // castView checks the same instance against TextView; the untyped reference is reused
        // below for the listener.
        target.toRegister = Utils.castView(registerView, R.id.to_register, "field 'toRegister'", TextView.class);

        target.username = Utils.findRequiredViewAsType(source, R.id.phone, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        View activeBtn = Utils.findRequiredView(source, R.id.active_btn, "field 'activeBtn' and method 'onViewClicked'");
        target.activeBtn = Utils.castView(activeBtn, R.id.active_btn, "field 'activeBtn'", TextView.class);
        target.txtTermsPrivacy =
                Utils.findRequiredViewAsType(source, R.id.txt_terms_privacy,

                        "field" + " 'txtTermsPrivacy'", TextView.class);


        View iconT = Utils.findRequiredView(source, R.id.icon_terms_privacy, "field 'iconTermsPrivacy' and method 'onViewClicked'");
        target.iconTermsPrivacy = Utils.castView(iconT,
                R.id.icon_terms_privacy, "field 'iconTermsPrivacy'",
                SwitchImageView.class);

        // reset_password and wechat_login exist only as click targets; the fragment has no fields
        // for them.
        resetPasswordView = Utils.findRequiredView(source, R.id.reset_password, "method 'onViewClicked'");
        wechatLoginView = Utils.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");

        toRegisterView = registerView;
        // Every listener forwards to the same onViewClicked, which switches on the view id.
        // Debouncing drops a repeat click that arrives before the first one is handled, so a
        // double tap on the submit button does not send two logins.
        toRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        activeBtnView = activeBtn;
        activeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        iconTermsView = iconT;
        iconTermsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        resetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        wechatLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        AccountLoginFragment target = this.target;
        // Throws on a second unbind; clearing the fields and listeners below frees the fragment
        // from the view tree.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.error = null;
        target.toRegister = null;
        target.username = null;
        target.password = null;
        target.activeBtn = null;
        target.txtTermsPrivacy = null;
        target.iconTermsPrivacy = null;

        toRegisterView.setOnClickListener(null);
        toRegisterView = null;

        activeBtnView.setOnClickListener(null);
        activeBtnView = null;

        iconTermsView.setOnClickListener(null);
        iconTermsView = null;

        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;

        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;

    }
}
