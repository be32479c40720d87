// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a view holding the popup's layout
// (getImplLayoutId), shown in a PopupWindow, at its anchor view or centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private PopupWindow window;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the popup's layout into this view; show() does it when the popup has not yet. */
    protected void addInnerContent() {
        if (getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    /** Called once, before the first show, with the layout in place. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        addInnerContent();
        if (!created) {
            created = true;
            onCreate();
        }
        if (window == null) {
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setElevation(16f);
        }
        window.setOutsideTouchable(popupInfo.isDismissOnTouchOutside);
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int yOffset = popupInfo.offsetY;
            if (popupInfo.popupAnimation == PopupAnimation.ScrollAlphaFromBottom) {
                // Rises above the anchor.
                measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                yOffset -= anchor.getHeight() + getMeasuredHeight();
            }
            window.showAsDropDown(anchor, popupInfo.offsetX, yOffset, Gravity.END);
        } else {
            View root = getRootOf(getContext());
            window.showAtLocation(root, Gravity.CENTER, popupInfo.offsetX, popupInfo.offsetY);
        }
        if (popupInfo.hasShadowBg) {
            // Dims the screen behind the popup.
            View container = getRootView();
            if (container.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.4f;
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, params);
            }
        }
        // Every popup fades in over 200 ms in this stub, whatever popupAnimation is set to,
        // whereas XPopup plays the chosen entrance animation.
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).start();
        return this;
    }

    private View getRootOf(Context context) {
        if (context instanceof android.app.Activity) {
            return ((android.app.Activity) context).getWindow().getDecorView();
        }
        return this;
    }

    /**
     * Closes at once in this stub, with no exit animation, unlike XPopup, which animates the popup
     * out before removing it.
     */
    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShow() {
        return window != null && window.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }
}
