/*
 * Phone binding body filled by its one constructor. The second password goes out as
 * confirmed_password, and the other three keys match their field names.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class BindPhoneRequest {

    public BindPhoneRequest(String cellphone, String code, String password, String confirmedPassword) {
        this.cellphone = cellphone;
        this.code = code;
        this.password = password;
        this.confirmedPassword = confirmedPassword;
    }

    public String cellphone;
    public String code;
    public String password;
    @SerializedName("confirmed_password")
    public String confirmedPassword;
}
