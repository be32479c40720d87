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

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.ResetPasswordRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;

import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.AndroidSchedulers;
import unnamed.BaseFragment;
import unnamed.CompositeDisposable;
import unnamed.CountdownTimer;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.IoScheduler;
import unnamed.PageEvent;
import unnamed.PasswordEncoder;
import unnamed.ThreadHelper;
import unnamed.Validator;

/**
 * Password reset page: takes phone, SMS code and a new password, and on success shows a toast and
 * posts PageEvent(1). compositeDisposable is created in the constructor rather than in onCreate as
 * on the register page, and it is disposed in onDestroyView.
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
    public CountdownTimer countdownTimer = CountdownTimer.create(getBaseContext());

    public AccountResetPasswordFragment() {
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_collect_pro_reset_password, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater contextGetter, ViewGroup contentParent, Bundle savedInstanceState, View view) {
        super.onViewCreated(contextGetter, contentParent, savedInstanceState, view);
    }

    /**
     * Unlike the register form, this form checks the code before the password. Only the first
     * failing check is shown in errorLog.
     */
    public final void submitResetPassword() {
        String phoneStr = phone.getText().toString();
        String codeStr = inputCode.getText().toString();
        String passwordStr = password.getText().toString();
        com.blankj.utilcode.util.d.i(phoneStr, codeStr);
        if (TextUtils.isEmpty(phoneStr)) {
            errorLog.setText(R.string.phone_empty);
        } else if (!Validator.isPhoneValid(phoneStr)) {
            errorLog.setText(R.string.phone_format_failure);
        } else if (TextUtils.isEmpty(codeStr)) {
            errorLog.setText(getLocalizedString(R.string.code_empty));
        } else if (TextUtils.isEmpty(passwordStr)) {
            errorLog.setText(R.string.password_empty);
        } else if (!Validator.isPasswordValid(passwordStr)) {
            errorLog.setText(R.string.password_format_failure);
        } else {
            // Only the encoded password is passed on to resetPassword.
            passwordStr= PasswordEncoder.encode(passwordStr);
            resetPassword(phoneStr, codeStr, passwordStr);
        }
    }

    public final void requestSmsCode() {
        String phoneStr = phone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            errorLog.setText(R.string.phone_empty);
        } else if (!Validator.isPhoneValid(phoneStr)) {
            errorLog.setText(R.string.phone_format_failure);
        } else {
            // The SMS request goes out from the task's onStart, so it is sent only once the
            // countdown on getCode has started. phoneStr is the value captured at tap time.
            countdownTimer.start(new CountdownTimer.Task(getBaseContext(), 60, getCode) {
                @Override
                public void onStart() {
                    super.onStart();
                    sendSmsCode(phoneStr);
                }
            });
        }
    }

    public final void resetPassword(String phone, String code, String password) {
        showLoading();
        // The same encoded password fills both password fields of the request.
        ResetPasswordRequest request = new ResetPasswordRequest(phone, code, password, password);
        MyApplication.getInstance().createApi(ApiService.class)
                .resetPassword(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> value) {
                        com.blankj.utilcode.util.d.i(value);
                        ToastUtils.t(R.string.reset_password_success);
                        EventBus.getDefault().post(new PageEvent(1));
                    }

                    @Override
                    public void onError(Throwable e, BaseResponseBean<String> value) {
                        super.onError(e, value);
                        com.blankj.utilcode.util.d.i(value);
                        hideLoading();
                        showErrorOnUi(getErrorMessage(e, value));
                    }
                });
    }

    public final void showErrorOnUi(String message) {
        ThreadHelper.runOnMain(() -> errorLog.setText(message));
    }

    public final void sendSmsCode(String phoneStr) {
        showLoading();
        SmsCodeRequest request = new SmsCodeRequest(phoneStr);
        MyApplication.getInstance().createApi(ApiService.class)
                .sendResetPasswordSms(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> value) {
                        com.blankj.utilcode.util.d.i(value);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e, BaseResponseBean<String> value) {
                        super.onError(e, value);
                        hideLoading();
                        // On failure the countdown is cancelled, and getCode gets its label back
                        // and is re-enabled so the user can request again.
                        countdownTimer.cancel();
                        ThreadHelper.runOnMain(() -> {
                            getCode.setText(R.string.get_code);
                            getCode.setEnabled(true);
                            errorLog.setText(getErrorMessage(e, value));
                        });
                    }
                });
    }

    @OnClick({R.id.get_code, R.id.confirm, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                requestSmsCode();
                break;
            case R.id.confirm:
                submitResetPassword();
                break;
            case R.id.login:
                EventBus.getDefault().post(new PageEvent(1));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels in-flight reset and SMS requests that were added in onSubscribe.
        compositeDisposable.dispose();
    }
}
