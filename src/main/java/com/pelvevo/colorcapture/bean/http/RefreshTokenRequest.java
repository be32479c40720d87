/*
 * Request body holding the refresh token, sent under the JSON key refresh_token.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {

    @SerializedName("refresh_token")
    public String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
