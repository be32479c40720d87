/*
 * Models the user's profile as returned by the server, mapped from JSON by Gson through the
 * @SerializedName keys, with the nested TokenBean holding the OAuth-style access and refresh
 * tokens. refreshInfo merges a newer copy into this instance while keeping local-only fields such
 * as the local id, the numeric timestamps and the data strategy. isPro, showName and
 * showSubscribeTime derive entitlement and display values from the stored fields. getTokenBean
 * creates an empty token holder on first access, so callers never get null from it.
 */
package com.pelvevo.colorcapture.bean.dao;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器用户返回的个人信息
 */
public class UserBean {

    // 　用户的当前策略是VIP

    public static final int STATUS_VIP = 2;
    /**
     * Gson fills each annotated field from the JSON key named in its annotation; unannotated
     * fields use their own Java names as keys.
     */
    @SerializedName("auth_type")
    private int authType;
    /**
     * Creation time as the server's text, separate from the numeric createTime below; refreshInfo
     * copies only this one.
     */
    @SerializedName("create_at")
    private String createAt;
    // 创建时间
    private long createTime;

    private String email;
    private String mobile;
    private String nickname;
    //服务器ID
    @SerializedName("id")
    private String serverId;
    /**
     * Not copied by refreshInfo, so a merge keeps this instance's existing value.
     */
    private String serverVersion;
    private int status;
    /**
     * Fallback shown by showName when no nickname is set; a JSON username key or setUsername
     * replaces it.
     */
    private String username = "username";


    @SerializedName("head_url")
    private String headUrl;
    /**
     * Gson matches keys case-sensitively, so a JSON "ID" fills this numeric id while lowercase
     * "id" fills the string serverId.
     */
    @SerializedName("ID")
    public long id;
    @SerializedName("subscribed")
    private boolean subscribed;
    @SerializedName("subscribe_until")
    private String subscribeUntil;

    //默认是0
    private int dataTypeStrategy = 0;

    @SerializedName("wechat_binded")
    private int wechatBinded;
    @SerializedName("android_pro")
    private boolean androidPro;
    @SerializedName("ios_pro")
    private boolean iosPro;
    private String role;

    /**
     * Created lazily by getTokenBean; refreshInfo may replace it with the incoming user's token
     * object itself, so both users then share one instance.
     */
    private TokenBean tokenBean;
    /**
     * Token set from the server's token keys; createTime has no annotation, so Gson matches it by
     * its own name, and setCreateTime can also fill it.
     */
    public static class TokenBean {
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("refresh_token")
        private String refreshToken;
        @SerializedName("token_type")
        private String tokenType;
        /**
         * Lifetime value from the expires_in key; this class does no expiry arithmetic with it or
         * with createTime.
         */
        @SerializedName("expires_in")
        private int expiresIn;
        private long createTime;

        public String getAccessToken() {
            return accessToken;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        @Override
        public String toString() {
            return "TokenBean{" +
                    "accessToken='" + accessToken + '\'' +
                    ", refreshToken='" + refreshToken + '\'' +
                    ", tokenType='" + tokenType + '\'' +
                    ", expiresIn=" + expiresIn +
                    ", createTime=" + createTime +
                    '}';
        }
    }

    private long updateTime;
    private boolean vip;


    public UserBean() {

    }

    public UserBean(final TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    public boolean iVIP() {
        return false;
    }

    /**
     * Counts as pro when either the Android entitlement or the subscription flag is set; iosPro
     * and vip are not consulted. For example, androidPro false with subscribed true gives true.
     */
    public boolean isPro() {
        return isAndroidPro() || isSubscribed();
    }

    public int getAuthType() {
        return authType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDataTypeStrategy() {
        return dataTypeStrategy;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public int getStatus() {
        return status;
    }

    public String getSubscribeUntil() {
        return subscribeUntil;
    }

    /**
     * Creates and stores an empty TokenBean on first call, so the result is never null; its
     * getters return null strings and zero until filled.
     */
    public TokenBean getTokenBean() {
        if (tokenBean == null) {
            tokenBean = new TokenBean();
        }
        return tokenBean;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public int getWechatBinded() {
        return wechatBinded;
    }

    public boolean isAndroidPro() {
        return androidPro;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isIosPro() {
        return iosPro;
    }

    /**
     * Copies server-side profile fields from curUserInfo into this instance, and a null argument
     * changes nothing. The local id, createTime, updateTime, serverVersion and dataTypeStrategy
     * are left as they were.
     */
    public void refreshInfo(UserBean curUserInfo) {
        if (null == curUserInfo) {
            return;
        }
        //先判断这些信息是否为空
        if (curUserInfo.getTokenBean() != null && !TextUtils.isEmpty(curUserInfo.getTokenBean().getAccessToken())
                && !TextUtils.isEmpty(curUserInfo.getTokenBean().getRefreshToken()) && !TextUtils.isEmpty(curUserInfo.getTokenBean().getTokenType())) {
            // Tokens are replaced only when all three strings are non-empty, so a profile without
            // tokens keeps the current login. Calling getTokenBean on curUserInfo gives it an
            // empty holder if it had none, so the null test alone never rejects it.
            setTokenBean(curUserInfo.getTokenBean());
        }

        // Each remaining field is overwritten unconditionally, even with null or false, so
        // curUserInfo must carry a complete profile.
        setServerId(curUserInfo.getServerId());
        setAuthType(curUserInfo.getAuthType());
        setVip(curUserInfo.isVip());
        setUsername(curUserInfo.getUsername());
        setEmail(curUserInfo.getEmail());
        setMobile(curUserInfo.getMobile());
        setStatus(curUserInfo.getStatus());
        setHeadUrl(curUserInfo.getHeadUrl());
        setNickname(curUserInfo.getNickname());
        setSubscribeUntil(curUserInfo.getSubscribeUntil());
        setCreateAt(curUserInfo.getCreateAt());
        setWechatBinded(curUserInfo.getWechatBinded());
        setAndroidPro(curUserInfo.isAndroidPro());
        setSubscribed(curUserInfo.isSubscribed());
        setIosPro(curUserInfo.isIosPro());
        setRole(curUserInfo.getRole());
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCreateAt(final String createAt) {
        this.createAt = createAt;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataTypeStrategy(int dataTypeStrategy) {
        this.dataTypeStrategy = dataTypeStrategy;
    }

    public void setAndroidPro(final boolean androidPro) {
        this.androidPro = androidPro;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSubscribed(final boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribeUntil(final String subscribeUntil) {
        this.subscribeUntil = subscribeUntil;
    }

    public void setTokenBean(final TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setVip(final boolean vip) {
        this.vip = vip;
    }

    public void setIosPro(final boolean iosPro) {
        this.iosPro = iosPro;
    }

    public void setWechatBinded(final int wechatBinded) {
        this.wechatBinded = wechatBinded;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing nickname falls back to the
     * username, which is "username" unless it was set.
     */
    public String showName() {
        String nickname = getNickname();
        if (TextUtils.isEmpty(nickname)) {
            return getUsername();
        } else {
            return nickname;
        }
    }

    /**
     * Keeps at most the first 10 characters, so a 20-character value shrinks to its first 10 and a
     * shorter one is returned whole. subscribeUntil must be non-null here, because length() is
     * called on it directly.
     */
    public String showSubscribeTime() {
        String subscribeUntil = this.subscribeUntil;
        if (subscribeUntil.length() > 10) {
            return subscribeUntil.substring(0, 10);
        } else {
            return subscribeUntil;
        }
    }



    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", serverId='" + serverId + '\'' +
                ", authType=" + authType +
                ", vip=" + vip +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status=" + status +
                ", headUrl='" + headUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", subscribeUntil='" + subscribeUntil + '\'' +
                ", wechatBinded=" + wechatBinded +
                ", ej238s0cje=" + androidPro +
                ", w98ds0jejw=" + iosPro +
                ", j239cx8DSK=" + subscribed +
                ", serverVersion='" + serverVersion + '\'' +
                ", createAt='" + createAt + '\'' +
                ", tokenBean=" + tokenBean +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", role='" + role + '\'' +
                ", dataTypeStrategy=" + dataTypeStrategy +
                '}';
    }
}
