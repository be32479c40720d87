package com.pelvevo.colorcapture.bean.pojo;

public class SplashBean {

    public int color, resId;

    /**
     * Takes resId first and then color, the reverse of the field declaration order.
     */
    public SplashBean(int resId, int color) {
        this.resId = resId;
        this.color = color;
    }
}
