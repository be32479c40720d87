/*
 * Callback that receives a Play Billing library BillingResult.
 */
package unnamed;

public interface BillingResultCallback {
    void onBillingResult(com.android.billingclient.api.BillingResult result);
}
