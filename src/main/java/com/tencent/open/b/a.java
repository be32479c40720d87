package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

/**
 * <p>Keyboard Detect Layout.</p>
 * Detects whether the soft keyboard is shown.
 */
public class a extends RelativeLayout {
    public static final String e = a.class.getName();

    /**
     * <p>The visible display frame of the window, filled on each measure.</p>
     */
    public Rect b = null;

    public boolean c = false;

    /**
     * <p>On soft keyboard listener.</p>
     */
    public interface a_2 {
        /**
         * Called when the soft keyboard is shown, with the visible height minus the vertical padding.
         */
        void a(int rootHeight);

        /**
         * Called when the soft keyboard is hidden.
         */
        void a();
    }

    /**
     * The listener for parent.
     */
    public a_2 d = null;

    /**
     * Constructor.
     * @param context
     */
    public a(Context context) {
        super(context);
        b = new Rect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The cast requires this view to be built with an Activity context; any other Context
        // throws ClassCastException here.
        Activity activity = (Activity)getContext();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(b);
        int offsetTop = b.top;
        int mScreenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Height not taken up by this view; a large value means the keyboard covers it
        int mNavigationBarHeight = mScreenHeight - offsetTop - height;
        // The listener is told nothing when it is unset or when the measured height is zero.
        if(d != null && height != 0) {
            // A gap over 100 px counts as keyboard shown. Example: screen 1920, frame top 72 and
            // view height 1000 give a gap of 848, which means shown.
            if(mNavigationBarHeight > 100) {
                // The reported height is the visible frame height minus the top and bottom padding
                // of this view.
                int contentHeight = Math.abs(b.height()) - getPaddingBottom() - getPaddingTop();
                d.a(contentHeight);
            } else {
                d.a();
            }
        }
        // The listener runs before the normal measure, so the view is not yet measured during the
        // callback.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
