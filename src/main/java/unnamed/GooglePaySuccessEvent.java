package unnamed;

/**
 * Posted by BillingManager when a Play purchase went through.
 */
public class GooglePaySuccessEvent {
    public final PurchaseInfo purchaseInfo;

    public GooglePaySuccessEvent(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
