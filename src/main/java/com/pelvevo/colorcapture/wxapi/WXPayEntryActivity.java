package com.pelvevo.colorcapture.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

import unnamed.PayResultEvent;

/**
 * WeChat returns here after a payment; the result goes out as a PayResultEvent. Receiving the
 * intent is WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayResultEvent(resp.errCode, resp.errStr));
        }
    }
}
