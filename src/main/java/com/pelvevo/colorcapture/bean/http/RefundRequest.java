package com.pelvevo.colorcapture.bean.http;

public class RefundRequest {

    /**
     * Id of the order to refund, as the refundable-orders answer gave it.
     */
    public String id;

    public RefundRequest(String id) {
        this.id = id;
    }
}
