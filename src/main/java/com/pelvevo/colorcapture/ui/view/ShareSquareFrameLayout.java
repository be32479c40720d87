package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 *    desc  : 近似正方形的布局，高度为宽度的 95%
 */
public class ShareSquareFrameLayout extends FrameLayout {

    public ShareSquareFrameLayout(Context context) {
        super(context);
    }

    public ShareSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareSquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // both are 0
        if (widthSize == 0 && heightSize == 0) {
            // If the measurements width and height are both 0, use a default size
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int originalWidth = getMeasuredWidth();
            int originalHeight = getMeasuredHeight();

            int smallest = Math.min(originalWidth, originalHeight);
            setMeasuredDimension(smallest, smallest);
            return;
        }

        // heightSize  && widthSize > 0
        // search there rectangle && not exceed bound

        int shninkedWidthSize;
        // fill the rect
        if (widthSize == 0 || heightSize == 0) {
            // In case we now only known the width OR height, but not both. Use the known dimension to set both the width and height.
            shninkedWidthSize = Math.max(widthSize, heightSize);
        } else {
            // With both sides known, the smaller one keeps the box inside its bounds. For example,
            // 1080 by 800 gives width 800.
            shninkedWidthSize = Math.min(widthSize, heightSize);
        }
        // shrink the height
        super.onMeasure(MeasureSpec.makeMeasureSpec(shninkedWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (shninkedWidthSize * 0.95F), MeasureSpec.EXACTLY));
    }
}
