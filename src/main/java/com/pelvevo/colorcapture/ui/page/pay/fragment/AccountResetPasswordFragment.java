/*
 * Runs a password reset form in which onViewClicked sends each tap to an SMS request, a validated
 * submit or an event post. submitResetPassword checks phone, code and password, hashes a valid
 * password with MD5 and sends it in both password slots of ResetPasswordRequest. The SMS request
 * starts from the countdown task's onStart, and a failed request cancels the countdown and
 * restores the get_code button. Every request adds its subscription to compositeDisposable, and
 * onDestroyView cancels those together with the timer.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.ResetPasswordRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.BaseFragment;
import unnamed.CountdownTimer;
import unnamed.PhoneUtils;
import unnamed.ProActiveEvent;
import unnamed.Validator;

/**
 * Password reset page: takes phone, SMS code and a new password, and on success shows a toast and
 * posts PageEvent(1). compositeDisposable is created in the constructor rather than in onCreate as
 * on the register page, and it is cleared in onDestroyView.
 */
public class AccountResetPasswordFragment extends BaseFragment {

    @BindView(R.id.error_log)
    public TextView errorLog;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.input_code)
    public EditText inputCode;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.get_code)
    public TextView getCode;
    public CompositeDisposable compositeDisposable;
    /**
     * Started by requestSmsCode with a count of 60 on getCode, and cancelled when the SMS request
     * fails or when the view is destroyed.
     */
    public CountdownTimer countdownTimer = CountdownTimer.create(getContext());

    public AccountResetPasswordFragment() {
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_collect_pro_reset_password, container, false);
    }

    @Override
    public void onContentViewCreated(LayoutInflater contextGetter, ViewGroup contentParent, Bundle savedInstanceState, View view) {
        super.onContentViewCreated(contextGetter, contentParent, savedInstanceState, view);
    }

    /**
     * The order differs from the register page because the code is checked before the password, so
     * an empty code together with an empty password shows code_empty. Only the first failing check
     * writes errorLog, and only a full pass hashes the password and calls resetPassword.
     */
    public final void submitResetPassword() {
        String phoneStr = phone.getText().toString();
        String codeStr = inputCode.getText().toString();
        String passwordStr = password.getText().toString();
        LogUtils.i(phoneStr, codeStr);
        if (TextUtils.isEmpty(phoneStr)) {
            errorLog.setText(R.string.phone_empty);
        } else if (!PhoneUtils.isMobileNumber(phoneStr)) {
            errorLog.setText(R.string.phone_format_failure);
        } else if (TextUtils.isEmpty(codeStr)) {
            errorLog.setText(getString(R.string.code_empty));
        } else if (TextUtils.isEmpty(passwordStr)) {
            errorLog.setText(R.string.password_empty);
        } else if (!Validator.isPasswordValid(passwordStr)) {
            errorLog.setText(R.string.password_format_failure);
        } else {
            passwordStr= EncryptUtils.encryptMD5ToString(passwordStr);
            resetPassword(phoneStr, codeStr, passwordStr);
        }
    }

    /**
     * Applies the same two phone checks as submitResetPassword, and the request goes out from the
     * task's onStart, as on the register page.
     */
    public final void requestSmsCode() {
        String phoneStr = phone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            errorLog.setText(R.string.phone_empty);
        } else if (!PhoneUtils.isMobileNumber(phoneStr)) {
            errorLog.setText(R.string.phone_format_failure);
        } else {
            countdownTimer.start(new CountdownTimer.Task(getContext(), 60, getCode) {
                @Override
                public void onStart() {
                    super.onStart();
                    sendSmsCode(phoneStr);
                }
            });
        }
    }

    /**
     * The form has a single password field, so the same hashed value fills both password
     * arguments. Success dismisses the dialog, shows a toast and posts the event; failure
     * dismisses the dialog and writes the message without changing errorLog's visibility.
     */
    public final void resetPassword(String phone, String code, String password) {
        showDefaultProgressDialog();
        ResetPasswordRequest request = new ResetPasswordRequest(phone, code, password, password);
        MyApplication.getInstance().createApi(ApiService.class)
                .resetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> value) {
                        LogUtils.i(value);
                        dismissProgressDialogWhenReady();
                        ToastUtils.showShort(R.string.reset_password_success);
                        // This is the same event the login tap posts, so after a reset the page
                        // hands off exactly as if login had been pressed.
                        EventBus.getDefault().post(new ProActiveEvent(1));
                    }

                    @Override
                    public void onFailure(Throwable e, BaseResponseBean<String> value) {
                        super.onFailure(e, value);
                        LogUtils.i(value);
                        dismissProgressDialogWhenReady();
                        showErrorOnUi(getErrorMessage(e, value));
                    }
                });
    }

    public final void showErrorOnUi(String message) {
        ThreadUtils.runOnUiThread(() -> errorLog.setText(message));
    }

    /**
     * Uses the reset-specific SMS endpoint and otherwise follows the register page's SMS flow,
     * except that failure writes errorLog directly without making it visible.
     */
    public final void sendSmsCode(String phoneStr) {
        showDefaultProgressDialog();
        SmsCodeRequest request = new SmsCodeRequest(phoneStr);
        MyApplication.getInstance().createApi(ApiService.class)
                .sendResetPasswordSms(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> value) {
                        LogUtils.i(value);
                        dismissProgressDialogWhenReady();
                    }

                    @Override
                    public void onFailure(Throwable e, BaseResponseBean<String> value) {
                        super.onFailure(e, value);
                        dismissProgressDialogWhenReady();
                        countdownTimer.cancel();
                        ThreadUtils.runOnUiThread(() -> {
                            getCode.setText(R.string.get_code);
                            getCode.setEnabled(true);
                            errorLog.setText(getErrorMessage(e, value));
                        });
                    }
                });
    }

    @OnClick({R.id.get_code, R.id.confirm, R.id.login})
    public void onViewClicked(View view) {
        // Each of the three bound ids maps to one action; any other id does nothing.
        switch (view.getId()) {
            case R.id.get_code:
                requestSmsCode();
                break;
            case R.id.confirm:
                submitResetPassword();
                break;
            case R.id.login:
                EventBus.getDefault().post(new ProActiveEvent(1));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
        // Cancelling keeps the countdown from writing to getCode after the views are unbound.
        countdownTimer.cancel();
    }
}
