/*
 * Runs the phone-and-password login form, with a terms-agreement switch that gates both password
 * and WeChat login. A tap on the submit button goes through attemptLogin, which validates the
 * input, disables the button and sends the MD5 hash of the password via requestLogin. The callback
 * then either dismisses the progress dialog or shows the error, and showing the error re-enables
 * the button. WeChat login starts an authorization with type 1 and continues when a matching
 * WeChatLoginEvent arrives on the main thread. Register and reset-password taps post
 * ProActiveEvent codes for another component to act on.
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.view.BubbleLayout;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.ThirdPartyLoginRequest;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.AccountManager;
import unnamed.AppNavigator;
import unnamed.BaseFragment;
import unnamed.LinkClickHelper;
import unnamed.PhoneUtils;
import unnamed.ProActiveEvent;
import unnamed.WeChatLoginEvent;

public class AccountLoginFragment extends BaseFragment {
    @BindView(R.id.error)
    public TextView error;
    @BindView(R.id.to_register)
    public TextView toRegister;
    @BindView(R.id.phone)
    public EditText username;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.active_btn)
    public TextView activeBtn;
    @BindView(R.id.txt_terms_privacy)
    public TextView txtTermsPrivacy;
    @BindView(R.id.icon_terms_privacy)
    public SwitchImageView iconTermsPrivacy;

    /**
     * Created lazily by getTermsPopup and reused for every later reminder.
     */
    public PopupWindow termsPopup;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_login, container, false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                                View rootView) {
        super.onContentViewCreated(inflater,
                container, savedInstanceState, rootView);

        initContent();
    }

    @OnClick({R.id.to_register, R.id.active_btn, R.id.icon_terms_privacy, R.id.reset_password, R.id
            .wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_register:
                // The code values are interpreted by whatever subscribes to ProActiveEvent; this
                // fragment only posts them.
                EventBus.getDefault().post(new ProActiveEvent(8));
                break;
            case R.id.active_btn:
                attemptLogin();
                break;
            case R.id.icon_terms_privacy:
                toggleTermsAgreement();
                break;
            case R.id.reset_password:
                EventBus.getDefault().post(new ProActiveEvent(2));
                break;
            case R.id.wechat_login:
                onWechatLoginClick();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: terms switch, empty phone, empty
     * password, phone format, then a password shorter than six characters. For example, a phone
     * accepted by PhoneUtils with the password "12345" reaches the last check and shows
     * password_format_failure. Each failure goes through showError, which leaves the button
     * enabled; only the success path disables it.
     */
    public final void attemptLogin() {
        if (!iconTermsPrivacy.isSwitched()) {
            showTermsReminder();
            return;
        }

        String phoneText = username.getText().toString();
        String passwordInput = password.getText().toString();

        LogUtils.i(phoneText);

        if (TextUtils.isEmpty(phoneText)) {
            showError(getString(R.string.phone_empty));
        } else if (TextUtils.isEmpty(passwordInput)) {
            showError(getString(R.string.password_empty));
        } else if (!PhoneUtils.isMobileNumber(phoneText)) {
            showError(getString(R.string.phone_format_failure));
        } else if (passwordInput.length() < 6) {
            showError(getString(R.string.password_format_failure));
        } else {
            disableLoginButton();
            // Only the MD5 hex digest of the password is passed on, never the typed text.
            requestLogin(phoneText, EncryptUtils.encryptMD5ToString(passwordInput));
        }
    }

    public final void toggleTermsAgreement() {
        if (iconTermsPrivacy.isSwitched()) {
            iconTermsPrivacy.switchOff();
        } else {
            iconTermsPrivacy.switchOn();
        }
    }

    /**
     * Builds the bubble popup once, on first use.
     */
    public PopupWindow getTermsPopup() {
        if (termsPopup == null) {
            int[] location = new int[2];
            iconTermsPrivacy.getLocationInWindow(location);

            BubbleTextView view = new BubbleTextView(getContext());
            view.setTextContent(getString(R.string.please_agree_terms_privacy));
            view.setTextColor(getResources().getColor(R.color.cerise));
            view.setLook(BubbleLayout.Look.BOTTOM);
            // Measuring now gives getMeasuredHeight a value, which showTermsReminder needs for its
            // vertical offset before the popup has ever been shown.
            view.measure(getRootView().getMeasuredWidth(), getRootView().getMeasuredHeight());
            view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));

            // The fourth argument makes the popup focusable.
            termsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }
        return termsPopup;
    }

    /**
     * Prefills the last used user name, resets the agreement switch and turns the HTML terms text
     * into clickable links.
     */
    public final void initContent() {
        String phone = app.getAppComponent().getSettings().getLastUserName();
        if (!TextUtils.isEmpty(phone)) {
            username.setText(phone);
        }

        // Forced off every time the view is created, so agreement must be given again on each
        // visit rather than carried over.
        iconTermsPrivacy.switchOff();


        String string =
                getString(R.string
                        .agree_terms_privacy_agreement,
                        app
                                .getAppComponent().getConfig().getTermsOfServiceUrl(), app.getAppComponent().getConfig().getPrivacyPolicyUrl());

        // Html.fromHtml turns the formatted string, which carries the terms and privacy URLs, into
        // spans; LinkClickHelper then intercepts taps on them.
        txtTermsPrivacy.setText(Html.fromHtml(string));


        LinkClickHelper.setupLinks(getActivity(), txtTermsPrivacy, new LinkClickHelper.OnLinkClickListener() {
            @Override
            public void onLinkClick(View v, String text, String url) {
                // Opens the tapped URL through AppNavigator, passing the link's text along with
                // it.
                new AppNavigator(activity).openWebPage(url, text);
            }
        });
    }

    /**
     * 登录请求
     */
    public final void requestLogin(String phone, String pwd) {
        // The dialog stays up until a callback runs. Both callbacks check isViewDestroyed first,
        // so a response that arrives after the view is gone touches no views.
        showDefaultProgressDialog();

        LoginRequest loginRequest = LoginRequest.build(phone, pwd);
        app.getAppComponent().getAccountManager().loginWithPassword(activity, loginRequest, new AccountManager.UserCallback() {
            @Override
            public void onSuccess(BaseResponseBean<UserBean> response) {
                LogUtils.i(response);
                UserBean userBean = response.getData();

                if (!isViewDestroyed()) {
                    onLoginSuccess(userBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (!isViewDestroyed()) {
                    dismissProgressDialogWhenReady();
                    // Routed through postErrorToUi so the text is set on the main thread; a null
                    // message shows the error line with empty text.
                    postErrorToUi(e.getMessage());
                }
            }
        });
    }

    /**
     * 登录成功
     */
    public final void onLoginSuccess(UserBean user) {
        // Only dismisses the progress dialog; the returned user is not used here, and the login
        // button stays disabled.
        dismissProgressDialogWhenReady();
    }

    /**
     * 展示登录错误
     */
    public final void showError(String msg) {
        // Also restores the enabled background and state that disableLoginButton removed, so the
        // user can retry after any validation or server error.
        if (error.getVisibility() != View.VISIBLE) {
            error.setVisibility(View.VISIBLE);
        }
        error.setText(msg);

        activeBtn.setBackground(ContextCompat.getDrawable(activity,
                R.drawable.color_collect_pro_active_dialog_login_btn_bg));
        activeBtn.setEnabled(true);
    }

    public final void disableLoginButton() {
        activeBtn.setBackgroundColor(getResources().getColor(R.color.unclick_btn_bg_color));
        activeBtn.setEnabled(false);
    }


    public final void postErrorToUi(String message) {
        // ThreadUtils.runOnUiThread runs at once on the main thread and posts otherwise, so
        // callers on any thread can use it.
        ThreadUtils.runOnUiThread(() -> displayError(message));
    }

    private void displayError(String msg) {
        showError(msg);
    }

    public final void showTermsReminder() {
        // showAsDropDown places the popup's top at the icon's bottom. The y offset of minus the
        // popup's height minus 10dp lifts it so its bottom edge sits 10dp above the icon's bottom,
        // and the x offset shifts it 10dp left. For a 40dp-tall bubble, the top lands 50dp above
        // the icon's bottom.
        getTermsPopup().showAsDropDown(iconTermsPrivacy, -SizeUtils
                .dp2px
                        (10.0F),
                -getTermsPopup().getContentView().getMeasuredHeight() -
                        SizeUtils

                                .dp2px
                                        (10.0F));
    }

    /**
     * 处理微信登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatAuthCodeSuccessEvent(WeChatLoginEvent event) {

        // Only events of type 1, the type requested in onWechatLoginClick, that carry a non-empty
        // code start a login; any other event is ignored. The callbacks mirror those in
        // requestLogin.
        if (event.type == 1 && !TextUtils.isEmpty(event.code)) {
            showDefaultProgressDialog();
            app.getAppComponent().getAccountManager().loginWithThirdParty(activity, new ThirdPartyLoginRequest(1, event.code), new AccountManager.UserCallback() {
                @Override
                public void onSuccess(BaseResponseBean<UserBean> response) {
                    LogUtils.i(response);
                    UserBean userBean = response.getData();

                    if (!isViewDestroyed()) {
                        onLoginSuccess(userBean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!isViewDestroyed()) {
                        dismissProgressDialogWhenReady();
                        postErrorToUi(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 微信登录点击
     */
    public final void onWechatLoginClick() {
        // Without agreement, a toast is shown here instead of the bubble that attemptLogin uses.
        if (iconTermsPrivacy.isSwitched()) {
            app.getAppComponent().getWechatManager().authorize(1);
        } else {
            ToastUtils.showShort(R.string.please_agree_terms_privacy);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
