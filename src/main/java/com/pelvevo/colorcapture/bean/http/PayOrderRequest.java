/*
 * Order body pairing a platform type, whose values match PayType's type numbers, with a commodity
 * id. Both go out as snake_case keys.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class PayOrderRequest {
    /**
     * 平台类型 1-> 支付宝付款, 2 -> 微信, 3 -> 免费兑换
     */
    @SerializedName("platform_type")
    public int platformType;
    /**
     * 商品id
     */
    @SerializedName("commodity_id")
    public int commodityId;
}
