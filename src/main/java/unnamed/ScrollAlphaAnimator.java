/*
 * Shows and hides a view by fading alpha, scaling and scrolling its content toward a corner or
 * edge chosen by the AnimationOptions direction. initAnimator puts the view in its start state: it
 * sets the start alpha and scale at once, then posts a task that computes the pivot and scroll
 * offsets from the measured size. animateShow runs a posted animator from that start state to
 * alpha 1, scale 1 and scroll 0. animateDismiss runs the reverse. The offsets are shared state:
 * they are set only by initPivot and read by both animations.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

public class ScrollAlphaAnimator extends BaseViewAnimation {

    /**
     * Horizontal scroll distance at the hidden state. A positive scrollX draws content shifted
     * left, so a positive value places the content beyond the left edge.
     */
    public int offsetX;

    public int offsetY;

    public IntEvaluator evaluator = new IntEvaluator();

    /**
     * Alpha and scale used at the start of show; animateDismiss ignores them and always animates
     * from 1 to 0.
     */
    public float startAlpha = 0.0f;

    public float startScale = 0.0f;

    /**
     * When true, the Y scale is never set by any of the methods, so only the width shrinks and
     * grows.
     */
    public boolean skipScaleY = false;

    public ScrollAlphaAnimator(View view, AnimationOptions direction) {
        super(view, direction);
    }

    @Override
    public void animateDismiss() {
        // Dismiss sets the alpha to 1 - fraction and the scale to 1 - fraction, while the scroll
        // grows from 0 to the offsets. For example, with offsetX 200 at fraction 0.5, IntEvaluator
        // gives scrollTo(100, ...).
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleProgress = animation.getAnimatedFraction();
                view.setAlpha(1 - scaleProgress);
                view.scrollTo(evaluator.evaluate(scaleProgress, 0, offsetX), evaluator.evaluate(scaleProgress, 0, offsetY));
                view.setScaleX(1 - scaleProgress);
                if (!skipScaleY) {
                    view.setScaleY(1 - scaleProgress);
                }
            }
        });
        // The same duration and EaseInterpolator as animateShow, so hiding mirrors showing in
        // timing.
        animator.setDuration(AnimationConfig.getDuration()).setInterpolator(new EaseInterpolator());
        animator.start();
    }

    @Override
    public void animateShow() {
        // Posted so the run follows any layout pass and, when initAnimator was called first, comes
        // after its queued task, which sets the offsets this animation reads.
        view.post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        // Linear from startAlpha to 1. With startAlpha 0 and fraction 0.25, the
                        // alpha is 0.25.
                        view.setAlpha(startAlpha + (1 - startAlpha) * fraction);
                        // Scroll goes from the offsets back to 0; IntEvaluator truncates to int,
                        // so offsetY 100 at fraction 0.33 gives 67.
                        view.scrollTo(evaluator.evaluate(fraction, offsetX, 0), evaluator.evaluate(fraction, offsetY, 0));
                        view.setScaleX(startScale + (1 - startScale) * fraction);
                        if (!skipScaleY) {
                            view.setScaleY(startScale + (1 - startScale) * fraction);
                        }
                    }
                });
                animator.setDuration(AnimationConfig.getDuration()).setInterpolator(new EaseInterpolator());
                animator.start();
            }
        });
    }

    @Override
    public void initAnimator() {
        view.setAlpha(startAlpha);
        view.setScaleX(startScale);
        if (!skipScaleY) {
            view.setScaleY(startScale);
        }
        // Pivot and offsets need measured sizes, which are 0 before layout, so they are computed
        // in a posted task rather than inline.
        view.post(new Runnable() {
            @Override
            public void run() {
                initPivot();
                view.scrollTo(offsetX, offsetY);
            }
        });
    }

    /**
     * Sets the pivot at the corner or edge the content enters from, and the offsets to one full
     * measured width and/or height. For example, for ScrollAlphaFromLeftTop with a 200x100 view,
     * the pivot is (0,0) and the offsets are (200,100).
     */
    public final void initPivot() {
        switch (direction) {
            case ScrollAlphaFromLeftTop:
                view.setPivotX(0);
                view.setPivotY(0);
                offsetX = view.getMeasuredWidth();
                offsetY = view.getMeasuredHeight();
                break;
            case ScrollAlphaFromRightTop:
                view.setPivotX(view.getMeasuredWidth());
                view.setPivotY(0);
                offsetX = -view.getMeasuredWidth();
                offsetY = view.getMeasuredHeight();
                break;
            case ScrollAlphaFromRightBottom:
                view.setPivotX(view.getMeasuredWidth());
                view.setPivotY(view.getMeasuredHeight());
                offsetX = -view.getMeasuredWidth();
                offsetY = -view.getMeasuredHeight();
                break;
            case ScrollAlphaFromLeftBottom:
                view.setPivotX(0);
                view.setPivotY(view.getMeasuredHeight());
                offsetX = view.getMeasuredWidth();
                offsetY = -view.getMeasuredHeight();
                break;
            // Edge directions set only one offset and leave the other at its current value, which
            // is 0 unless it was set before; the pivot sits at the edge's midpoint.
            case ScrollAlphaFromTop:
                view.setPivotX(view.getMeasuredWidth() / 2);
                view.setPivotY(0);
                offsetY = view.getMeasuredHeight();
                break;
            case ScrollAlphaFromRight:
                view.setPivotX(view.getMeasuredWidth());
                view.setPivotY(view.getMeasuredHeight() / 2);
                offsetX = -view.getMeasuredWidth();
                break;
            case ScrollAlphaFromBottom:
                view.setPivotX(view.getMeasuredWidth() / 2);
                view.setPivotY(view.getMeasuredHeight());
                offsetY = -view.getMeasuredHeight();
                break;
            // Unlike the other edge cases, this one clears offsetY explicitly. Directions with no
            // case here change neither the pivot nor the offsets.
            case ScrollAlphaFromLeft:
                view.setPivotX(0);
                view.setPivotY(view.getMeasuredHeight() / 2);
                offsetX = view.getMeasuredWidth();
                offsetY = 0;
                break;
        }
    }
}
