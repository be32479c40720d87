/*
 * Binding body with an auth_type number and a code. Both fields are private with no accessors, so
 * only the constructor sets them, and Gson reads them by reflection.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class BindingThirdPartyRequest {

    public BindingThirdPartyRequest(int type, String code) {
        this.authType = type;
        this.code = code;
    }

    @SerializedName("auth_type")
    private int authType;

    private String code;

}
