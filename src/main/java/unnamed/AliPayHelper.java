package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Runs an Alipay payment (the SDK's PayTask blocks, so subscribe on a background scheduler).
 */
public final class AliPayHelper {
    private AliPayHelper() {
    }

    public static Observable<Map<String, String>> pay(Activity activity, String orderString) {
        return Observable.fromCallable(() -> new PayTask(activity).payV2(orderString, true));
    }
}
