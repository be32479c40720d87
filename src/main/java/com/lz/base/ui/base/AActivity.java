package com.lz.base.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.lz.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * The maker's base activity: typed application, status-bar colour, EventBus and ButterKnife
 * wiring, and a loading overlay.
 */
@SuppressWarnings("unchecked")
public class AActivity<A extends BaseApplication> extends AppCompatActivity {
    public A app;
    public A application;
    private Unbinder unbinder;
    private View loadingView;

    /** Status-bar colour; 0 leaves the theme's colour. */
    public int getStatusBarColor() {
        return 0;
    }

    /** True draws the layout under a transparent status bar instead of colouring the bar. */
    public boolean isImmersiveStatusBar() {
        return false;
    }

    /** Window background colour; 0 leaves the theme's. */
    public int getBackgroundColor() {
        return 0;
    }

    /** Whether setContentView binds the @BindView fields and @OnClick methods. */
    public boolean useButterKnife() {
        return true;
    }

    /** Whether the Back key may close this screen. */
    public boolean isBackEnabled() {
        return true;
    }

    /** Whether this activity receives EventBus events while it exists. */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (A) getApplication();
        application = app;
        super.onCreate(savedInstanceState);
        int color = getStatusBarColor();
        if (isImmersiveStatusBar()) {
            BarUtils.transparentStatusBar(this);
        } else if (color != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
        if (getBackgroundColor() != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            super.onBackPressed();
        }
    }

    /** The root view of the layout set with setContentView. */
    public ViewGroup getRootLayout() {
        ViewGroup content = findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    /** True while the activity can still show dialogs and change fragments. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed() && !getSupportFragmentManager().isStateSaved();
    }

    /** Covers the screen with a spinner that swallows taps until hideLoading. */
    public void showLoading() {
        if (loadingView == null) {
            FrameLayout overlay = new FrameLayout(this);
            overlay.setClickable(true);
            overlay.setBackgroundColor(0x33000000);
            overlay.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = overlay;
        }
        if (loadingView.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoading() {
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
