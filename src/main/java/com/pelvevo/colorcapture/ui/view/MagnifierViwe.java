/*
 * Circular magnifier that, while drawing is on, shows a bitmap scaled twice about its own center,
 * clipped to a circle of fixed size. It outlines the circle in the current color and marks the
 * middle with that color's inverse. setCenter lays the view out so its middle sits on a given
 * point. showBitmap sets the bitmap and switches drawing in one call.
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

public class MagnifierViwe extends View {
    /**
     * Public static size shared by all instances. onMeasure reports width and height
     * unconditionally, and radius is half of them.
     */
    public static int width = 300;
    public static int height = 300;
    public static int radius = 150;


    private Bitmap bitmap;
    private Paint paint;
    private int centerX;
    private int centerY;
    private int color;
    private boolean drawing = false;
    private Path clipPath = new Path();

    public MagnifierViwe(Context context) {
        this(context, null);
    }

    public MagnifierViwe(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnifierViwe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent's measure specs produced, so the view is exactly width by
        // height.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With drawing off, nothing is painted and the view stays blank.
        if(!drawing){
            return;
        }

        clipPath.addCircle(width/2, height/2, radius, Path.Direction.CCW);
        canvas.clipPath(clipPath);

        // draw the bitmap enlarged twice around its center
        if(bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(2, 2, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        // A color of 0 draws a white ring instead of the stored color.
        if(color != 0){
            paint.setColor(color);
        }else {
            paint.setColor(Color.WHITE);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        canvas.drawCircle(width/2, height/2, radius,paint);

        // center point in the inverted color
        if(color != 0) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // Each channel becomes 255 minus itself, so red 255,0,0 marks the center in 0,255,255.
            paint.setColor(Color.rgb(Math.abs(red - 255), Math.abs(green - 255), Math.abs(blue - 255)));
        }else{
            paint.setColor(Color.WHITE);
        }
        // The point uses the stroke width of 10 set above, so the center mark is that size rather
        // than a single pixel.
        canvas.drawPoint(width/2, height/2, paint);
    }

    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Calls layout directly with the measured size, so the view must already be measured. With x
     * 500, y 800 and size 300, it spans 350 to 650 across and 650 to 950 down.
     */
    public void setCenter(int x, int y){
        centerX = x;
        centerY = y;
        int halfWidth = getMeasuredWidth() / 2;
        int halfHeight = getMeasuredHeight() / 2;
        layout(x-halfWidth, y-halfHeight, x+halfWidth, y+halfHeight);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        invalidate();
    }

    public void showBitmap(Bitmap bitmap, boolean show){
        this.bitmap = bitmap;
        setDraw(show);
    }

    public int getColor(){
        return color;
    }

    /**
     * Does not invalidate, so the new color appears on the next redraw, for example one triggered
     * by setCenter or setBitmap.
     */
    public void setColor(int c){
        color = c;
    }

    public void setDraw(boolean draw){
        this.drawing = draw;
        invalidate();
    }
}
