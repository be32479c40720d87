/*
 * Measures the image view as a square. With no size given it squares to the smaller measured side,
 * otherwise to the given sizes.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正方形CheckImageView
 */
public class CheckImageSquareView extends CheckImageView {
    public CheckImageSquareView(Context context) {
        super(context);
    }

    public CheckImageSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckImageSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // 如果两边都为0，让它用图片的宽高正方化
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(min, min);
        } else {
            int finalWidth;
            if (!(width == 0 || height == 0)) {
                // 此时取范围最小的方形化
                finalWidth = Math.min(width, height);
            } else {
                // 此时采用范围最大的方形化
                finalWidth = Math.max(width, height);
            }
            // Passing the same exact spec for both sides forces a square result.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        }
    }
}
