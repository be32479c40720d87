/*
 * Draws a filled disc in a color set through setColor. The disc's diameter is the view's measured
 * width, and it is centred at half the width on both axes. onMeasure records the size and builds a
 * circular path with the same geometry. onDraw fills the disc and, for pure white, strokes that
 * path in gray on top, so a measure pass must come before a white draw because the outline path is
 * only created there.
 */
package com.pelvevo.colorcapture.ui.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description: 圆形圆点
 */
public class CircleView extends View {
    /**
     * Shared by both drawing passes in onDraw; style and color are reset before each pass so the
     * stroke settings never carry into the next fill.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int width, height;
    public Path circlePath;
    public int color = Color.BLACK;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Centre and radius all use width / 2 in integer division, so a width of 101 puts the disc
        // at (50, 50) with radius 50; height is not used, so in a view taller than wide the disc
        // sits at the top.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);

        // a white circle gets a gray outline so it stays visible
        if (color == Color.WHITE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawPath(circlePath, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        circlePath = new Path();
        // Built once per measure pass with the same geometry as the fill, so the gray outline
        // lines up with the disc edge.
        circlePath.addCircle(width / 2, width / 2, width / 2, Path.Direction.CW);
    }

    /**
     * Only stores the value without invalidating, so the new color appears on the next redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
