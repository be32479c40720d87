/*
 * Pairs an image resource id with a display name, both set once in the constructor and exposed as
 * public fields.
 */
package com.pelvevo.colorcapture.bean.pojo;

public class ColorCollectProImgItemBean {

    public int imgResId;

    public String name;

    public ColorCollectProImgItemBean(int imgResId, String name) {
        this.imgResId = imgResId;
        this.name = name;
    }
}
