/*
 * Registration body. The constructor takes one password and writes it to both password and
 * confirmed_password, so the two always match when built this way.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    public RegisterRequest(String userName, String password, String code) {
        this.userName = userName;
        this.password = password;
        this.confirmedPassword = password;
        this.code = code;
    }

    @SerializedName("username")
    public String userName;
    public String password;
    @SerializedName("confirmed_password")
    public String confirmedPassword;
    public String code;
}
