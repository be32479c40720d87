/*
 * Precomputes display values for one int color. On construction, initColor converts the color to
 * CMYK, RGB, HSV and hex, and stores each component plus a space-separated string for each model.
 * It also picks a black or white filter color for contrast. Everything is filled once; assigning
 * color later does not refresh the derived fields.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.graphics.Color;

import unnamed.ColorUtils;
import unnamed.CmykUtils;
import kotlin.math.MathKt;

public class ColorSquareDetailBean {

    public int colorFilter;

    public boolean isShowInfo;

    public int color;

    public String cmykStr;

    public String rgbStr;

    public String hsvStr;

    public String hexStr;

    public String hexValue;

    /**
     * CMYK
     */
    public int intCmykC;
    public int intCmykM;
    public int intCmykY;
    public int intCmykK;

    /**
     * RGB
     */
    public String rgbRValue;
    public String rgbGValue;
    public String rgbBValue;

    /**
     * HSV
     */
    public int intHsvH;
    public int intHsvS;
    public int intHsvV;

    public ColorSquareDetailBean(int color) {
        this.color = color;
        // isShowInfo starts true, and initColor must run after color is set, because every derived
        // field reads it.
        isShowInfo = true;
        initColor();
    }

    /**
     * 根据颜色信息装箱
     */
    private void initColor() {
        float[] cmykColor = CmykUtils.toCmyk(color);
        int[] rgbColor = ColorUtils.toRgbArray(color);
        float[] hsvColor = new float[3];
        Color.colorToHSV(color, hsvColor);

        // CMYK
        intCmykC = (int) (cmykColor[0] * 100);
        intCmykM = (int) (cmykColor[1] * 100);
        intCmykY = (int) (cmykColor[2] * 100);
        intCmykK = (int) (cmykColor[3] * 100);
        cmykStr = intCmykC + " " + intCmykM + " " + intCmykY + " " + intCmykK;

        // RGB
        rgbRValue = String.valueOf(rgbColor[0]);
        rgbGValue = String.valueOf(rgbColor[1]);
        rgbBValue = String.valueOf(rgbColor[2]);
        rgbStr = rgbRValue + " " + rgbGValue + " " + rgbBValue;

        // HSV
        intHsvH = MathKt.roundToInt(hsvColor[0]);
        intHsvS = MathKt.roundToInt(hsvColor[1] * 100);
        intHsvV = MathKt.roundToInt(hsvColor[2] * 100);
        hsvStr = intHsvH + " " + intHsvS + " " + intHsvV;

        // HEX
        hexValue = ColorUtils.toHex(color).substring(1);
        hexStr = "#" + hexValue;

        // 文字以及底色的颜色跟随主色变
        if (intHsvV > 50) {
            colorFilter = 0xff000000;
        } else {
            colorFilter = 0xffffffff;
        }
    }

}
