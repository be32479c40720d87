package com.pelvevo.colorcapture.bean.http;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 上报登陆操作
 */
public class ReportLoginRequest {

    /**
     * 设备id
     */
    @SerializedName("device_id")
    private String deviceId = DeviceUtils.getUniqueDeviceId();
    /**
     * 设备令牌
     */
    @SerializedName("device_token")
    private String deviceToken;

}
