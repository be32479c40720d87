/*
 * Forces this frame layout's height to the status bar height reported by BarUtils, whatever height
 * the parent or layout attributes request; width is measured as a normal FrameLayout.
 */
package com.lz.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;

public class AutoHeightStatusBarView extends FrameLayout {

    public AutoHeightStatusBarView(Context context) {
        this(context, null);
    }

    public AutoHeightStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHeightStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the height spec with an EXACTLY spec makes wrap_content or match_parent
        // heights ineffective, and children are measured against that height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(BarUtils.getStatusBarHeight(), MeasureSpec.EXACTLY));
    }
}
