package unnamed;

import com.pelvevo.colorcapture.bean.enums.PayType;

/**
 * Result of a payment or an activation: code 1 = the user is pro now, 2 = failed, 3 = cancelled.
 * message is shown to the user, errorLog is reported; refresh says whether the result is to be
 * reported (a real payment) rather than only shown.
 */
public class PayRefreshEvent {
    public final int code;
    public final boolean proChanged;
    public final PayType payType;
    public final boolean refresh;
    public final String message;
    public final String errorLog;

    public PayRefreshEvent(int code, boolean proChanged, PayType payType, boolean refresh, String message) {
        this(code, proChanged, payType, refresh, message, message);
    }

    public PayRefreshEvent(int code, boolean proChanged, PayType payType, boolean refresh, String message, String errorLog) {
        this.code = code;
        this.proChanged = proChanged;
        this.payType = payType;
        this.refresh = refresh;
        this.message = message;
        this.errorLog = errorLog;
    }
}
