/*
 * Body asking for an SMS code, holding the phone number under "cellphone".
 */
package com.pelvevo.colorcapture.bean.http;

public class BindPhoneGetSmsCodeRequest {

    public BindPhoneGetSmsCodeRequest(String phoneNumber) {
        this.cellphone = phoneNumber;
    }

    public String cellphone;
}
