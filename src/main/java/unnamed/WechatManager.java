package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and pay through the WeChat OpenSDK. The answers come back to the wxapi entry
 * activities, which post WeChatLoginEvent / PayResultEvent.
 */
public class WechatManager {
    private final String appId;
    private final IWXAPI api;

    public WechatManager(Context context) {
        appId = context.getString(R.string.wechat_app_id);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!TextUtils.isEmpty(appId)) {
            api.registerApp(appId);
        }
    }

    /** Opens the WeChat app, or says that it is not installed. */
    public void openWechat(android.app.Activity activity) {
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showShort(R.string.wechat_not_installed);
        } else {
            activity.startActivity(intent);
        }
    }

    public IWXAPI getWechatApi() {
        return api;
    }

    /**
     * Asks WeChat for an authorization code; type comes back in WeChatLoginEvent (1 login, 2 bind).
     */
    public void authorize(int type) {
        if (TextUtils.isEmpty(appId) || !api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.wechat_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(type);
        api.sendReq(req);
    }
}
