/*
 * Shows the Pro purchase page backed by Google Play Billing: a single order row whose SkuDetails
 * load asynchronously, a three-column image grid, a restore button and entitlement labels.
 * onCreate records the entry source, then runs refreshUi, initViews and loadSkuDetails in that
 * order. The SKU query callback writes into orderAdapter, so it must run after initViews creates
 * it. Tapping the row either launches the billing flow at once or first queries its SKU. The
 * outcome comes back as EventBus success or failure events, which hide the loading state and
 * refresh the labels. Every list shown passes through filterVisibleOrders, which empties it once
 * the account can access everything.
 */
package com.pelvevo.colorcapture.ui.page.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.OrderInfoGPBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.BillingManager;
import unnamed.GooglePayFailureEvent;
import unnamed.GooglePaySuccessEvent;
import unnamed.OrderGPAdapter;
import unnamed.PaySource;
import unnamed.ProImageAdapter;

public class ColorCollectProGPActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.title2)
    public TextView title2;
    @BindView(R.id.order_list)
    public FixedHeightRecyclerView orderList;
    @BindView(R.id.img_list)
    public FixedHeightRecyclerView imgList;
    @BindView(R.id.restore)
    public TextView restore;
    @BindView(R.id.item_lock)
    public TextView itemLock;
    /**
     * Entry source read from the intent; it is -1 when the extra is absent, and it is used only
     * for the analytics event in onCreate.
     */
    public int payFromTag;
    public OrderGPAdapter orderAdapter;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_color_collect_pro_gp);

        payFromTag = getIntent().getIntExtra("COLOR_COLLECT_PAY_FROM_TAG_CODE", -1);
        app.getAppComponent().getAnalyticsManager().track(PaySource.fromTag(payFromTag));

        // orderAdapter is still null here, so refreshProState only sets the labels and skips the
        // list; initViews filters the list itself.
        refreshUi();
        initViews();
        // Must follow initViews: the query callback calls orderAdapter.setList and would hit a
        // null adapter if it ran first.
        loadSkuDetails();

    }

    @OnClick({R.id.close, R.id.restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.restore:
                restorePurchases();
                break;
        }
    }


    /**
     * Fetches the in-app SKU with id "5". When at least one result arrives, it replaces the
     * placeholder row with a fresh default bean that holds the first SkuDetails. The BillingResult
     * code is not checked here. A null or empty list leaves the placeholder from initViews in
     * place, and clicking that row then takes the query path in purchaseSelectedOrder.
     */
    public final void loadSkuDetails() {
        app.getAppComponent().getBillingManager().querySkuDetails(new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result,
                                           List<SkuDetails> skuDetailsList) {

                LogUtils.i(skuDetailsList);

                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    return;
                }

                OrderInfoGPBean gpBean = OrderInfoGPBean.getDefault(ColorCollectProGPActivity.this);
                gpBean.setSkuDetails(skuDetailsList.get(0));

                List<OrderInfoGPBean> gpBeans = new ArrayList<>();
                gpBeans.add(gpBean);

                // Filtered so that an account that can access everything gets an empty list
                // instead of the row.
                orderAdapter.setList(filterVisibleOrders(gpBeans));
            }
        }, "inapp", "5");
    }

    /**
     * Seeds the order list with one default bean that has no SkuDetails yet, so a row is visible
     * before loadSkuDetails returns. It then builds the three-column image grid.
     */
    public final void initViews() {
        List<OrderInfoGPBean> gpBeans = new ArrayList<>(1);
        gpBeans.add(OrderInfoGPBean.getDefault(this));
        orderAdapter = new OrderGPAdapter(gpBeans);
        orderAdapter.setOnOrderClickListener(new OrderGPAdapter.OnOrderClickListener() {

            @Override
            public void onOrderClick(View view, OrderInfoGPBean gpInfoBean) {
                purchaseSelectedOrder(gpInfoBean);
            }
        });


        orderList.setLayoutManagerWrapper(new FixedHeightRecyclerView.LinearLayoutManagerWrapper(this));
        orderList.setAdapter(orderAdapter);
        // The adapter's data is the one seeded bean; filtering keeps it or removes it depending on
        // entitlement.
        orderAdapter.setList(filterVisibleOrders(orderAdapter.getData()));


        imgList.setLayoutManagerWrapper(new FixedHeightRecyclerView.GridLayoutManagerWrapper(this, 3));
        // Three columns, with the 32dp and 10dp spacings converted to pixels for the current
        // screen density.
        imgList.addItemDecoration(new FixedHeightRecyclerView.GridSpacingItemDecoration(3, SizeUtils.dp2px(32.0F), SizeUtils.dp2px(10.0F)));
        imgList.setAdapter(new ProImageAdapter());

    }

    /**
     * Shows loading before either path. After a flow, the loading is hidden by the EventBus
     * handlers; when the query fails, the error branch below hides it.
     */
    public final void purchaseSelectedOrder(OrderInfoGPBean gpInfoBean) {
        showLoading();
        // SkuDetails already attached, by loadSkuDetails or an earlier click, let the flow launch
        // without another query.
        if (gpInfoBean.getSkuDetails() != null) {
            app.getAppComponent().getBillingManager().launchBillingFlow(ColorCollectProGPActivity.this, gpInfoBean.getSkuDetails());
        } else {
            app.getAppComponent().getBillingManager().querySkuDetails(new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result,
                                               List<SkuDetails> skuDetailsList) {
                    LogUtils.i(skuDetailsList);

                    // 0 is the Play Billing OK response code.
                    if (result.getResponseCode() == 0) {
                        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                            return;
                        }

                        final SkuDetails skuDetails = skuDetailsList.get(0);
                        // Cached on the bean so the next tap on the same row skips this query.
                        gpInfoBean.setSkuDetails(skuDetails);
                        app.getAppComponent().getBillingManager().launchBillingFlow(ColorCollectProGPActivity.this, skuDetails);
                    } else {
                        hideLoading();
                        // Falls back to a generic message when Play returns no debug text.
                        String msg = result.getDebugMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = getString(R.string.color_collect_pro_gp_query_sku_detail_error);
                        }
                        ToastUtils.showShort(msg);
                    }
                }
            }, gpInfoBean.skuType, gpInfoBean.skuId);
        }
    }

    /**
     * After a purchase succeeds, reloads the entitlement labels and re-filters the list, which
     * removes the order row for an account that can now access everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGooglePaySuccess(GooglePaySuccessEvent event) {
        hideLoading();
        refreshUi();
    }

    /**
     * Only clears the loading state; the labels and the list stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGooglePayFailure(GooglePayFailureEvent event) {
        hideLoading();
    }

    /**
     * runOnUiThread runs the lambda at once when called on the main thread and posts it otherwise,
     * so callers on any thread can use it.
     */
    public final void refreshUi() {
        runOnUiThread(() -> refreshProState());
    }

    private void refreshProState() {
        // With full access, the restore button is hidden and a lock label shows which activation
        // applies; premium users get the Android-and-iOS text.
        if (app.getAppComponent().getAccountManager().canAccessAll()) {
            restore.setVisibility(View.GONE);
            itemLock.setVisibility(View.VISIBLE);
            if (app.getAppComponent().getAccountManager().isPremiumUser()) {
                itemLock.setText(R.string.color_collect_pro_active_android_ios);
            } else {
                itemLock.setText(R.string.color_collect_pro_active_android);
            }
        } else {
            restore.setVisibility(View.VISIBLE);
            itemLock.setVisibility(View.GONE);
        }

        if (app.getAppComponent().getAccountManager().isSubscribed()) {
            title2.setText(getString(R.string.color_collect_pro_title2_subscribe));
        } else {
            title2.setText(R.string.color_collect_pro_title2);
        }

        if (orderAdapter != null) {
            List<OrderInfoGPBean> gpBeans = orderAdapter.getData();
            // Filters the adapter's current, already filtered data, so a row removed here is not
            // brought back by later calls; only loadSkuDetails rebuilds the list from a new bean.
            orderAdapter.setList(filterVisibleOrders(gpBeans));
        }
    }

    /**
     * Asks the billing manager to refresh purchases. Both outcomes clear loading and recompute the
     * labels, so the page then reflects whatever entitlement the account manager holds.
     */
    public final void restorePurchases() {
        showLoading();
        app.getAppComponent().getBillingManager().refreshPurchases(new BillingManager.RefreshCallback() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                refreshUi();
            }

            @Override
            public void onSuccess() {
                hideLoading();
                refreshUi();
            }
        }, false);
    }

    /**
     * Returns a new list, never null, that is either a copy of every input bean or empty, because
     * the entitlement check does not depend on the bean. For example, one bean without full access
     * gives [bean], the same bean with full access gives [], and a null input gives [].
     */
    public final List<OrderInfoGPBean> filterVisibleOrders(List<OrderInfoGPBean>
                                                                   gpBeans) {
        List<OrderInfoGPBean> result = new ArrayList<>();
        if (gpBeans == null) {
            return result;
        }


        for (int i = 0; i < gpBeans.size(); i++) {
            OrderInfoGPBean bean = gpBeans.get(i);
            if (!app.getAppComponent().getAccountManager().canAccessAll()) {
                result.add(bean);
            }
        }
        return result;
    }
}
