package com.pelvevo.colorcapture.bean.http;

/**
 * The purchase notes shown under the pro orders.
 */
public class PurchaseResponse {
    public String content;
}
