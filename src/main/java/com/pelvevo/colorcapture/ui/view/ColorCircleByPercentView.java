/*
 * Draws a round wheel of five colored arcs over its child content, with a white inner line and a
 * shaded outer rim, all clipped to a circle. onSizeChanged scales the ring thickness from the
 * width times ratio. It also builds the three rectangles the arcs use and pads each child inside
 * the ring. draw clips the canvas before the frame renders, and drawChild paints the rings after
 * each child so they sit on top. Colors are stored by setColor1..5 and appear once refresh
 * invalidates.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class ColorCircleByPercentView extends SquareFrameLayout {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectF arcRect;

    public RectF innerRect;
    public RectF gradientRect;

    /**
     * Fraction of the half-width used as ring thickness: a 400-pixel-wide view gives 200 × 0.393,
     * truncated to 78 pixels.
     */
    public float ratio = 0.393f;

    public boolean hasChildren;

    public int width;
    public int height;
    public int radius;
    public int diameter;
    /**
     * Arcs start at 210° and advance clockwise, with 0° at three o'clock. The five sweeps total 80
     * + 40 + 40 + 40 + 165 = 365, so the last arc overlaps the first by 5°.
     */
    public int startAngle = 210;
    public int sweep1 = 80;
    public int sweep2 = 2 + 38;
    public int sweep3 = 2 + 38;
    public int sweep4 = 2 + 38;
    public int sweep5 = 2 + 163;

    public int strokeWidth;
    public int strokeInset;
    public int strokeWidthInner;
    public int strokeHalf;
    public int gradientWidth;
    public int gradientHalf;

    public int color1 = Color.BLACK;
    public int color2 = Color.BLACK;
    public int color3 = Color.BLACK;
    public int color4 = Color.BLACK;
    public int color5 = Color.BLACK;

    public ColorCircleByPercentView(Context context) {
        this(context, null);
    }

    public ColorCircleByPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircleByPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hasChildren = getChildCount() != 0;

        if(!hasChildren){
            setWillNotDraw(false);
        }else {
            setWillNotDraw(true);
        }

        // The 1 dp inner line and the 5 dp rim do not depend on size, so they are converted to
        // pixels once here.
        strokeWidthInner = SizeUtils.dp2px(1.0F);
        strokeHalf = strokeWidthInner / 2;

        gradientWidth = SizeUtils.dp2px(5.0F);
        gradientHalf = gradientWidth / 2;
    }

    public void refresh(){
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The circular path is rebuilt each frame from the cached size. Clipping before super.draw
        // confines the background, children and rings to the disc.
        Path path = new Path();
        path.addCircle(width / 2, height / 2, diameter / 2, Path.Direction.CCW);
        canvas.clipPath(path);

        super.draw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Reset on each call, because the steps below advance startAngle; without it, a second
        // child or frame would start where the last one ended.
        startAngle = 210;
        boolean flag = super.drawChild(canvas, child, drawingTime);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        paint.setColor(color2);
        // Each arc gets one extra degree so neighboring segments overlap with no visible seam. The
        // order is color2 through color5, then color1 across the 165° span.
        canvas.drawArc(arcRect, startAngle, 1 + sweep1, false, paint);

        startAngle += sweep1;
        paint.setColor(color3);
        canvas.drawArc(arcRect, startAngle, 1 + sweep2, false, paint);

        startAngle += sweep2;
        paint.setColor(color4);
        canvas.drawArc(arcRect, startAngle, 1 + sweep3, false, paint);

        startAngle += sweep3;
        paint.setColor(color5);
        canvas.drawArc(arcRect, startAngle, 1 + sweep4, false, paint);

        startAngle += sweep4;
        paint.setColor(color1);
        canvas.drawArc(arcRect, startAngle, 1 + sweep5, false, paint);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidthInner);
        // innerRect is inset by the ring width plus half the line width, so this full circle runs
        // along the ring's inner edge.
        canvas.drawArc(innerRect, 0, 360, false, paint);

        // gradient draw
        Shader shader = new RadialGradient(width / 2 , height / 2 , (radius + gradientWidth), new int[]{Color.BLACK, Color.WHITE}, null, Shader.TileMode.CLAMP);
        // A separate local Paint holds the shader, so the shared paint field carries no shader
        // into the arcs on the next call.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setStrokeWidth(gradientWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The rim rectangle is inset gradientHalf - 1 from each edge, so the stroke reaches about
        // a pixel past the bounds, where the circular clip trims it.
        canvas.drawArc(gradientRect, 0, 360, false, paint);

        return flag;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public int getColor4() {
        return color4;
    }

    public int getColor5() {
        return color5;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        diameter = Math.min(w, h);
        // Thickness comes from the width, not the diameter; radius is the ring's center line. For
        // example, width 400 gives stroke 78, inset 39 and radius 161.
        strokeWidth = (int) ((width / 2) * ratio);
        strokeInset = strokeWidth / 2;
        radius = diameter / 2 - strokeInset;

        // Inset by half the stroke so the stroked arc's outer edge meets the view edge.
        arcRect = new RectF(strokeInset, strokeInset,
                width - strokeInset,
                height - strokeInset);

        innerRect = new RectF(strokeWidth + strokeWidthInner / 2,
                strokeWidth + strokeWidthInner / 2,
                width - strokeWidth - strokeWidthInner / 2,
                height - strokeWidth - strokeWidthInner/ 2);

        gradientRect = new RectF(gradientHalf - 1,
                gradientHalf - 1,
                width - (gradientHalf - 1),
                height - (gradientHalf - 1));

        int count = getChildCount();
        for(int a = 0; a< count; ++a){
            View child = getChildAt(a);

            // Padding keeps child content inside the white inner line. The left and top values
            // also add the child's current left and top offsets.
            child.setPadding(
                    child.getLeft() + strokeWidth + strokeWidthInner / 2,
                    child.getTop() + strokeWidth + strokeWidthInner / 2,
                    strokeWidth + strokeWidthInner / 2,
                    strokeWidth + strokeWidthInner / 2);
        }
    }

    /**
     * The color setters only store values; call refresh to repaint.
     */
    public void setColor1(int color1) {
        this.color1 = color1;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public void setColor3(int color3) {
        this.color3 = color3;
    }

    public void setColor4(int color4) {
        this.color4 = color4;
    }

    public void setColor5(int color5) {
        this.color5 = color5;
    }
}
