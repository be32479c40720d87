/*
 * Request body carrying the mobile number to send an SMS code to.
 */
package com.pelvevo.colorcapture.bean.http;

public class SmsCodeRequest {

    public String mobile;

    public SmsCodeRequest(String mobile) {
        this.mobile = mobile;
    }
}
