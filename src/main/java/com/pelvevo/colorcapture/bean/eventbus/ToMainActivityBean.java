package com.pelvevo.colorcapture.bean.eventbus;

/**
 * 类  名: ToMainActivityBean
 * 描  述: (发送给MainActivity的事件实体)
 */
public class ToMainActivityBean {
    /**
     * No values are defined here, so the sender and MainActivity must agree on what each one
     * means.
     */
    public int type;


    public ToMainActivityBean(int type) {
        this.type = type;
    }


}
