/*
 * Binding for BindPhoneDialogFragment. The constructor finds each annotated view in the inflated
 * layout by id, casts it to the field's type and stores it in the target. It then puts debounced
 * click listeners on get_code, confirm and edit_bottom_bar_cancel that all call onViewClick.
 * unbind undoes both steps and may run only once per binding.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
    public BindPhoneDialogFragment target;

    /**
     * Kept so unbind can detach the click listeners; without them the views would keep calling
     * into the fragment.
     */
    public View getCodeButton;
    public View confirmButton;
    public View cancelButton;

    public BindPhoneDialogFragment_ViewBinding(BindPhoneDialogFragment target, View source) {
        this.target = target;

        // A required lookup fails when the id is absent from source or the view has another type,
        // so the layout and the fields must stay in step.
        target.errorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'errorLog'", TextView.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        target.getCodeLayout = Utils.findRequiredViewAsType(source, R.id.get_code_layout, "field 'getCodeLayout'", LinearLayout.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
        target.confirmedPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirmed_password_layout, "field 'confirmedPasswordLayout'", LinearLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        View view;
        // get_code is both a bound field and a click target, so it is fetched once as a View, cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClick'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        getCodeButton = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.confirmedPassword = Utils.findRequiredViewAsType(source, R.id.confirmed_password, "field 'confirmedPassword'", EditText.class);

        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_bottom_bar_cancel, "method 'onViewClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneDialogFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;
        target.errorLog = null;
        target.phoneLayout = null;
        target.getCodeLayout = null;
        target.passwordLayout = null;
        target.confirmedPasswordLayout = null;
        target.phone = null;
        target.code = null;
        target.getCode = null;
        target.password = null;
        target.confirmedPassword = null;
        getCodeButton.setOnClickListener(null);
        getCodeButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }

}
