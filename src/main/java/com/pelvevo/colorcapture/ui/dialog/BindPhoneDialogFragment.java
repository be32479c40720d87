/*
 * Dialog that links a phone number to the user's account in two steps. The get-code button checks
 * the number, starts a countdown on itself and, as the countdown starts, asks the server for an
 * SMS code. The reply's type sets accountState, which shows the password rows only for a number
 * with no existing account. Confirm validates the fields in order and sends the phone, the code
 * and an MD5 hash of the password. It then reloads the user, posts RefreshUserEvent and dismisses;
 * countDownHelper lives from onViewCreated to onDestroy.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.BindPhoneGetSmsCodeRequest;
import com.pelvevo.colorcapture.bean.http.BindPhoneGetSmsCodeResponse;
import com.pelvevo.colorcapture.bean.http.BindPhoneRequest;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.AccountManager;
import unnamed.ActivityDelegate;
import unnamed.BaseDialogFragment;
import unnamed.CountdownTimer;
import unnamed.PhoneUtils;
import unnamed.RefreshUserEvent;
import unnamed.Validator;

public class BindPhoneDialogFragment extends BaseDialogFragment {

    @BindView(R.id.phone_layout)
    public LinearLayout phoneLayout;
    @BindView(R.id.get_code_layout)
    public LinearLayout getCodeLayout;
    @BindView(R.id.password_layout)
    public LinearLayout passwordLayout;
    @BindView(R.id.confirmed_password_layout)
    public LinearLayout confirmedPasswordLayout;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.confirmed_password)
    public EditText confirmedPassword;
    @BindView(R.id.error_log)
    public TextView errorLog;

    public CountdownTimer countDownHelper;
    /**
     * 0 until an SMS-code reply arrives, 1 when the server answers "new" and 2 when it answers
     * "exists"; only 1 makes the password rows visible and required.
     */
    public int accountState = 0;

    /**
     * Shows a fresh instance with an empty tag and no arguments, so every call starts with
     * accountState 0.
     */
    public static void show(FragmentManager fragmentManager) {
        BindPhoneDialogFragment dialog = new BindPhoneDialogFragment();
        dialog.show(fragmentManager, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies accountState to the password rows each time the dialog resumes; on first
        // display state 0 hides them.
        updatePasswordVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bind_phone, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View layoutView) {
        super.onViewCreated(inflater, container, savedInstanceState, layoutView);
        // The helper must exist before any get-code click, because onGetCodeClick starts it;
        // onDestroy releases it.
        countDownHelper = CountdownTimer.create(getContext());
    }

    /**
     * Checks run top to bottom, and the first failure writes its message to errorLog and returns
     * without a request. The three password checks apply only in state 1, but the confirmation
     * comparison runs in every state; with the rows hidden and both fields untouched, the two
     * empty texts compare equal and the check passes.
     */
    private void submitBinding() {
        String phoneValue = phone.getText().toString();
        String codeValue = code.getText().toString();
        String passwordValue = password.getText().toString();
        String confirmedPasswordValue = confirmedPassword.getText().toString();
        if (TextUtils.isEmpty(phoneValue)) {
            errorLog.setText(R.string.phone_empty);
            return;
        }

        if (!PhoneUtils.isMobileNumber(phoneValue)) {
            errorLog.setText(R.string.phone_format_failure);
            return;
        }

        if (TextUtils.isEmpty(codeValue)) {
            errorLog.setText(R.string.code_empty);
            return;
        }

        if (TextUtils.isEmpty(passwordValue) && accountState == 1) {
            errorLog.setText(R.string.password_empty);
            return;
        }

        if (!Validator.isPasswordValid(passwordValue) && accountState == 1) {
            errorLog.setText(R.string.password_format_failure);
            return;
        }

        if (StringUtils.isEmpty(confirmedPasswordValue) && accountState == 1) {
            errorLog.setText(R.string.confirmed_password_empty);
            return;
        }

        if (!confirmedPasswordValue.equals(passwordValue)) {
            errorLog.setText(R.string.password_again_not_equal);
            return;
        }
        // Only the MD5 hex digest from EncryptUtils is put into the request, in both of its
        // password positions.
        passwordValue = EncryptUtils.encryptMD5ToString(passwordValue);
        // Loading stays on until a final callback: a request failure, a user-reload error and a
        // user-reload success each hide it.
        showLoading();
        application.createApi(ApiService.class)
                .bindPhone(new BindPhoneRequest(phoneValue, codeValue, passwordValue, passwordValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {
                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<String> response) {
                        super.onFailure(throwable, response);
                        BindPhoneDialogFragment.this.hideLoading();
                        errorLog.setText(getErrorMessage(throwable, response));
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> stringBaseResponseBean) {
                        LogUtils.i(stringBaseResponseBean);
                        // Binding alone doesn't close the dialog: it stays open, with loading
                        // shown, until the account manager reloads the user. Success posts
                        // RefreshUserEvent on the default EventBus and dismisses; a reload error
                        // only hides loading and leaves the dialog open.
                        BindPhoneDialogFragment.this.application.getAppComponent().getAccountManager().fetchUserWithDelay(0, false, true, new AccountManager.UserUpdateCallback() {
                            @Override
                            public void onError(Throwable e) {
                                BindPhoneDialogFragment.this.hideLoading();
                            }

                            @Override
                            public void onUserUpdated(UserBean userBean, boolean success) {
                                EventBus.getDefault().post(new RefreshUserEvent());
                                BindPhoneDialogFragment.this.hideLoading();
                                BindPhoneDialogFragment.this.dismiss();
                            }
                        }, new ActivityDelegate.ActivityHolder(BindPhoneDialogFragment.this.activity));
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it builds its dialog, so the style is set here in
        // onCreate, ahead of that.
        setStyle(STYLE_NO_TITLE, R.style.ProfileItemAddDialog);
    }

    /**
     * Repeats the phone checks of submitBinding, so no countdown starts for an empty or malformed
     * number. The SMS request is sent from the task's onStart rather than here, which ties it to
     * the moment the countdown on getCode begins.
     */
    private void onGetCodeClick() {
        // 检查手机号是否合法
        String f = phone.getText().toString();
        if (TextUtils.isEmpty(f)) {
            errorLog.setText(R.string.phone_empty);
            return;
        } else if (!PhoneUtils.isMobileNumber(f)) {
            errorLog.setText(R.string.phone_format_failure);
            return;
        }
        // 按钮进入倒计时状态
        countDownHelper.start(new CountdownTimer.Task(getContext(), 60, getCode) {
            @Override
            public void onStart() {
                super.onStart();
                // Sends the number as it was at click time; edits made during the countdown are
                // not re-read.
                checkPhoneRegistered(f);
            }
        });
    }

    /**
     * States 0 and 2 hide both password rows and 1 shows them; any other value leaves visibility
     * as it is.
     */
    private void updatePasswordVisibility() {
        switch (accountState) {
            case 0:
            case 2:
                passwordLayout.setVisibility(View.GONE);
                confirmedPasswordLayout.setVisibility(View.GONE);
                break;
            case 1:
                passwordLayout.setVisibility(View.VISIBLE);
                confirmedPasswordLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 1：注册，2：登录
    private void checkPhoneRegistered(String phone) {
        application.createApi(ApiService.class)
                .getBindPhoneSmsCode(new BindPhoneGetSmsCodeRequest(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BindPhoneGetSmsCodeResponse>() {

                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<BindPhoneGetSmsCodeResponse> response) {
                        super.onFailure(throwable, response);
                        countDownHelper.onError(throwable);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<BindPhoneGetSmsCodeResponse> result) {
                        LogUtils.i(result);
                        BindPhoneGetSmsCodeResponse data = result.getData();
                        // Missing data or an empty type returns early and keeps the previous
                        // accountState and layout; an unrecognised type also keeps the state,
                        // though the layout is re-applied.
                        if (data == null || StringUtils.isEmpty(data.type)) {
                            return;
                        }
                        switch (data.type) {
                            case "new":
                                accountState = 1;
                                break;
                            case "exists":
                                accountState = 2;
                                break;
                        }
                        updatePasswordVisibility();
                    }
                });
    }

    /**
     * Single handler for the three click targets. The generated binding wires them with debounced
     * listeners, and the view id routes each click here.
     */
    @OnClick({R.id.edit_bottom_bar_cancel, R.id.confirm, R.id.get_code})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.edit_bottom_bar_cancel:
                dismiss();
                break;
            case R.id.confirm:
                submitBinding();
                break;
            case R.id.get_code:
                onGetCodeClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown helper created in onViewCreated.
        countDownHelper.cancel();
    }

}
