/*
 * Third-party login body with the same two fields and keys as the binding body, auth_type and
 * code. Unlike that body, it has getters and setters, so both fields can change after
 * construction.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyLoginRequest {

    public ThirdPartyLoginRequest(int type, String code) {
        this.authType = type;
        this.code = code;
    }

    @SerializedName("auth_type")
    private int authType;
    private String code;

    public int getAuthType() {
        return authType;
    }

    public String getCode() {
        return code;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
