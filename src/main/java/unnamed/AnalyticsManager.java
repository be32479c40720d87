package unnamed;

import com.blankj.utilcode.util.LogUtils;

/**
 * The app's usage events (pro page, orders, payments, sharing). No analytics service is wired in
 * this build, so each event goes to the log.
 */
public class AnalyticsManager {
    private void log(String event, Object... values) {
        LogUtils.i("analytics", event, values);
    }

    public void track(String source) {
        log("pro_page_gp", source);
    }

    public void reportProPageOpened(String source) {
        log("pro_page", source);
    }

    public void reportOrderClicked(String orderId, String source) {
        log("order_click", orderId, source);
    }

    public void reportPaySuccess(String orderId, String source) {
        log("pay_success", orderId, source);
    }

    public void reportPayFailure(String code, String payType, String errorLog) {
        log("pay_failure", code, payType, errorLog);
    }

    public void trackPurchase() {
        log("purchase");
    }

    public void logShareApp() {
        log("share_app");
    }
}
