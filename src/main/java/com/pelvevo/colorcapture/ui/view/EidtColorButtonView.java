/*
 * Color swatch button that fills its whole area with one color and stacks a lock icon above a
 * settings icon. The color is kept both as an int and as hue, saturation and value fields.
 * setColor derives the three fields from the int, while the HSV setters and randomizeColor rebuild
 * the int from the fields. Each path re-tints the icons by brightness and redraws. The lock flag
 * only swaps the lock icon's image.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvevo.colorcapture.R;

public class EidtColorButtonView extends LinearLayout {
    /**
     * The displayed color, kept in step with hue, sat and value by setColor and
     * updateColorFromHsv.
     */
    private int color;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue is in degrees from 0 to 360, and saturation and value run from 0 to 1, the ranges
     * Color.colorToHSV produces.
     */
    private float hue = 0;
    private float sat = 0;
    private float value = 0;

    private ImageView ivLock;
    private ImageView ivSetting;
    private boolean locked = false;

    public EidtColorButtonView(Context context) {
        this(context, null);
    }

    public EidtColorButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EidtColorButtonView(Context context, AttributeSet attrs, int defSyleAttr) {
        super(context, attrs, defSyleAttr);
        initViews();
    }


    private void initViews(){
        // LinearLayout skips onDraw by default. Clearing this flag lets the color rectangle in
        // onDraw be painted.
        this.setWillNotDraw(false);
        this.setOrientation(LinearLayout.VERTICAL);
        ivLock = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Equal weights make the two icons share the leftover height equally.
        params.weight = 1;
        ivLock.setLayoutParams(params);
        ivLock.setImageResource(R.drawable.ic_unlock);

        ivSetting = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.weight = 1;
        ivSetting.setLayoutParams(params);
        ivSetting.setImageResource(R.drawable.ic_setting);

        this.addView(ivLock);
        this.addView(ivSetting);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int c) {
        this.color = c;
        // Each getHSV call converts the newly stored int, so all three fields come from the same
        // color.
        hue = getHSV()[0];
        sat = getHSV()[1];
        value = getHSV()[2];

        updateTint();
        this.invalidate();
    }

    /**
     * Converts the int color on every call rather than reading the hue, sat and value fields.
     */
    public float[] getHSV(){
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    public void updateColorFromHsv(){
        // Rebuilds the int from all three fields, so changing one keeps the other two. For
        // example, setHue(120) with sat 1 and value 1 gives pure green.
        this.color = Color.HSVToColor(new float[]{hue, sat, value});
        updateTint();
        this.invalidate();
    }


    public void randomizeColor(){
        // Math.random returns a value in [0,1), so hue lands in [0,360) and sat and value in
        // [0,1).
        hue = (float)(Math.random()*360.0f);
        sat = (float)(Math.random());
        value = (float)(Math.random());
        updateColorFromHsv();
    }

    // light icons on dark colors, dark icons on light colors
    private void updateTint(){
        // Image tint lists need API 21, so on older versions the icons keep their drawable colors.
        // A value below 0.5 gets white icons: 0.3 gives white, and 0.5 gives black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(value < 0.5f){
                ivLock.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.icon_color_solid_white)));
                ivSetting.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.icon_color_solid_white)));
            }else{
                ivLock.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.icon_color_solid_black)));
                ivSetting.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.icon_color_solid_black)));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint color is set on every draw, so a new color shows after invalidate. Children
        // are drawn after onDraw, which keeps the icons above this rectangle.
        paint.setColor(color);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }


    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
        updateColorFromHsv();
    }

    public float getSat() {
        return sat;
    }

    public void setSat(float sat) {
        this.sat = sat;
        updateColorFromHsv();
    }

    public float getVal() {
        return value;
    }

    public void setVal(float val) {
        this.value = val;
        updateColorFromHsv();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Only the lock icon changes, and the color and its HSV fields are left untouched.
     */
    public void setLock(boolean locked) {
        this.locked = locked;

        if(locked){
            ivLock.setImageResource(R.drawable.ic_lock);
        }else{
            ivLock.setImageResource(R.drawable.ic_unlock);
        }
    }


    public ImageView getIvLock() {
        return ivLock;
    }

    public ImageView getIvSetting() {
        return ivSetting;
    }
}
