package unnamed;

/**
 * Posted by BillingManager when a Play purchase failed, was cancelled or is pending.
 */
public class GooglePayFailureEvent {
    public final Throwable error;

    public GooglePayFailureEvent(Throwable error) {
        this.error = error;
    }

    public String getMessage() {
        return error == null ? null : error.getMessage();
    }
}
