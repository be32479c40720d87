/*
 * Reply to an Alipay order, holding the trade response string read from ali_trade_response. The
 * getter passes it on as is.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

public class PayOrderAliPayResponse {

    @SerializedName("ali_trade_response")
    private String aliTradeResponse;

    public String getAliTradeResponse() {
        return aliTradeResponse;
    }

    public void setAliTradeResponse(String aliTradeResponse) {
        this.aliTradeResponse = aliTradeResponse;
    }
}
