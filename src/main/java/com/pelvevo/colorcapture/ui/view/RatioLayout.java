/*
 * A FrameLayout that forces a width:height ratio from its attributes. onMeasure measures once
 * normally, then derives one side from the other and measures again with both sides EXACTLY. Mode
 * 2 keeps the measured height and computes the width, while any other mode keeps the width and
 * computes the height.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelvevo.colorcapture.R;
import android.widget.FrameLayout;


/**
 * <pre>
 *     desc  : 根据传入比例对 View 进行自动调整高或宽
 * </pre>
 */
public class RatioLayout extends FrameLayout {
    public int ratioWidth;
    public int ratioHeight;
    public int ratioMode;
    public boolean ratioEnabled;


    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes follow R.styleable.RatioLayout's order; the defaults give a 1:1 ratio, enabled,
        // in mode 1.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout, defStyleAttr, 0);

        {
            ratioWidth = attributeArray.getInteger(3, 1);
            ratioHeight = attributeArray.getInteger(2, 1);
            ratioEnabled = attributeArray.getBoolean(0, true);
            ratioMode = attributeArray.getInteger(1, 1);
        }
        attributeArray.recycle();

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When disabled, this measures exactly like a plain FrameLayout.
        if (!ratioEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The first pass gives the base side that the ratio is applied to.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mode 2: width follows the measured height, otherwise height follows the measured width
        if (ratioMode == 2) {
            int baseHeight = getMeasuredHeight();

            // Float maths before truncation: a height of 900 at 16:9 gives 900 / 9 * 16 = 1600.
            int finalWidth = (int) (1F * baseHeight / ratioHeight * ratioWidth);
            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(baseHeight, MeasureSpec.EXACTLY));
        } else {
            int baseWidth = getMeasuredWidth();
            // For example, a width of 1080 at 16:9 gives 1080 / 16 * 9 = 607.5, truncated to 607.
            int finalHeight = (int) (1F * baseWidth / ratioWidth * ratioHeight);
            super.onMeasure(MeasureSpec.makeMeasureSpec(baseWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
        }
    }
}
