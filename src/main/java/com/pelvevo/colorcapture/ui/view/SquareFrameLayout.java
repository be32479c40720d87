package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Square FrameLayout whose side is the smaller of the two spec sizes, or the nonzero one when the
 * other is 0.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

        int hintWidthMeasureSpec;
        // fill the rect
        if (widthSize == 0 || heightSize == 0) {
            // In case we now only known the width OR height, but not both. Use the known dimension to set both the width and height.
            hintWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(widthSize, heightSize), MeasureSpec.EXACTLY);
        } else {
            // For example, 1080 by 800 gives an 800 by 800 square.
            hintWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(widthSize, heightSize), MeasureSpec.EXACTLY);
        }
        // make the Rectangle
        super.onMeasure(hintWidthMeasureSpec, hintWidthMeasureSpec);
    }

}
