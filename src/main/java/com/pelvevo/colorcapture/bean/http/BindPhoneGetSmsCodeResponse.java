/*
 * Reply to the SMS code request, holding one type string read from "type".
 */
package com.pelvevo.colorcapture.bean.http;

public class BindPhoneGetSmsCodeResponse {

    public String type;
}
