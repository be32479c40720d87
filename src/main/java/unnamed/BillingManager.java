package unnamed;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class BillingManager {
    public Application application;
    public BillingClient billingClient;
    public boolean connected = false;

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
        if (billingClient == null || !isConnected()) {
            return;
        }
        // Acknowledge the purchase
        AcknowledgeParams acknowledgeParams =
            AcknowledgeParams.b()
                .b(purchase.c())
                .a();

        billingClient.a(acknowledgeParams, new BillingResultCallback() {
            @Override
            public void onBillingResult(BillingResult result) {
                LogUtils.i(purchase, result.b(), result.a());
                if (result.b() == 0) {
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

    public void onError(Throwable throwable) {

    }

    public void onPurchaseSuccess(PurchaseInfo purchaseInfo) {

    }

    public void finalizePurchase(Purchase purchase, boolean reportResult) {
        consumePurchase(purchase, reportResult);
        acknowledgePurchase(purchase, reportResult);
    }

    public final void startConnection(final BillingSetupListener listener) {
        if (billingClient == null) {
            return;
        }
        billingClient.i(new BillingSetupCallback() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtils.i("onBillingSetupFinished", billingResult.a(), billingResult.b());
                int responseCode = billingResult.b();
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
            ConsumeParams.b()
                .b(purchase.c())
                .a();

        ConsumeListener consumeListener = new ConsumeListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                LogUtils.i(purchase, result.b(), result.a(), purchaseToken);
                if (result.b() == 0) {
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

        billingClient.b(consumeParams, consumeListener);
    }

    public final void initBillingClient() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                LogUtils.i(billingResult.b(), billingResult.a(), purchases);

                int responseCode = billingResult.b();

                if (responseCode == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchaseState(purchase);
                    }
                } else if (responseCode == 1) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    LogUtils.i("onPurchasesUpdated() - user cancelled the purchase flow - skipping");

                    onError(new Exception("user canceled"));
                } else {
                    LogUtils.i("onPurchasesUpdated() got unknown resultCode: " + responseCode);

                    onError(new Exception("pay error"));
                }
            }
        };


        billingClient = BillingClient.e(application)
            .b()
            .c(purchasesUpdatedListener)
            .a();
    }

    public final void handlePurchaseState(Purchase purchase) {
        if (purchase.b() == 1) {
            finalizePurchase(purchase, true);
        } else if (purchase.b() == 2) {
            ToastUtils.t(StringRes.pending_purchase);

            onError(new Exception("pending"));
        }
    }

    public void start(BillingSetupListener listener) {
        initBillingClient();
        startConnection(listener);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public boolean hasPurchases(Purchase.PurchasesResult result) {
        return result != null
            && result.a() != null
            && !result.a().isEmpty();
    }

    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (billingClient == null || !isConnected()) {
            return;
        }

        if (skuDetails.f().equals("subs")) {
            BillingResult responseCode = billingClient.c("subscriptions");

            if (responseCode.b() != 0) {
                ToastUtils.t(StringRes.device_not_support_subscription);
                return;
            }
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.b()
            .b(skuDetails)
            .a();

        billingClient.d(activity, billingFlowParams);
    }

    public void queryPurchaseHistory(PurchaseHistoryListener listener, boolean reportResult) {
        if (billingClient == null || !isConnected()) {
            if (listener != null) {
                listener.onNotConnected();
            }

            return;
        }

        billingClient.f("inapp", new PurchaseHistoryCallback() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList) {
                LogUtils.i(result, purchasesHistoryList);
                if (purchasesHistoryList != null) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                        try {
                            Purchase purchase = new Purchase(purchaseHistoryRecord.a(), purchaseHistoryRecord.c());

                            int purchaseState = purchase.b();
                            if (purchaseState == 1) { // 已购买
                                finalizePurchase(purchase, reportResult);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (listener != null) {
                    listener.onInAppHistoryResponse(result, purchasesHistoryList);
                }
            }
        });

        billingClient.f("subs", new PurchaseHistoryCallback() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList) {
                LogUtils.i(result, purchasesHistoryList);
                if (purchasesHistoryList != null) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                        try {
                            Purchase purchase = new Purchase(purchaseHistoryRecord.a(), purchaseHistoryRecord.c());

                            int purchaseState = purchase.b();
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
                listener.onQueryFailed(new Exception(application.getString(StringRes.google_play_connection_failure)));
            }

            return;
        }

        try {
            Purchase.PurchasesResult inAppPurchaseResult = billingClient.g("inapp");
            Purchase.PurchasesResult subsPurchaseResult = billingClient.g("subs");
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
    public void querySkuDetails(SkuDetailsListener listener, String skuType, List<String> data) {
        if (billingClient == null || !isConnected()) {
            return;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.b(data).c(skuType);
        billingClient.h(params.a(), listener);
    }

    public void querySkuDetails(SkuDetailsListener listener, String skuType, String... data) {
        List<String> list = Arrays.asList(data);

        querySkuDetails(listener, skuType, list);
    }

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    public interface BillingSetupListener {

        void onSetupSucceeded(BillingResult billingResult);

        void onSetupFailed(BillingResult billingResult);
    }

    public interface PurchaseHistoryListener {

        void onNotConnected();

        void onInAppHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList);

        void onSubsHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryList);
    }

    public interface PurchaseQueryListener {
        void onQueryFailed(Throwable throwable);

        void onPurchasesQueried(Purchase.PurchasesResult inAppPurchaseResult, Purchase.PurchasesResult subsPurchaseResult);
    }
}
