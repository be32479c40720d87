package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * A finished Play purchase: the purchase, the result of consuming or acknowledging it, and the
 * consumed token (null for an acknowledgement).
 */
public class PurchaseInfo {
    public final Purchase purchase;
    public final BillingResult billingResult;
    public final String purchaseToken;

    public PurchaseInfo(Purchase purchase, BillingResult billingResult, String purchaseToken) {
        this.purchase = purchase;
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }
}
