/*
 * Binds PayTypeFragment's views and clicks. The title, error text, code field and price are looked
 * up and assigned into the fragment. The alipay and wechat layouts are assigned to fields and also
 * given click listeners, while the active button gets only a listener. All three clicks reach
 * onViewClicked through debouncing listeners. The clickable views are kept so unbind can detach
 * their listeners after clearing the fragment's fields; unbind runs once, and a second call
 * throws.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayTypeFragment_ViewBinding implements Unbinder {
    public PayTypeFragment target;

    /**
     * Kept only so unbind can detach its listener, because the fragment has no field for the
     * active button.
     */
    public View viewActive;

    public View viewAlipay;

    public View viewWechat;

    public PayTypeFragment_ViewBinding(final PayTypeFragment target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.errorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'errorLog'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // One lookup serves both the field and the click listener. castView only checks the type
        // of the view already found.
        view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
        target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", LinearLayout.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
        target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", LinearLayout.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.active, "method 'onViewClicked'");
        viewActive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        PayTypeFragment target = this.target;
        // A null target marks a binding that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.errorLog = null;
        target.code = null;
        target.price = null;
        target.alipay = null;
        target.wechat = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // holding a reference to it after unbind.
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewActive.setOnClickListener(null);
        viewActive = null;
    }
}
