/*
 * Settings screen that edits preferences held by the app component: a hex toggle written to
 * settings on each change, a language row that shows the applied locale, and an optional
 * reset-inspiration action. The switch is given its stored value before its listener is attached.
 * The language label is refreshed on every resume, which covers a return from the language page
 * that this screen opens. Reset runs only after a login check and reports its result through
 * toasts while a loading indicator is shown.
 */
package com.pelvevo.colorcapture.ui.page.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.view.ToolbarView;
import com.suke.widget.SwitchButton;

import java.util.Locale;


public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public ToolbarView toolbarView;
    @BindView(R.id.hex_switch)
    public SwitchButton hexSwitch;
    @BindView(R.id.reset_inspired_layout)
    public ConstraintLayout resetInspiredLayout;
    @BindView(R.id.language_choose)
    public TextView languageChoose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Set before the listener at 44 exists, so this first setChecked is not written back
        // through setHexEnabled.
        hexSwitch.setChecked(application.getAppComponent().getSettings().isHexEnabled());

        toolbarView.getBackText().setText(R.string.setting_back_btn);

        hexSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            buttonView_OnCheckedChanged(button, isChecked);
        });

        // The click handler checks the same config flag again, so the button does nothing when
        // reset is turned off.
        if (application.getAppComponent().getConfig().isResetInspirationEnabled()) {
            resetInspiredLayout.setVisibility(View.VISIBLE);
        } else {
            resetInspiredLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Placed in onResume rather than onCreate so a locale picked on the language page shows up
        // on return.
        updateLanguageText();
    }

    /**
     * A null locale means the app follows the system language. A locale that matches no branch,
     * such as French, leaves whatever text the view already holds.
     */
    public final void updateLanguageText() {
        Locale preLocale = LanguageUtils.getAppliedLanguage();//null:current system language
        if (preLocale == null) {
            languageChoose.setText(getText(R.string.language_item_system));
            return;
        }

        // Locale.equals compares language, country and variant, so en_US does not match
        // Locale.ENGLISH (plain en) and falls through every branch.
        if (Locale.ENGLISH.equals(preLocale)) {
            languageChoose.setText(getText(R.string.language_item_english));
        } else if (Locale.SIMPLIFIED_CHINESE.equals(preLocale)) {
            languageChoose.setText(getText(R.string.language_item_chinese));
        } else if (Locale.TRADITIONAL_CHINESE.equals(preLocale)) {
            languageChoose.setText(getText(R.string.language_item_chinese_hant));
        }
    }

    @OnClick({R.id.reset_inspired_btn, R.id.language_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_inspired_btn:
                if (application.getAppComponent().getConfig().isResetInspirationEnabled()) {
                    resetInspiration();
                }
                break;
            case R.id.language_layout:
                getUiHelper().openLanguagePage();
                break;
            default:
                break;
        }
    }

    /**
     * When checkLogin returns false, nothing else happens here and no loading indicator is shown.
     */
    public final void resetInspiration() {
        if (application.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager())) {
            showLoading();
            // The toasts come from doOnSuccess and doOnError. The empty consumers in subscribe
            // only start the request and take the error, so RxJava does not report it as
            // unhandled.
            application.getAppComponent()
                    .getInspirationManager()
                    .resetInspiration("0")
                    .doOnSuccess(this::onResetSucceeded)
                    .doOnError(this::onResetFailed)
                    .subscribe(b -> { }, throwable -> { });
        }
    }

    private void onResetSucceeded(Boolean b) throws Exception {
        hideLoading();
        ToastUtils.showShort(R.string.reset_inspiration_successfully);
    }

    /**
     * A null or empty message falls back to the generic failure string. Otherwise the throwable's
     * own text is shown.
     */
    private void onResetFailed(Throwable throwable) throws Exception {
        hideLoading();
        String message = throwable.getMessage();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        } else {
            ToastUtils.showShort(R.string.reset_inspiration_failed);
        }
    }

    /**
     * Every toggle is saved at once, with no confirmation step.
     */
    private void buttonView_OnCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        application.getAppComponent().getSettings().setHexEnabled(isChecked);
    }
}
