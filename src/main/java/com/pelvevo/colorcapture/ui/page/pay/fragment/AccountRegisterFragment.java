/*
 * Runs a phone-based sign-up form in which onViewClick sends each tap to an SMS-code request, a
 * validated submit, a terms toggle or an event post. A submit with the terms switch on and valid
 * fields hashes the password with MD5 and sends a register request. A success, or a failure that
 * carries meta code 100013, leads into loginAccount with the same phone and hash. The SMS request
 * is sent from the countdown task's onStart, so the timer and the request begin together, and a
 * failed request cancels the timer and enables the button again. Both network calls add their
 * subscriptions to compositeDisposable.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lz.base.ui.view.BubbleLayout;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.AppNavigator;
import unnamed.BaseFragment;
import unnamed.CountdownTimer;
import unnamed.DataCache;
import unnamed.LinkClickHelper;
import unnamed.PhoneUtils;
import unnamed.ProActiveEvent;
import unnamed.Validator;

/**
 * Registration page: collects phone, password and SMS code, and requires the terms switch to be
 * on. It registers the account and then logs in with the same credentials. Network subscriptions
 * are held in compositeDisposable, which is created in onCreate and cleared in onDestroyView.
 */
public class AccountRegisterFragment extends BaseFragment {

    @BindView(R.id.to_login)
    public TextView toLogin;
    @BindView(R.id.error_log)
    public TextView errorLog;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.input_code)
    public EditText inputCode;
    @BindView(R.id.txt_terms_privacy)
    public TextView txtTermsPrivacy;
    @BindView(R.id.icon_terms_privacy)
    public SwitchImageView iconTermsPrivacy;

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before the view exists. Every
     * request this page subscribes adds its Disposable here, so onDestroyView can cancel them
     * together.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Shared by requestSmsCode, the SMS failure path and onDestroyView: start runs a Task with a
     * count of 60 on getCode, and cancel stops it when the request fails or the view goes away.
     */
    public CountdownTimer countdownTimer = CountdownTimer.create(getContext());
    /**
     * Built lazily by getTermsPopup on first use and reused for every later terms reminder.
     */
    public PopupWindow termsPopup;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_register, container, false);
    }

    @Override
    public void onContentViewCreated(LayoutInflater contextGetter, ViewGroup contentParent, Bundle savedInstanceState, View view) {
        super.onContentViewCreated(contextGetter, contentParent, savedInstanceState, view);
        // Each new view starts with the switch off, so the user must tap it before submitRegister
        // goes past its first check.
        iconTermsPrivacy.switchOff();
        // The agreement string is filled with the configured terms and privacy URLs and parsed as
        // HTML, so both links are embedded in the displayed text.
        String html = getString(R.string.agree_terms_privacy_agreement, app.getAppComponent().getConfig().getTermsOfServiceUrl(), app.getAppComponent().getConfig().getPrivacyPolicyUrl());
        txtTermsPrivacy.setText(Html.fromHtml(html));
        // Taps on those links go to AppNavigator.openWebPage with the link's URL and its id.
        LinkClickHelper.setupLinks(getContext(), txtTermsPrivacy, new LinkClickHelper.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view1, String id, String url) {
                new AppNavigator(AccountRegisterFragment.this.activity).openWebPage(url, id);
            }
        });
    }

    @OnClick({R.id.to_login, R.id.get_code, R.id.active, R.id.icon_terms_privacy})
    public void onViewClick(View view) {
        // Each of the four bound ids maps to one action; any other id does nothing.
        switch (view.getId()) {
            case R.id.to_login:
                // The page does not switch by itself; it posts ProActiveEvent(1) for an EventBus
                // subscriber to handle.
                EventBus.getDefault().post(new ProActiveEvent(1));
                break;
            case R.id.get_code:
                requestSmsCode();
                break;
            case R.id.active:
                submitRegister();
                break;
            case R.id.icon_terms_privacy:
                toggleTerms();
                break;
        }
    }

    /**
     * Checks the terms switch first, then the fields in this order: phone empty, phone format,
     * password empty, password rule, code empty. Only the first failure is written to errorLog, so
     * a valid phone with an empty password and an empty code shows only password_empty. Only when
     * every check passes is the password replaced by its MD5 hex string and passed to
     * registerAccount, so the typed password itself is not put in the request.
     */
    public final void submitRegister() {
        // Without agreement it shows the bubble reminder and returns before reading any field.
        if (!iconTermsPrivacy.isSwitched()) {
            showTermsPopup();
            return;
        }
        String phoneStr = phone.getText().toString();
        String passwordStr = password.getText().toString();
        String codeStr = inputCode.getText().toString();
        LogUtils.i(phoneStr, codeStr);
        if (TextUtils.isEmpty(phoneStr)) {
            errorLog.setText(R.string.phone_empty);
        } else if (!PhoneUtils.isMobileNumber(phoneStr)) {
            errorLog.setText(R.string.phone_format_failure);
        } else if (TextUtils.isEmpty(passwordStr)) {
            errorLog.setText(R.string.password_empty);
        } else if (!Validator.isPasswordValid(passwordStr)) {
            errorLog.setText(R.string.password_format_failure);
        } else if (TextUtils.isEmpty(codeStr)) {
            errorLog.setText(getString(R.string.code_empty));
        } else {
            passwordStr=EncryptUtils.encryptMD5ToString(passwordStr);
            registerAccount(phoneStr, passwordStr, codeStr);
        }
    }

    /**
     * Flips the switch, whose state submitRegister reads before it accepts a submit.
     */
    public final void toggleTerms() {
        if (iconTermsPrivacy.isSwitched()) {
            iconTermsPrivacy.switchOff();
        } else {
            iconTermsPrivacy.switchOn();
        }
    }

    /**
     * Applies the same two phone checks as submitRegister, then starts the countdown. The SMS
     * request is sent from the task's onStart, so no request is sent if the timer does not start
     * the task.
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
     * Builds the bubble once with the reminder text, cerise colour and a bottom pointer. The popup
     * is created focusable, which is the last constructor argument.
     */
    public PopupWindow getTermsPopup() {
        if (termsPopup == null) {
            int[] location = new int[2];
            iconTermsPrivacy.getLocationInWindow(location);
            BubbleTextView popupView = new BubbleTextView(getContext());
            popupView.setTextContent(getString(R.string.please_agree_terms_privacy));
            popupView.setTextColor(getResources().getColor(R.color.cerise));
            popupView.setLook(BubbleLayout.Look.BOTTOM);
            // This measure call gives the content view a measured height, which showTermsPopup
            // reads for its vertical offset before the popup has been laid out.
            popupView.measure(getView().getMeasuredWidth(), getView().getMeasuredHeight());
            popupView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            termsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        return termsPopup;
    }

    /**
     * Shows the progress dialog, sends the request on the io scheduler and delivers results on the
     * main thread. Success only dismisses the dialog and leaves the countdown running. Failure
     * also cancels the countdown and restores the get_code label and enabled state so the user can
     * ask again, then shows the message through showErrorLog, which makes errorLog visible.
     */
    public final void sendSmsCode(String phoneStr) {
        showDefaultProgressDialog();
        SmsCodeRequest request = new SmsCodeRequest(phoneStr);
        MyApplication.getInstance().createApi(ApiService.class)
                .sendSms(request)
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
                            showErrorLog(getErrorMessage(e, value));
                        });
                    }
                });
    }

    /**
     * Anchors the bubble to the terms icon, 10dp to the left, and lifts it by its own measured
     * height plus 10dp so its bottom edge ends 10dp above the icon's bottom edge. For example,
     * with a 40px bubble and 10dp equal to 30px, the y offset is -70px.
     */
    public final void showTermsPopup() {
        getTermsPopup().showAsDropDown(iconTermsPrivacy, -SizeUtils.dp2px(10.0F), -getTermsPopup().getContentView().getMeasuredHeight() - SizeUtils.dp2px(10.0F));
    }

    /**
     * Sends the phone, the hashed password and the code. On success the DataCache singleton is
     * cleared before login. The progress dialog is not dismissed here, because loginAccount shows
     * it again and its callbacks dismiss it.
     */
    public final void registerAccount(final String phoneStr, final String passwordStr, String codeStr) {
        showDefaultProgressDialog();
        RegisterRequest request = new RegisterRequest(phoneStr, passwordStr, codeStr);
        MyApplication.getInstance().createApi(ApiService.class)
                .register(request)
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
                        DataCache.getInstance().clear();
                        loginAccount(phoneStr, passwordStr);
                    }

                    @Override
                    public void onFailure(Throwable e, BaseResponseBean<String> value) {
                        super.onFailure(e, value);
                        LogUtils.i(value);
                        // A failure whose meta code is 100013 goes straight to loginAccount with
                        // the same credentials, as on success but without clearing DataCache. A
                        // null response or any other code dismisses the dialog and shows the
                        // error.
                        if (value != null && value.getMeta().getCode() == 100013) {
                            loginAccount(phoneStr, passwordStr);
                        } else {
                            dismissProgressDialogWhenReady();
                            showErrorOnUi(getErrorMessage(e, value));
                        }
                    }
                });
    }

    /**
     * Builds a LoginRequest from the phone and the password as passed in, which is already hashed
     * by both callers here, and hands it to AccountManager.loginWithPassword. This call is not
     * added to compositeDisposable, so both callbacks check isViewDestroyed before touching the
     * dialog or errorLog.
     */
    public final void loginAccount(String phone, String password) {
        showDefaultProgressDialog();
        LoginRequest request = LoginRequest.build(phone, password);
        app.getAppComponent().getAccountManager().loginWithPassword(activity, request, new AccountManager.UserCallback() {
            @Override
            public void onSuccess(BaseResponseBean<UserBean> value) {
                LogUtils.i(value);
                UserBean userBean = value.getData();
                if (!isViewDestroyed()) {
                    onLoginSuccess(userBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isViewDestroyed()) {
                    dismissProgressDialogWhenReady();
                    showErrorOnUi(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Ends the register-and-login flow by dismissing the progress dialog.
     */
    public final void onLoginSuccess(UserBean userBean) {
        dismissProgressDialogWhenReady();
    }

    /**
     * Sets the text without changing visibility, unlike showErrorLog; the register and login
     * failures use this path.
     */
    public final void showErrorOnUi(String message) {
        ThreadUtils.runOnUiThread(() -> errorLog.setText(message));
    }

    /**
     * Makes errorLog visible before writing, so the SMS failure message shows even if the view is
     * currently hidden.
     */
    public final void showErrorLog(String errorStr) {
        if (errorLog.getVisibility() != View.VISIBLE) {
            errorLog.setVisibility(View.VISIBLE);
        }
        errorLog.setText(errorStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels pending SMS and register requests whose subscriptions were added in
        // onSubscribe, so their callbacks stop reaching the destroyed views.
        compositeDisposable.clear();
        // Cancelling stops the countdown from updating getCode after the view is gone.
        countdownTimer.cancel();
    }
}
