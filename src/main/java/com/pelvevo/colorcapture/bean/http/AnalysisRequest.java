/*
 * Statistics event body built with setters. Each getter returns what its setter stored, and unset
 * fields stay null, or 0 for os_type.
 */
package com.pelvevo.colorcapture.bean.http;

/**
 * 数据统计提交实体类
 */
public class AnalysisRequest {

    private String device;
    private int os_type;
    private String channel;
    private String event;
    /**
     * Declared as Object, so Gson writes it by its runtime type: a Map becomes a JSON object and a
     * String becomes a JSON string.
     */
    private Object extra;

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public String getEvent() {
        return event;
    }

    public Object getExtra() {
        return extra;
    }

    public int getOsType() {
        return os_type;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Stores into os_type, whose field name is the key that Gson writes.
     */
    public void setOsType(int os_type) {
        this.os_type = os_type;
    }
}
