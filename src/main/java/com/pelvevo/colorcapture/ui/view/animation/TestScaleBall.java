/*
 * Draws a red ring of round dots at the centre of a RelativeLayout and can pulse it. The dot
 * radius sets both the stroke width and the dash spacing, so one value resizes the dots and their
 * spacing together. startAnimation runs an ObjectAnimator on the radius property, which reaches
 * setRadius by reflection and redraws, while the view scales alongside. init turns off the
 * layout's skip-draw flag so that onDraw runs at all.
 */
package com.pelvevo.colorcapture.ui.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TestScaleBall extends RelativeLayout {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int defaultWidth = 100;
    public int defaultHeight = 100;
    /**
     * Radius of the ring itself in pixels, measured from the view centre; it stays fixed while the
     * dots change size.
     */
    public int circleRadius = 40;

    public int getRadius() {
        return radius;
    }

    /**
     * Dot radius in pixels, read by onDraw on every frame; changing it through setRadius reshapes
     * both the dots and their spacing.
     */
    public int radius = 5;

    public TestScaleBall(Context context) {
        this(context, null);
    }

    public TestScaleBall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestScaleBall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // ViewGroups skip onDraw by default, and without this call the ring would never be
        // painted.
        setWillNotDraw(false);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);


        // zero-length dashes with round caps draw a ring of dots
        PathEffect pathEffect = new DashPathEffect(new float[]{0, radius * 5}, 0);

        // With radius 5 the pattern is {0, 25}, so each dot is a round cap 10 pixels across (the
        // stroke width) and dots start 25 pixels apart along the ring, leaving 15 pixels between
        // them.
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(radius * 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, paint);
    }

    /** Grows the dots and the ring once and back (the "radius" and "scale" properties). */
    public void startAnimation() {
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        // The int animator finds getRadius and setRadius from the name "radius"; for the default
        // radius the values run 5, 10, 5, taken from the field when this method runs, so a call
        // mid-animation pulses from the current value.
        set.playTogether(android.animation.ObjectAnimator.ofInt(this, "radius", radius, radius * 2, radius),
                android.animation.ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.5f, 1f),
                android.animation.ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.5f, 1f));
        // All three animators share the 600 ms duration and run in parallel.
        set.setDuration(600).start();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Each animated value only becomes visible because of this redraw request; setting the
        // field alone would not repaint.
        invalidate();
    }
}
