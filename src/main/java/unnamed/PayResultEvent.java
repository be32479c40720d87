package unnamed;

/**
 * Result of a WeChat payment: 0 paid, -1 failed, -2 cancelled by the user.
 */
public class PayResultEvent {
    private final int code;
    private final String message;

    public PayResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
