package com.pelvevo.colorcapture.bean.http;

import unnamed.DeviceUtils;
import unnamed.SerializedName;

/**
 * 上报登陆操作
 */
public class ReportLoginRequest {

    /**
     * 设备id
     */
    @SerializedName("device_id")
    private String deviceId = DeviceUtils.getDeviceId();
    /**
     * 设备令牌
     */
    @SerializedName("device_token")
    private String deviceToken;

}
