/*
 * Keeps one indexed color in two forms and holds them in step: the int color with its hex string,
 * and its HSV components. setColor derives HSV from the color. setHSV and the single-component
 * setters rebuild the color and hex from HSV.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.graphics.Color;

import unnamed.ColorUtils;

public class EditColorCardColorSeekBarBean {

    /**
     * 色相
     */
    public float hue;
    /**
     * 明度
     */
    public float val;

    /*
     *   UI 变量
     */
    public int index;
    public int color;
    public float sat;
    public String colorHex;

    public EditColorCardColorSeekBarBean(int index, int color) {
        this.index = index;
        setColor(color);
    }

    /**
     * Rebuilds from index and color, so HSV is re-derived rather than copied; for a gray,
     * colorToHSV gives hue 0 even if the source held another hue.
     */
    public EditColorCardColorSeekBarBean copy() {
        return new EditColorCardColorSeekBarBean(index, color);
    }

    public void refreshHSV() {
        color = Color.HSVToColor(new float[]{hue, sat, val});
        colorHex = ColorUtils.toHex(color);
    }

    /**
     * Updates only hue, sat and val from color and leaves colorHex as it is; setColor sets
     * colorHex before calling it.
     */
    public void resolveColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
    }

    /**
     * 色彩反向计算HSV
     */
    public void setColor(int color) {
        this.color = color;
        colorHex = ColorUtils.toHex(color);

        resolveColor();
    }

    public void setHSV(float hue, float sat, float val) {
        this.hue = hue;
        this.sat = sat;
        this.val = val;
        refreshHSV();
    }

    /**
     * Each single-component setter keeps the other two components and recomputes color and
     * colorHex immediately.
     */
    public void setHue(float hue) {
        this.hue = hue;
        refreshHSV();
    }

    public void setSat(float sat) {
        this.sat = sat;
        refreshHSV();
    }

    public void setVal(float val) {
        this.val = val;
        refreshHSV();
    }
}
