// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served from Maven
// Central). No payment service is reachable here: every payment answers "6001", cancelled by the
// user, and never "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string; answers resultStatus, result and memo as the SDK does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available; payment cancelled");
        return result;
    }
}
