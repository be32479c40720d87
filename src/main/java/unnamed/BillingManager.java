/*
 * Wraps the Play Billing client for one application: start builds the client with a purchase
 * listener and connects, and every later call returns early, or answers its listener with a
 * failure, until the connected flag is set. Purchases from the billing flow or found in the
 * purchase history go through finalizePurchase, which both consumes and acknowledges them.
 * Outcomes are broadcast as success or failure events on the default EventBus, and a success also
 * writes the pro-purchased flag into the app's settings. The connected flag is shared between the
 * setup callbacks and the guard checks and is touched only through synchronized accessors.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BillingManager {
    public Application application;
    /**
     * Null until initBillingClient runs; every operation checks it and returns early, or reports
     * not connected, while it is null.
     */
    public BillingClient billingClient;
    /**
     * Read and written through the synchronized isConnected and setConnected; only the callbacks
     * in startConnection change it.
     */
    public boolean connected = false;

    /**
     * Set after the first automatic reconnect and never cleared in this class, so a lost service
     * connection is re-established automatically at most once per instance.
     */
    public boolean retrying = false;

    public BillingManager(Application app) {
        application = app;
    }

    /**
     * Acknowledge the purchase and, if requested, report the result.
     *
     * @param reportResult true if the result of the acknowledgement should be reported
     */
    public void acknowledgePurchase(final Purchase purchase, final boolean reportResult) {
        // Without a live connection the purchase is left unacknowledged and no event is posted,
        // even when reportResult is true.
        if (billingClient == null || !isConnected()) {
            return;
        }
        // Acknowledge the purchase
        AcknowledgePurchaseParams acknowledgeParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                LogUtils.i(purchase, result.getResponseCode(), result.getDebugMessage());
                // 0 is the library's OK response code; any other code counts as failure.
                if (result.getResponseCode() == 0) {
                    if (reportResult) {
                        onPurchaseSuccess(new PurchaseInfo(purchase, result, null));
                    }
                } else {
                    if (reportResult) {
                        onError(new Exception("pay failure"));
                    }
                }
            }
        });
    }

    /**
     * Every reported failure, such as cancellation, pending state or a failed consume, reaches the
     * app as a GooglePayFailureEvent on the default bus.
     */
    public void onError(Throwable throwable) {
        EventBus.getDefault().post(new GooglePayFailureEvent(throwable));
    }

    public void onPurchaseSuccess(PurchaseInfo purchaseInfo) {
        // The flag is written before the event is posted, so subscribers that read isPurchased
        // already see true.
        setPurchased(true);
        EventBus.getDefault().post(new GooglePaySuccessEvent(purchaseInfo));
    }

    /**
     * Both calls run, and each reports on its own, so a purchase finalized with reportResult true
     * can post two outcome events, one per call.
     */
    public void finalizePurchase(Purchase purchase, boolean reportResult) {
        consumePurchase(purchase, reportResult);
        acknowledgePurchase(purchase, reportResult);
    }

    public final void startConnection(final BillingSetupListener listener) {
        if (billingClient == null) {
            return;
        }
        // The same setup listener is handed to the reconnect below, so a later setup result
        // reaches the original caller.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtils.i("onBillingSetupFinished", billingResult.getDebugMessage(), billingResult.getResponseCode());
                int responseCode = billingResult.getResponseCode();
                // Only OK marks the client usable; any other code clears the flag, so guarded
                // operations keep returning early.
                if (responseCode == 0) {
                    setConnected(true);
                    if (listener != null) {
                        listener.onSetupSucceeded(billingResult);
                    }
                } else {
                    setConnected(false);
                    if (listener != null) {
                        listener.onSetupFailed(billingResult);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                setConnected(false);
                // The recursive call registers a fresh state listener, which can itself reconnect
                // only while retrying is still false.
                if (!retrying) {
                    startConnection(listener);
                    retrying = true;
                }
            }
        });
    }

    /**
     * Consume the purchase and, if requested, report the result.
     *
     * @param reportResult true if the result of the consumption should be reported
     */
    public void consumePurchase(final Purchase purchase, final boolean reportResult) {
        if (billingClient == null || !isConnected()) {
            return;
        }
        // Consume the purchase
        ConsumeParams consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // The token passed back here is stored in the PurchaseInfo next to the purchase, unlike
        // the acknowledge path, which stores null.
        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                LogUtils.i(purchase, result.getResponseCode(), result.getDebugMessage(), purchaseToken);
                if (result.getResponseCode() == 0) {
                    if (reportResult) {
                        onPurchaseSuccess(new PurchaseInfo(purchase, result, purchaseToken));
                    }
                } else {
                    if (reportResult) {
                        onError(new Exception("pay failure"));
                    }
                }
            }
        };

        billingClient.consumeAsync(consumeParams, consumeListener);
    }

    public final void initBillingClient() {
        // Receives the results of launchBillingFlow, so purchase outcomes arrive here rather than
        // at the caller of that method.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                LogUtils.i(billingResult.getResponseCode(), billingResult.getDebugMessage(), purchases);

                int responseCode = billingResult.getResponseCode();

                // An OK code with a null list falls through to the last branch: code 0 is not 1,
                // so it posts a "pay error" failure.
                if (responseCode == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchaseState(purchase);
                    }
                } else if (responseCode == 1) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    LogUtils.i("onPurchasesUpdated() - user cancelled the purchase flow - skipping");

                    // A cancellation is still reported as a failure event, with the message "user
                    // canceled".
                    onError(new Exception("user canceled"));
                } else {
                    LogUtils.i("onPurchasesUpdated() got unknown resultCode: " + responseCode);

                    onError(new Exception("pay error"));
                }
            }
        };


        // Replaces any earlier client reference; enablePendingPurchases lets the flow return
        // purchases in the pending state that handlePurchaseState handles.
        billingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build();
    }

    public final void handlePurchaseState(Purchase purchase) {
        // State 1 is purchased and 2 is pending in the library's PurchaseState; any other state is
        // ignored and posts nothing.
        if (purchase.getPurchaseState() == 1) {
            finalizePurchase(purchase, true);
        } else if (purchase.getPurchaseState() == 2) {
            ToastUtils.showShort(R.string.pending_purchase);

            onError(new Exception("pending"));
        }
    }

    /**
     * Must run before any other operation; the setup result arrives later in listener, and calls
     * made before it succeeds return early.
     */
    public void start(BillingSetupListener listener) {
        initBillingClient();
        startConnection(listener);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public boolean hasPurchases(Purchase.PurchasesResult result) {
        // True only for a non-null result whose list exists and holds at least one purchase.
        return result != null
            && result.getPurchasesList() != null
            && !result.getPurchasesList().isEmpty();
    }

    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (billingClient == null || !isConnected()) {
            return;
        }

        // Subscriptions are launched only if the device supports them; other product types skip
        // this check.
        if (skuDetails.getType().equals("subs")) {
            BillingResult responseCode = billingClient.isFeatureSupported("subscriptions");

            if (responseCode.getResponseCode() != 0) {
                ToastUtils.showShort(R.string.device_not_support_subscription);
                return;
            }
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build();

        // The outcome is not returned here; it is delivered to the PurchasesUpdatedListener built
        // in initBillingClient.
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    public void queryPurchaseHistory(PurchaseHistoryListener listener, boolean reportResult) {
        // When not connected the listener hears only onNotConnected, and neither history callback
        // ever fires.
        if (billingClient == null || !isConnected()) {
            if (listener != null) {
                listener.onNotConnected();
            }

            return;
        }

        // The in-app and subscription queries run independently and may answer in either order;
        // each finalizes its own purchased records.
        billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList) {
                LogUtils.i(result, purchasesHistoryList);
                if (purchasesHistoryList != null) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                        try {
                            // Rebuilds a Purchase from the record's JSON and signature so it can
                            // go through finalizePurchase; a record that fails to parse is skipped
                            // and the loop goes on.
                            Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());

                            int purchaseState = purchase.getPurchaseState();
                            if (purchaseState == 1) { // 已购买
                                finalizePurchase(purchase, reportResult);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Called for every result code, with whatever list came back, which may be null.
                if (listener != null) {
                    listener.onInAppHistoryResponse(result, purchasesHistoryList);
                }
            }
        });

        // Same handling as the in-app query, but answers through onSubsHistoryResponse.
        billingClient.queryPurchaseHistoryAsync("subs", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList) {
                LogUtils.i(result, purchasesHistoryList);
                if (purchasesHistoryList != null) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                        try {
                            Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature());

                            int purchaseState = purchase.getPurchaseState();
                            if (purchaseState == 1) { // 已购买
                                finalizePurchase(purchase, reportResult);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (listener != null) {
                    listener.onSubsHistoryResponse(result, purchasesHistoryList);
                }
            }
        });
    }

    public void queryPurchases(PurchaseQueryListener listener) {
        if (billingClient == null || !isConnected()) {
            if (listener != null) {
                listener.onQueryFailed(new Exception(application.getString(R.string.google_play_connection_failure)));
            }

            return;
        }

        try {
            // Both queries run on the calling thread; an exception from either goes to
            // onQueryFailed, and then no results are delivered.
            Purchase.PurchasesResult inAppPurchaseResult = billingClient.queryPurchases("inapp");
            Purchase.PurchasesResult subsPurchaseResult = billingClient.queryPurchases("subs");
            if (listener != null) {
                listener.onPurchasesQueried(inAppPurchaseResult, subsPurchaseResult);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onQueryFailed(e);
            }
        }
    }

    /**
     * Query the details of the given skus of the given type.
     */
    public void querySkuDetails(SkuDetailsResponseListener listener, String skuType, List<String> data) {
        // listener is called without a null check, so it must be non-null here as well as for the
        // async query.
        if (billingClient == null || !isConnected()) {
            // Answered, so a waiting screen can tell the user Play is not reachable.
            listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage(application.getString(R.string.google_play_connection_failure)).build(), null);
            return;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(data).setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }

    public void querySkuDetails(SkuDetailsResponseListener listener, String skuType, String... data) {
        // Wraps the varargs array as a fixed-size list, e.g. ("a", "b") becomes a two-element
        // list.
        List<String> list = Arrays.asList(data);

        querySkuDetails(listener, skuType, list);
    }

    /**
     * True once Play reported the pro purchase (bought here or found in the purchase history).
     */
    public boolean isPurchased() {
        // Reads the flag that setPurchased writes; the code in this class only ever sets it to
        // true.
        return MyApplication.getInstance().getAppComponent().getSettings().isProPurchased();
    }

    public void setPurchased(boolean purchased) {
        MyApplication.getInstance().getAppComponent().getSettings().setProPurchased(purchased);
    }

    /**
     * Reads the purchase history from Play (in-app and subscriptions) and records a pro purchase
     * found there; the callback hears once both answers are in, or that Play is not reachable.
     */
    public void refreshPurchases(final RefreshCallback callback, boolean reportResult) {
        queryPurchaseHistory(new PurchaseHistoryListener() {
            // Counts history answers so that the callback fires once, after the second answer,
            // whichever query answers last.
            private int answers;

            @Override
            public void onNotConnected() {
                // queryPurchaseHistory returns right after this, so onSuccess never follows an
                // error.
                callback.onError(new Exception(application.getString(R.string.google_play_connection_failure)));
            }

            @Override
            public void onInAppHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList) {
                // Only an OK in-app history with at least one record marks pro as purchased; the
                // subscription history only counts as an answer.
                if (result.getResponseCode() == 0 && purchasesHistoryList != null && !purchasesHistoryList.isEmpty()) {
                    setPurchased(true);
                }
                answered();
            }

            @Override
            public void onSubsHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList) {
                answered();
            }

            private void answered() {
                if (++answers == 2) {
                    // onSuccess is posted to the UI thread, while onError runs directly on the
                    // caller's thread.
                    com.blankj.utilcode.util.ThreadUtils.runOnUiThread(callback::onSuccess);
                }
            }
        }, reportResult);
    }

    public interface RefreshCallback {
        void onError(Throwable throwable);

        void onSuccess();
    }

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Told the result of each setup attempt, including the one automatic reconnect.
     */
    public interface BillingSetupListener {

        void onSetupSucceeded(BillingResult billingResult);

        void onSetupFailed(BillingResult billingResult);
    }

    /**
     * onNotConnected stands in for both history callbacks when there is no connection.
     */
    public interface PurchaseHistoryListener {

        void onNotConnected();

        void onInAppHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList);

        void onSubsHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList);
    }

    /**
     * Receives both synchronous query results together, or the exception that stopped either
     * query.
     */
    public interface PurchaseQueryListener {
        void onQueryFailed(Throwable throwable);

        void onPurchasesQueried(Purchase.PurchasesResult inAppPurchaseResult, Purchase.PurchasesResult subsPurchaseResult);
    }
}
