/*
 * Holds one listed app: name, description, image resource id and a url string, all set by the
 * constructor as public fields.
 */
package com.pelvevo.colorcapture.bean.pojo;

public class PartnerAppBean {

    public String describe;

    public int imgResId;

    public String name;

    public String url;

    public PartnerAppBean(String name, String describe, int imgResId, String url) {
        this.name = name;
        this.describe = describe;
        this.imgResId = imgResId;
        this.url = url;
    }

}
