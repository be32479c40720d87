/*
 * Fixed payment kinds, each with a numeric type and a lowercase name.
 */
package com.pelvevo.colorcapture.bean.enums;

public enum  PayType {
    ALIPAY(1,"alipay"),
    WECHAT(2,"wechat"),
    ACTIVE(3,"active");

    public int type;
    /**
     * This field is separate from the enum's name(): ALIPAY.name is "alipay", while ALIPAY.name()
     * returns "ALIPAY".
     */
    public String name;
    PayType(int type, String name){
        this.type=type;
        this.name=name;
    }
}
