/*
 * Menu screen that binds its views, shows a version label and sends taps on its items to one click
 * handler. The handler closes the screen, asks for a feedback email, or opens web pages, with some
 * pages chosen by the app language. A presenter built with this activity as its context provider
 * is started in onCreate and released in onDestroy.
 */
package com.pelvevo.colorcapture.ui.page.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import unnamed.AppNavigator;
import unnamed.MenuContract;
import unnamed.MenuPresenter;

/**
 * Acts as the presenter's context provider, and getHost hands back this activity.
 */
public class MenuActivity extends BaseActivity implements MenuContract.ContextProvider {
    @BindView(R.id.tv_close)
    ImageView ivClose;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_email)
    TextView tvSendEmail;
    @BindView(R.id.rl_share_app)
    RelativeLayout rlShareApp;
    @BindView(R.id.view_line_share_app)
    View viewLineShareApp;
    /**
     * Both fields are built when the activity object is constructed, before onCreate, with this
     * activity passed in. This navigator is reused for every web link.
     */
    private AppNavigator linkNavigator = new AppNavigator(this);
    private MenuPresenter presenter = new MenuPresenter(this);

    @Override
    public Object getHost() {
        return this.getActivity();
    }

    /**
     * Called from onCreate after binding, because tvVersion stays null until ButterKnife.bind
     * runs.
     */
    private void showVersion() {
        // the build type is fixed when the app is built
        if ("release".equals("release_test")) {
            tvVersion.setText("Version 1.4.3.beta");
        } else {
            tvVersion.setText("Version 1.4.3");
        }
    }

    private void setupSupportEmail() {
        AppNavigator navigator = new AppNavigator(this);
        // The email text and the presenter notice are set only when sendFeedbackEmail finds no mail app.
        // Until then the label keeps its layout text.
        navigator.sendFeedbackEmail(new AppNavigator.Callback() {
            @Override
            public void onNoEmailApp() {
                presenter.onEmailSetup();
                tvSendEmail.setText("support@vendor.example");
            }
        });
    }

    public MenuActivity getActivity() {
        return MenuActivity.this;
    }

    /**
     * The binding class wires every id listed here to forward its debounced clicks to this method.
     * The switch then chooses the action by the tapped view's id.
     */
    @OnClick({ R.id.tv_close, R.id.tv_email, R.id.rl_share_app, 2131165373, R.id.ll_email, R.id.ll_home, R.id.ll_guide, R.id.ll_privacy, R.id.ll_terms })
    void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_email:
                this.setupSupportEmail();
                break;
            case R.id.ll_home:
                // The language setting selects the localized home page, and the same check selects
                // the guide page below.
                if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
                    linkNavigator.openWebPage("http://app.example/cn/index.html", null);
                } else {
                    linkNavigator.openWebPage("http://app.example/", null);
                }
                break;
            case R.id.ll_guide:
                if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
                    linkNavigator.openWebPage("http://app.example/cn/user-guide.html", null);
                } else {
                    linkNavigator.openWebPage("http://app.example/user-guide.html", null);
                }
                break;
            case R.id.ll_privacy:
                linkNavigator.openWebPage("https://www.vendor.example/privacy-policy.html", null);
                break;
            case R.id.ll_terms:
                linkNavigator.openWebPage("https://www.vendor.example/terms-of-services.html", null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Binding must come before showVersion and before any tap, because it fills the annotated
        // fields and attaches the click listeners.
        ButterKnife.bind(this);
        presenter.start();
        showVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter started in onCreate, so the two calls pair over the activity's
        // life.
        presenter.release();
    }
}
