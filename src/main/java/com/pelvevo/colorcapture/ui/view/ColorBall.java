/*
 * Draws a filled circle in the current color inside a square frame, with a thin light-gray ring on
 * its edge. onSizeChanged caches the size and derives the radius. onDraw paints the fill and then
 * the ring from those cached values.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

public class ColorBall extends SquareFrameLayout {
    public int color = Color.BLUE;

    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint;

    public int width;
    public int height;
    public int radius;

    public int strokeWidth = SizeUtils.dp2px(1.0F);

    public ColorBall(Context context) {
        this(context, null);
    }

    public ColorBall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setColor(ColorUtils.parseColor("#e4e7eb"));

        // A ViewGroup skips onDraw by default; clearing this flag lets the circle be painted.
        setWillNotDraw(false);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        fillPaint.setColor(color);

        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius, fillPaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // A stroke is centered on its path, so the ring radius is pulled in by half the stroke to
        // keep its outer edge at the fill's edge. For example, width 100 and stroke 3 give a
        // radius of 48 and a ring radius of 47.
        canvas.drawCircle(width / 2, height / 2, radius - strokeWidth / 2, strokePaint);

        strokePaint.setStrokeWidth(1);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // Uses the width alone, leaving room for the stroke; the height is not considered.
        radius = (w - strokeWidth) / 2;
    }

    /**
     * Only stores the value; the new color shows on the next draw.
     */
    public void setColor(int color){
        this.color = color;
    }
}
