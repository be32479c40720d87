/*
 * Generic pair of an int type tag and a payload of any type T, both public and both set once by
 * the constructor.
 */
package com.pelvevo.colorcapture.bean.pojo;

public class ShareColorClockDataBean<T> {

    public T data;
    public int type;

    public ShareColorClockDataBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

}
