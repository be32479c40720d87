package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

/**
 * Base of the app's content dialogs. Subclasses build their view in onCreateView(3) and set it up
 * in the 4-argument onViewCreated, which runs after ButterKnife has bound the view.
 */
public class BaseDialogFragment extends com.pelvevo.colorcapture.ui.base.BaseDialogFragment {
    public MyApplication app;
    public MyApplication application;
    public BaseActivity activity;
    public BaseActivity hostActivity;
    private Unbinder unbinder;
    private View loadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (MyApplication) context.getApplicationContext();
        application = app;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            hostActivity = activity;
        }
    }

    /** Content hook, called once the content view exists and is bound. */
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewCreated(getLayoutInflater(), (ViewGroup) view.getParent(), savedInstanceState, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The host activity's navigator. */
    public AppNavigator getUiHelper() {
        return hostActivity.getUiHelper();
    }

    /** Sets the dialog window's width and height in px (or MATCH_PARENT / WRAP_CONTENT). */
    public void setDialogSize(int width, int height) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    /**
     * modal: back and outside taps no longer close the dialog; animationStyle: window animations,
     * 0 for the theme's.
     */
    public void configureWindow(boolean modal, int animationStyle) {
        setCancelable(!modal);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
    }

    /** True to receive EventBus events from onCreate to onDestroy. */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /** Covers the dialog with a spinner that swallows taps until hideLoading. */
    public void showLoading() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        if (loadingView == null) {
            FrameLayout overlay = new FrameLayout(requireContext());
            overlay.setClickable(true);
            overlay.addView(new ProgressBar(requireContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = overlay;
        }
        if (loadingView.getParent() == null) {
            ((ViewGroup) window.getDecorView()).addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoading() {
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }
}
