/*
 * Shows the Pro purchase page: a server-loaded list of orders, an image grid, purchase notes and a
 * restore button. onCreate reads the source tag from the intent and reports the visit. It then
 * sets the paid-state views, builds both lists and starts two requests, whose subscriptions are
 * collected in disposables and cancelled in onDestroy. The account manager's access flags decide
 * which views show and, through filterVisibleOrders, which orders are listed. refreshVipState
 * reapplies these flags whenever a payment or user event arrives. Tapping an order always opens a
 * ProActiveDialogFragment; restore opens one only when the user is logged out.
 */
package com.pelvevo.colorcapture.ui.page.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.OrderInfoResponse;
import com.pelvevo.colorcapture.bean.http.PurchaseResponse;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.ActivityDelegate;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.OrderAdapter;
import unnamed.PaySource;
import unnamed.PayRefreshEvent;
import unnamed.ProActiveDialogFragment;
import unnamed.ProImageAdapter;
import unnamed.RefreshUserEvent;

public class ColorCollectProActivity extends BaseActivity {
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
    @BindView(R.id.purchase_info)
    public TextView purchaseInfo;


    /**
     * Null until initLists runs. refreshVipState checks for null because onCreate calls it first.
     */
    public OrderAdapter orderAdapter;

    /**
     * Holds every request subscription, so onDestroy can cancel them all and no callback touches
     * the views of a destroyed activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used by loadOrders as a one-time guard; it becomes true after the first reload of an empty
     * order list.
     */
    public boolean autoPopupShown = false;
    /**
     * Source code read from the launching intent, 0 by default. It is passed to analytics through
     * PaySource.fromTag and to every ProActiveDialogFragment opened here.
     */
    public int payFromTag;

    /**
     * Only reached from onRestoreClick after showLoading, so both callbacks call hideLoading
     * first. On error the toast shows the throwable's message if it has one, otherwise a fixed
     * failure string. On success the page is refreshed whether or not the user is Pro, with an
     * extra toast when they are not.
     */
    public final void refreshUserInfo() {
        app.getAppComponent()
                .getAccountManager()
                .fetchUserWithDelay(0, false, true,
                        new AccountManager.UserUpdateCallback() {
                            @Override
                            public void onError(Throwable throwable) {
                                hideLoading();
                                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                    ToastUtils.showShort(throwable.getMessage());
                                } else {
                                    ToastUtils.showShort(R.string.color_collect_pro_update_user_info_failure);
                                }
                            }

                            @Override
                            public void onUserUpdated(UserBean user, boolean isCache) {
                                hideLoading();
                                if (!user.isPro()) {
                                    ToastUtils.showShort(R.string.restore_refresh_user_info_no_vip_toast);
                                }

                                refreshVipState();
                            }
                        }, new ActivityDelegate.ActivityHolder(this));
    }


    /**
     * Logged-out users get the dialog; only a logged-in user triggers the account reload.
     */
    public final void onRestoreClick() {
        if (!app.getAppComponent().getAccountManager().isLoggedIn()) {
            ProActiveDialogFragment.newInstance(payFromTag, 1, true).show(getSupportFragmentManager(), "COLOR_COLLECT_PRO_ACTIVITY_DIALOG");
        } else {
            showLoading();
            refreshUserInfo();
        }
    }

    /**
     * Builds a new list rather than editing the input. When canAccessAll is true, orders with id 1
     * or 5 are dropped, so ids [1, 2, 5, 7] give [2, 7]; otherwise every order is kept. A null
     * input gives an empty list.
     */
    public final List<OrderInfoResponse> filterVisibleOrders(List<OrderInfoResponse> list) {
        List<OrderInfoResponse> nowList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderInfoResponse order = list.get(i);
                if (app.getAppComponent().getAccountManager().canAccessAll()) {
                    if (order.getId() == 1 || order.getId() == 5) {
                        continue;
                    }
                }
                nowList.add(order);
            }
        }
        return nowList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleColorCollectProActive(PayRefreshEvent event) {
        refreshVipState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUserBeanEvent(RefreshUserEvent event) {
        refreshVipState();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getBackgroundColor() {
        return getResources().getColor(R.color.background);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_collect_pro);

        this.payFromTag = getIntent().getIntExtra("COLOR_COLLECT_PAY_FROM_TAG_CODE", 0);
        app.getAppComponent().getAnalyticsManager()
                .reportProPageOpened(PaySource.fromTag(payFromTag));

        // refreshVipState runs before initLists, while orderAdapter is still null, so only its
        // view updates take effect here. initLists filters the adapter itself.
        refreshVipState();
        initLists();
        loadOrders();
        loadPurchaseInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending order and purchase-info requests so their callbacks do not run after the
        // views are gone.
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    public final void loadOrders() {
        app.createApi(ApiService.class)
                .getOrders(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<OrderInfoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<OrderInfoResponse>> responseBean) {
                        // A null or empty response leaves the adapter showing what it already has,
                        // which at first is the single default order from initLists.
                        if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                            List<OrderInfoResponse> orders = responseBean.getData();
                            // sort ascending by ord
                            for (int i = 0; i < orders.size() - 1; i++) {
                                // Bubble sort in place: each outer pass carries the largest
                                // remaining ord to the end, and equal ords never swap, so they
                                // keep the server's order. For example, ords [3, 1, 2] become [1,
                                // 3, 2] and then [1, 2, 3] in the first pass.
                                for (int j = 0; j < orders.size() - i - 1; j++) {
                                    if (orders.get(j).getOrd() > orders.get(j + 1).getOrd()) {
                                        Collections.swap(orders, j, j + 1);
                                    }
                                }
                            }
                            orderAdapter.setList(filterVisibleOrders(orders));
                        }

                        // reload once if the list came back empty
                        if (CollectionUtils.isEmpty(responseBean.getData()) && !autoPopupShown) {
                            // The repeat response is delivered on the main thread only after this
                            // callback returns, so by then the flag is already true and at most
                            // one reload happens.
                            loadOrders();
                            autoPopupShown = true;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    public final void loadPurchaseInfo() {
        app.createApi(ApiService.class)
                .getPurchaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PurchaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<PurchaseResponse> responseBean) {
                        // The layout's own text stays unless the response carries non-empty
                        // content.
                        if (responseBean.data != null) {
                            if (!TextUtils.isEmpty(responseBean.data.content)) {
                                purchaseInfo.setText(responseBean.data.content);
                            }
                        }
                    }
                });
    }

    public final void initLists() {
        // Starts with one local default order so the list has a row before the server answers;
        // loadOrders later replaces it.
        List<OrderInfoResponse> defaultOrders = new ArrayList<>(1);
        defaultOrders.add(OrderInfoResponse.getDefault(this));
        orderAdapter = new OrderAdapter(defaultOrders);
        orderAdapter.setOnItemClickListener(new OrderAdapter.OnOrderClickListener() {
            @Override
            public void onClick(View v, OrderInfoResponse order) {
                purchaseOrder(order);
            }
        });
        orderList.setLayoutManagerWrapper(new FixedHeightRecyclerView.LinearLayoutManagerWrapper(this));
        orderList.setAdapter(orderAdapter);
        // Applies the access filter to the default list too, so it matches what a later
        // refreshVipState would show.
        orderAdapter.setList(filterVisibleOrders(orderAdapter.getData()));

        // Three-column image grid; the spacing decoration gets the same span count, 3, so its
        // spacing lines up with the columns.
        imgList.setLayoutManagerWrapper(new FixedHeightRecyclerView.GridLayoutManagerWrapper(this, 3));
        imgList.addItemDecoration(new FixedHeightRecyclerView.GridSpacingItemDecoration(3,
                SizeUtils.dp2px(32.0F),
                SizeUtils.dp2px(10.0F)));

        imgList.setAdapter(new ProImageAdapter());
    }

    public final void purchaseOrder(OrderInfoResponse order) {
        // The click is reported before the login check, so it is counted for logged-in and
        // logged-out users alike.
        app.getAppComponent().getAnalyticsManager()
                .reportOrderClicked(
                        String.valueOf(order.id),
                        PaySource.fromTag(payFromTag)
                );

        if (!app.getAppComponent().getAccountManager().isLoggedIn()) {
            // Both branches open the same dialog for the chosen order. They differ only in the
            // third argument: 1 when logged out and 6 when logged in.
            ProActiveDialogFragment.newInstanceWithOrder(order,
                    payFromTag,
                    1,
                    true)
                    .show(getSupportFragmentManager(), "COLOR_COLLECT_PRO_ACTIVITY_DIALOG");
        } else {
            order.getId();
            ProActiveDialogFragment.newInstanceWithOrder(order,
                    payFromTag,
                    6,
                    true)
                    .show(getSupportFragmentManager(), "COLOR_COLLECT_PRO_ACTIVITY_DIALOG");
        }
    }

    @OnClick({R.id.close, R.id.restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.restore: {
                onRestoreClick();
            }
            break;
            default:
                break;
        }
    }

    public final void refreshVipState() {
        //如果对应的用户状态有变化，则需要刷新页面信息
        if (app.getAppComponent().getAccountManager().canAccessAll()) {
            // With full access the restore button is hidden and itemLock is shown, with its text
            // chosen by isPremiumUser. Without full access, restore shows and itemLock is hidden.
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

        // 订阅用户
        if (app.getAppComponent().getAccountManager().isProUser()) {
            title2.setText(getString(R.string.color_collect_pro_title2_subscribe));
        } else {
            title2.setText(R.string.color_collect_pro_title2);
        }

        // The adapter is null during onCreate's first call, which runs before initLists.
        // Re-filtering the adapter's own data can only remove entries, so orders removed earlier
        // are not brought back here.
        if (orderAdapter != null) {
            List<OrderInfoResponse> items = orderAdapter.getData();
            orderAdapter.setList(filterVisibleOrders(items));
        }
    }
}
