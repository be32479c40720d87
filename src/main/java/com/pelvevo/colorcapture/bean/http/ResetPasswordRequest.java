/*
 * Password reset body. The constructor fills all four fields, and the setters can replace any of
 * them later. The fields are private, but Gson still reads them by reflection.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

/**
 * 重置密码提交实体类
 */
public class ResetPasswordRequest {
    private String cellphone;
    private String code;
    private String password;
    /**
     * Only this field is renamed; the other three keys keep their field names.
     */
    @SerializedName("confirmed_password")
    private String confirmedPassword;

    /**
     * Takes the confirmation as its own argument, unlike the registration body, which copies the
     * password into it.
     */
    public ResetPasswordRequest(String cellphone, String code, String password, String confirmedPassword) {
        this.cellphone=cellphone;
        this.code=code;
        this.password=password;
        this.confirmedPassword=confirmedPassword;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCode() {
        return code;
    }

    public String getConfirmedPassword() {
        return confirmedPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfirmedPassword(String confirmedPassword) {
        this.confirmedPassword = confirmedPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Prints under the label ResetPasswordSubmitBean; cellphone and code appear without
        // quotes, and the two passwords inside quotes.
        return "ResetPasswordSubmitBean{" +
                "cellphone=" + cellphone +
                ", code=" + code +
                ", password='" + password + '\'' +
                ", confirmed_password='" + confirmedPassword + '\'' +
                '}';
    }
}
