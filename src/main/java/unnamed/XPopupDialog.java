/*
 * A transparent, full-screen Dialog that hosts a popup view. In onCreate it sets the window type,
 * system bars, focus and size from the view's popupInfo, then sets the view as content.
 * setPopupView must come before the dialog is created, because onCreate returns early without
 * content when the view or its info is missing. On devices isNotchDevice matches, the window is
 * moved up by the navigation bar height, and dispatchTouchEvent moves touch y down by the same
 * amount.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

public class XPopupDialog extends Dialog {
    /**
     * applyWindowFlags and isLightStatusBar dereference this without a check, so it must be set
     * before they run.
     */
    public BasePopupView popupView;
    public XPopupDialog(Context context) {
        super(context, XPopupStyles._XPopup_TransparentDialog);
    }

    /**
     * Without an immersive status bar the window goes fullscreen. With one, on API 23+ the
     * light-status-bar flag is copied from the host activity so the icon colour matches.
     */
    public void  applyWindowFlags () {
        if (!popupView.popupInfo.isImmersiveStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = getWindow().getDecorView();
                int ui = decorView.getSystemUiVisibility();
                if (isLightStatusBar()) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(ui);
            }
        }
    }

    /**
     * Adds to the existing flags: the navigation bar is hidden, and in sticky immersive mode a
     * swipe shows the bars only briefly.
     */
    public void setImmersiveUi() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Reads the host window's flags; the popup view's context must be an Activity for the cast.
     */
    public boolean isLightStatusBar(){
        return Build.VERSION.SDK_INT >= 23 && (((Activity) popupView.getContext()).getWindow().getDecorView().getSystemUiVisibility()  & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public boolean isNotchDevice() {
        // Example: model "ABC" on API 27 with DeviceUtils.hasNotch true gives true; a model with
        // an "X" or "x" in its name, or any other API level, gives false.
        boolean contains = Build.MODEL.contains("X") || Build.MODEL.contains("x");
        return DeviceUtils.hasNotch() && ((Build.VERSION.SDK_INT == 26) || (Build.VERSION.SDK_INT == 27))
                && !contains;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNotchDevice()) {
            // Offsets the upward translation onCreate gives the decor view on the same devices.
            ev.setLocation(ev.getX(), ev.getY() + ScreenUtils.getNavBarHeight());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The event reaches the host only when popupView is set and its context is an Activity;
     * otherwise it is dropped.
     */
    public void dispatchTouchEventToActivity(MotionEvent ev) {
        if (popupView != null) {
            if (popupView.getContext() instanceof Activity) {
                ((Activity)popupView.getContext()).dispatchTouchEvent(ev);
            }
        }
    }

    /**
     * Returns this so calls can be chained before show.
     */
    public XPopupDialog setPopupView(BasePopupView popupView){
        this.popupView = popupView;
        return this;
    }

    /**
     * Read-modify-write of the layout params: on ORs the bits in, off clears only those bits, and
     * other flags are left alone.
     */
    public void setWindowFlag(int bits, boolean on) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        getWindow().setAttributes(winParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() == null || popupView == null || popupView.popupInfo == null) return;
        // Overlay popups use TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT before it;
        // both need the overlay permission.
        if (popupView.popupInfo.isOverlayWindow) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        // A transparent background and zero decor padding let the popup reach the window's edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Both branches use the larger of screen height and app height; the notch branch also
        // moves the decor view up by the navigation bar height.
        if (isNotchDevice()) {
            getWindow().getDecorView().setTranslationY(-ScreenUtils.getNavBarHeight());
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    Math.max(ScreenUtils.getScreenHeight(getContext()), ScreenUtils.getAppHeight(getContext())));
        }else {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    Math.max(ScreenUtils.getScreenHeight(getContext()), ScreenUtils.getAppHeight(getContext())));
        }
        // Lets content lay out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // KitKat-only: translucent status and navigation bars.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop on, the translucent flags are cleared and the bars are drawn by the
            // window instead. The navigation bar color changes only when popupInfo asks for a
            // non-transparent one.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (popupView.popupInfo.navigationBarColor != Color.TRANSPARENT) {
                getWindow().setNavigationBarColor(popupView.popupInfo.navigationBarColor);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            // On KitKat this undoes the translucent status set above, so only the navigation bar
            // stays translucent.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!popupView.popupInfo.isNavigationBarVisible){
            setImmersiveUi();
        }
        if (!popupView.popupInfo.isFocusable) {
            // The window does not take key input focus, so key events and the soft keyboard stay
            // with the windows behind it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Runs after the other flags so its fullscreen or light-status-bar setting is applied
        // last.
        applyWindowFlags();
        setContentView(popupView);
    }
}
