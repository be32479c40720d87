/*
 * Password login body built through build(). Its fields map to the keys username, password,
 * client_secret, grant_type, scope and client_id.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("username")
    public String userName;
    public String password;
    @SerializedName("client_secret")
    public String clientSecret;
    @SerializedName("grant_type")
    public String grantType;
    public String scope;
    @SerializedName("client_id")
    public String clientId;

    /**
     * Fills the user name and password from its arguments and sets grant_type, scope and client_id
     * to fixed values, matching the field set of the OAuth 2.0 password grant.
     */
    public static LoginRequest build(String userName, String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.userName = userName;
        loginRequest.password = password;
        loginRequest.clientSecret = password;
        loginRequest.grantType = "password";//取值为固定值 password
        loginRequest.scope = "select";//取值为固定值 select
        loginRequest.clientId = "client_2";//取值为固定值 client_2
        return loginRequest;
    }

}
