/*
 * Test screen that, when an account is logged in, shows the current user serialized to JSON in an
 * editable field, and offers three tappable views. The first forces English, the second goes back
 * to the system language, and the third logs the applied, app-context and system languages. The
 * field et and the three click routes are filled in by TestActivityApp_ViewBinding.
 */
package com.pelvevo.colorcapture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.Locale;

import unnamed.GsonHelper;

public class TestActivityApp extends BaseActivity {

    @BindView(R.id.et)
    public EditText et;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Only a logged-in account has a user to serialize; otherwise the field keeps whatever
        // text the layout gives it.
        if (app.getAppComponent().getAccountManager().isLoggedIn()) {
            et.setText(GsonHelper.getGson().toJson(app.getAppComponent().getAccountManager().getUser()));
        }
    }

    @OnClick({R.id.text1, R.id.text2, R.id.text3})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text1:
                // Pins the app to English; the text2 branch undoes this by following the system
                // locale again.
                LanguageUtils.applyLanguage(Locale.ENGLISH, false);

                break;

            case R.id.text2:
                LanguageUtils.applySystemLanguage();

                break;

            case R.id.text3:
                // These three lines let the applied, app-context and system languages be compared
                // after tapping text1 or text2.
                LogUtils.i(LanguageUtils.getAppliedLanguage());
                LogUtils.i(LanguageUtils.getAppContextLanguage());
                LogUtils.i(LanguageUtils.getSystemLanguage().getLanguage()); //英语返回 en
                break;
        }
    }
}
