/*
 * A RelativeLayout that sizes itself from its first child plus a fixed margin when its parent
 * gives only an upper bound. onMeasure first lets the normal layout measure run, then re-measures
 * child 0, then overrides the result on each axis through measureWithExtra. It needs at least one
 * child, because child 0 is read directly.
 */
package com.pelvevo.colorcapture.ui.view.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class TestScaleRelativeLayout extends RelativeLayout {

    /**
     * Pixels added to child 0's measured size on each axis whose spec is AT_MOST.
     */
    public int extraSize = 30;

    public TestScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public TestScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Under AT_MOST the result is originSize + extraSize, so a 70-pixel child gives 100 whatever
     * the bound is; under EXACTLY or UNSPECIFIED the size carried in the spec is returned
     * unchanged.
     */
    public final int measureWithExtra(int measureSpec, int originSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            size = originSize + extraSize;
        }
        return size;
    }

    public final void init() {

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View currentChild = getChildAt(i);
            boolean isBall = currentChild instanceof TestScaleBall;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures child 0 with zero used width and height, so only its margins and the parent
        // specs decide its size before measureWithExtra reads it.
        measureChildWithMargins(getChildAt(0), widthMeasureSpec,
                0, heightMeasureSpec,
                0);
        // Replaces the dimensions that super.onMeasure set; the other children keep their
        // measurements from that pass.
        setMeasuredDimension(
                measureWithExtra(widthMeasureSpec, getChildAt(0).getMeasuredWidth()),
                measureWithExtra(heightMeasureSpec, getChildAt(0).getMeasuredHeight())
        );
    }

}
