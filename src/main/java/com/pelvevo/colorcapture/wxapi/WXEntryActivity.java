/*
 * Hands each incoming intent, both on creation and on reuse, to the WeChat API from the app
 * component, then finishes at once. That API calls back onReq or onResp. A successful
 * authorization is posted on EventBus as a WeChatLoginEvent carrying its code.
 */
package com.pelvevo.colorcapture.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvevo.colorcapture.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import unnamed.WeChatLoginEvent;

/**
 * WeChat returns here after an authorization; the code goes out as a WeChatLoginEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().getAppComponent().getWechatManager().getWechatApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.getInstance().getAppComponent().getWechatManager().getWechatApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled responses and responses of other types post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // A state of "2" gives type 2; any other state, null included, gives type 1.
            EventBus.getDefault().post(new WeChatLoginEvent("2".equals(auth.state) ? 2 : 1, auth.code));
        }
    }
}
