package com.pelvevo.colorcapture.ui.view.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.pelvevo.colorcapture.R;

/**
 * A layout that draws a tab indicator bar along its bottom edge, under a target view (a tab). The
 * bar is as wide as asked; offsetX moves it left of the target's left edge (a negative value moves
 * it right, e.g. to centre it) and offsetY lifts it above the bottom edge.
 */
public class MyIndicatorLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final int barHeight = SizeUtils.dp2px(3);
    private float left;
    private float width;
    private float lift;
    private ValueAnimator animator;

    public MyIndicatorLayout(Context context) {
        this(context, null);
    }

    public MyIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.tab_indicator));
    }

    /** Puts the bar under target at once. */
    public void jumpTo(View target, int width, int offsetX, int offsetY) {
        if (animator != null) animator.cancel();
        this.left = leftOf(target) - offsetX;
        this.width = width;
        this.lift = offsetY;
        invalidate();
    }

    /** Slides the bar from where it is to under target. */
    public void animateTo(View target, int width, int offsetX, int offsetY) {
        if (animator != null) animator.cancel();
        final float fromLeft = left, fromWidth = this.width, toLeft = leftOf(target) - offsetX;
        lift = offsetY;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            left = fromLeft + (toLeft - fromLeft) * f;
            this.width = fromWidth + (width - fromWidth) * f;
            invalidate();
        });
        animator.start();
    }

    /** The target's left edge in this layout's coordinates, wherever the target sits on screen. */
    private float leftOf(View target) {
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationOnScreen(mine);
        target.getLocationOnScreen(its);
        return its[0] - mine[0];
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (width <= 0) return;
        float bottom = getHeight() - lift;
        bar.set(left, bottom - barHeight, left + width, bottom);
        canvas.drawRoundRect(bar, barHeight / 2f, barHeight / 2f, paint);
    }
}
