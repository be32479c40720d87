/*
 * Body carrying one code string, sent under the key "code".
 */
package com.pelvevo.colorcapture.bean.http;

public class ActiveRequest {
    public String code;
}
