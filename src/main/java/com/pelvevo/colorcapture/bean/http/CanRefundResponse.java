/*
 * Refundable order as read from the server, exposed through getters and setters and printed by
 * toString.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class CanRefundResponse {
    /**
     * id is a string here while platformType and totalAmount are ints, so missing numeric keys
     * read as 0.
     */
    public String id;
    @SerializedName("platform_type")
    public int platformType;
    public String body;
    public String subject;
    /**
     * Has no SerializedName, so it maps to the camel-case key totalAmount, unlike platform_type
     * and gmt_refund.
     */
    public int totalAmount;
    /**
     * Kept as the server's string; not parsed here.
     */
    @SerializedName("gmt_refund")
    public String gmtRefund;

    public String getBody() {
        return body;
    }

    public String getGmtRefund() {
        return gmtRefund;
    }

    public String getId() {
        return id;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getSubject() {
        return subject;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setGmtRefund(String gmtRefund) {
        this.gmtRefund = gmtRefund;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Labels the output CanRefundInfo rather than the class name, and quotes only the string
        // fields.
        return "CanRefundInfo{" +
                "id='" + id + '\'' +
                ", platformType=" + platformType +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", totalAmount=" + totalAmount +
                ", gmtRefund='" + gmtRefund + '\'' +
                '}';
    }
}
