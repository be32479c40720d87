/*
 * A fixed 300 by 300 pixel magnifier that draws a bitmap scaled twice about the bitmap's center,
 * clipped to a circle, then adds a ring and a center dot. Nothing is drawn until setDraw or
 * setBitmapAndDraw turns drawing on. centerAt moves the view by calling layout directly, so its
 * center lands on a given point. The ring uses the set color and the dot its RGB inverse, and both
 * fall back to white when the color is 0.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放大镜效果
 */

public class MagnifierView extends View {

    public Path path = new Path();

    public Bitmap bitmap;
    public Paint paint;
    public boolean draw = false;
    public int color;

    /**
     * Static, so every instance shares these sizes; onMeasure forces them whatever the parent
     * asks.
     */
    public static int viewWidth = 300;
    public static int viewHeight = 300;
    public static int radius = 150;

    public MagnifierView(Context context) {
        this(context, null);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setBitmapAndDraw(Bitmap bitmap, boolean draw) {
        this.bitmap = bitmap;
        setDraw(draw);
    }

    /**
     * 使View中心移到x,y
     */
    public void centerAt(int x, int y) {
        // With the forced 300px size the view spans x-150 to x+150 and y-150 to y+150.
        int halfViewWidth = getMeasuredWidth() / 2;
        int halfViewHeight = getMeasuredHeight() / 2;
        layout(x - halfViewWidth, y - halfViewHeight, x + halfViewWidth, y + halfViewHeight);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!draw) {
            return;
        }
        // 裁剪画布
        path.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CCW);
        canvas.clipPath(path);

        // 绘制放大铺满整个画布
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // Scaling by 2 about the bitmap center keeps that center fixed; for a 300x300 bitmap
            // the middle 150x150 region fills the circle.
            matrix.setScale(2, 2, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        // A color of 0 (fully transparent black) counts as no color, so white is used.
        if (color != 0) {
            paint.setColor(color);
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);

        // 绘制颜色焦点（中心点）
        if (color != 0) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            // 255 minus each channel inverts the color, e.g. (200,50,0) gives a dot of
            // (55,205,255) that stands out from the picked color.
            paint.setColor(Color.rgb(Math.abs(r - 255), Math.abs(g - 255), Math.abs(b - 255)));
        } else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawPoint(viewWidth / 2, viewHeight / 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever super measured, so the view is always 300x300 pixels.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setColor(int color) {
        // No invalidate here; the new color appears on the next redraw, such as after centerAt or
        // setBitmap.
        this.color = color;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
        invalidate();
    }
}
