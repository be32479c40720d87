/*
 * Draws a horizontal slider for one HSV component, with a gradient of the colors it would produce,
 * a round thumb, and the value as text at the right. type picks the component (1 hue, 2
 * saturation, 3 brightness), setHsv supplies the other two, and colorAt samples five values for
 * the gradient. Touches move the thumb, recompute value and notify the listener. setProgress with
 * needsUpdate set instead places the thumb on the next draw without notifying. onDraw recomputes
 * width, which touch handling reads.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import unnamed.ColorUtils;

public class ColorSeekBar extends View {

    public Paint paint;

    public float progress = 0;

    public int width;
    public int height = 100;

    /**
     * Sizes are raw pixels, not dp. rightMargin reserves room at the right for the value text.
     */
    public int textSize = 40;
    public int rightMargin = 110;
    public int barWidth = 10;
    public float thumbRadius = 30;
    public float thumbX = 0;
    public float padding = 5;

    /**
     * Type 0 matches no case in colorAt, so every sample keeps the stored HSV and the gradient is
     * one flat color.
     */
    public int type = 0;

    public float hue;
    public float saturation;
    public float brightness;

    public String unit = "%";

    public int value = 0;
    public int scale = 100;

    public boolean needsUpdate = true;

    public ValueChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    /**
     * value is treated as 0–100 for every type. Hue multiplies by 3.6, so 50 gives 180°;
     * saturation and brightness divide by 100.
     */
    public int colorAt(int value){
        float[] hsv = {hue, saturation, brightness};

        switch (type){
            case 1:
                hsv[0] = value * 3.6f;
                break;
            case 2:
                hsv[1] = (value * 1.0f / 100);
                break;
            case 3:
                hsv[2] = (value * 1.0f / 100);
                break;
        }

        return Color.HSVToColor(hsv);
    }

    public final void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // padding grows by the thumb radius (5 + 30 = 35), and the thumb starts at 35 + 30 = 65.
        padding += thumbRadius;
        thumbX = padding + thumbRadius;
    }

    public void setHsv(float hue, float saturation, float brightness, boolean needsUpdate){
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;

        this.needsUpdate = needsUpdate;
    }

    public void updateValue(float x, boolean force){
        // Maps the thumb offset onto the track length width - 2 × padding. For example, width 600
        // gives a track of 530, and x 265 at scale 100 gives 50.
        value = (int) ((x / (width - padding * 2)) * scale);

        // Only touch handling passes force true; updates from onDraw do not notify.
        if(listener != null && force)
            listener.onValueChanged(value);
    }

    public int getScale() {
        return scale;
    }

    public int getType() {
        return type;
    }

    public float getValue() {
        return value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track end is derived from the measured width on each draw. Touch clamping reuses
        // this value, so it is zero until the first draw.
        width = getMeasuredWidth() - rightMargin;

        // progress is a fraction of the track. For example, 0.25 on a 530 track gives thumbX 132.5
        // and value 25.
        if(progress >= 0 && needsUpdate){
            thumbX = progress * (width - padding * 2);
            updateValue(thumbX, false);
        }

        // For type 2, logs the five sampled gradient colors as hex strings.
        if(type == 2)
            LogUtils.i(
                ColorUtils.toHex(colorAt(00)),
                    ColorUtils.toHex(colorAt(25)),
                    ColorUtils.toHex(colorAt(50)),
                    ColorUtils.toHex(colorAt(75)),
                    ColorUtils.toHex(colorAt(100))
            );


        // With null positions, the samples at 0, 25, 50, 75 and 100 are spaced evenly from 0 to
        // width, while the line spans only padding to width - padding.
        Shader shader = new LinearGradient(0, 0, width, 0,
                new int[]{colorAt(00), colorAt(25), colorAt(50), colorAt(75), colorAt(100)},
                null,
                Shader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setStrokeWidth(barWidth);

        canvas.drawLine(padding, getMeasuredHeight() / 2, width - padding, getMeasuredHeight() / 2, paint);

        // The shader is cleared so the thumb uses plain colors: a black disc, then a white one a
        // pixel smaller, leaving a 1-pixel outline.
        paint.setShader(null);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(padding + thumbX, getMeasuredHeight() / 2, thumbRadius, paint);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(padding + thumbX, getMeasuredHeight() / 2, thumbRadius - 1, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        // The text starts at width, inside the rightMargin area. It is lowered by a quarter of the
        // text size to sit near the line's center.
        canvas.drawText(value + unit, width, getMeasuredHeight() / 2 + textSize / 4, paint);

        // Cleared after one draw, so later redraws keep the thumb where touch left it instead of
        // snapping back to progress.
        if(needsUpdate)
            needsUpdate = false;
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact height is honored; otherwise the height falls back to the 100-pixel
        // default.
        if(measureHeightMode == MeasureSpec.EXACTLY){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            setMeasuredDimension(widthMeasureSpec, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The thumb follows the finger minus padding, clamped to 0..track length. For
                // example, x 20 gives -15, which is clamped to 0.
                thumbX = event.getX() - padding;

                if(thumbX < 0)
                    thumbX = 0;

                if(thumbX > width - padding * 2)
                    thumbX = width - padding * 2;

                updateValue(thumbX, true);

                invalidate();

                break;
        }

        // Returning true for every event keeps the MOVE events of the gesture coming.
        return true;
    }

    /**
     * Takes effect on the next draw only while needsUpdate is true, as set by setHsv.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Hue shows degrees with scale 359; the other types show percent with scale 100. Any scale set
     * before this call is overwritten.
     */
    public void setType(int type) {
        this.type = type;

        if(type != 1){
            unit = "%";
            scale = 100;
        }else {
            unit = "°";
            scale = 359;
        }
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueChangeListener(ValueChangeListener listener){
        this.listener = listener;
    }


    public static interface ValueChangeListener{
        public void onValueChanged(int value);
    }

}
