/*
 * Draws the same kind of five-segment color wheel over child content, but with a fixed 40 dp ring
 * instead of one scaled to the view. The constructor converts the dp sizes once. onSizeChanged
 * turns the current size into the arc, inner-line and rim rectangles and pads children inside the
 * ring. draw clips everything to a centered circle, and drawChild overlays the arcs, a white inner
 * line and a shaded rim after each child. setColor1..5 only store values until refresh asks for a
 * redraw.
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

public class ColorCircleView extends SquareFrameLayout {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectF arcRect;
    public RectF innerRect;
    public RectF gradientRect;

    public boolean hasChildren;

    public int width;
    public int height;
    public int radius;
    public int diameter;
    /**
     * Angles follow the canvas convention, with 0° at three o'clock and clockwise positive. The
     * sweeps sum to 365, so the final arc overlaps the first by 5°.
     */
    public int startAngle = 210;
    public int sweep1 = 80;
    public int sweep2 = 2 + 38;
    public int sweep3 = 2 + 38;
    public int sweep4 = 2 + 38;
    public int sweep5 = 2 + 163;

    public int color1 = Color.BLACK;
    public int color2 = Color.BLACK;
    public int color3 = Color.BLACK;
    public int color4 = Color.BLACK;
    public int color5 = Color.BLACK;

    public int ringWidth;
    public int ringHalf;

    public int strokeWidth;
    public int strokeHalf;

    public int gradientWidth;
    public int gradientHalf;

    public ColorCircleView(Context context) {
        this(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hasChildren = getChildCount() != 0;

        if(!hasChildren){
            setWillNotDraw(false);
        }else {
            setWillNotDraw(true);
        }

        // Ring, line and rim widths are fixed in dp. At density 2, the ring is 80 pixels, and a
        // 400-pixel view gets radius 200 - 40 = 160.
        ringWidth = SizeUtils.dp2px(40.0F);
        ringHalf = ringWidth / 2;

        strokeWidth = SizeUtils.dp2px(2.0F);
        strokeHalf = strokeWidth / 2;

        gradientWidth = SizeUtils.dp2px(6.0F);
        gradientHalf = gradientWidth / 2;
    }

    public void refresh(){
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        path.addCircle(width / 2, height / 2, diameter / 2, Path.Direction.CCW);
        // Clipping first means the background, children and rings all end at the disc's edge.
        canvas.clipPath(path);
        super.draw(canvas);

    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // drawChild advances startAngle as it goes, so it is reset here to keep each pass starting
        // at 210°.
        startAngle = 210;
        boolean flag = super.drawChild(canvas, child, drawingTime);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);

        paint.setColor(color2);
        // The extra degree on each sweep overlaps neighbors so no gap shows between segments.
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
        paint.setStrokeWidth(strokeWidth);
        // A full white circle along the inner edge of the colored ring.
        canvas.drawArc(innerRect, 0, 360, false, paint);

        // gradient draw
        Shader shader = new RadialGradient(width / 2 , height / 2 , (radius + (gradientWidth * 4.0F)), new int[]{Color.BLACK, Color.WHITE}, null, Shader.TileMode.CLAMP);
        // This local paint shadows the field, so the shader never reaches the arc paint.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setStrokeWidth(gradientWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke straddles a rectangle inset gradientHalf - 1, so it runs slightly past the
        // edge, where the clip cuts it off.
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

    /**
     * Only delegates; the rings are painted from drawChild, not here.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        diameter = Math.min(w, h);
        // Center-line radius of the ring: half the diameter minus half the ring width.
        radius = diameter / 2 - ringHalf;

        arcRect = new RectF(ringHalf, ringHalf,
                width - ringHalf,
                height - ringHalf);

        innerRect = new RectF(ringWidth + strokeWidth / 2,
                ringWidth + strokeWidth / 2,
                width - ringWidth - strokeWidth / 2,
                height - ringWidth - strokeWidth / 2);

        gradientRect = new RectF(gradientHalf - 1,
                gradientHalf - 1,
                width - (gradientHalf - 1),
                height - (gradientHalf - 1));

        int count = getChildCount();
        for(int a = 0; a< count; ++a){
            View child = getChildAt(a);

            // The same inset keeps child content clear of the ring, with the child's current left
            // and top offsets added on those sides.
            child.setPadding(
                    child.getLeft() + ringWidth + strokeWidth / 2,
                    child.getTop() + ringWidth + strokeWidth / 2,
                    ringWidth + strokeWidth / 2,
                    ringWidth + strokeWidth / 2);
        }
    }

    /**
     * Stores only; the wheel repaints after refresh.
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
