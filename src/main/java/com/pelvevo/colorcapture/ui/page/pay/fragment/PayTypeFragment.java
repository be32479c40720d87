/*
 * Shows one order's title and price, with an activation code field and two payment buttons, Alipay
 * and WeChat. A payment click creates a pay order on the server, re-serializes the reply data to
 * JSON and parses it into the response type for the clicked button, then launches that payment. An
 * Alipay success goes to grantVip. A WeChat result arrives as a PayResultEvent and becomes either
 * activateAccount or a failing PayRefreshEvent. The PayRefreshEvent handler closes the dialog,
 * toasts, re-enables the buttons on failure and reports analytics. The buttonsEnabled flag and one
 * CompositeDisposable are shared by all these paths.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.alipay.AliPayResult;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.enums.PayType;
import com.pelvevo.colorcapture.bean.http.ActiveRequest;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.OrderInfoResponse;
import com.pelvevo.colorcapture.bean.http.PayOrderAliPayResponse;
import com.pelvevo.colorcapture.bean.http.PayOrderRequest;
import com.pelvevo.colorcapture.bean.http.PayOrderWXPayResponse;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import unnamed.PaySource;
import unnamed.PayResultEvent;
import unnamed.ApiService;
import unnamed.ApiObserver;
import unnamed.BaseFragment;
import unnamed.ProActiveEvent;
import unnamed.PayRefreshEvent;
import unnamed.AliPayHelper;

public class PayTypeFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.code)
    public EditText code;

    @BindView(R.id.price)
    public TextView price;

    @BindView(R.id.alipay)
    public LinearLayout alipay;

    @BindView(R.id.wechat)
    public LinearLayout wechat;

    @BindView(R.id.error_log)
    public TextView errorLog;

    /**
     * Read by the two payment click cases. In this class only setButtonsEnabled changes it, and
     * that method also swaps both buttons' backgrounds to match.
     */
    public boolean buttonsEnabled = true;
    /**
     * Read from the FROM_TAG_CODE argument, defaulting to 0. It is passed to PaySource.fromTag for
     * every success report.
     */
    public int fromTagCode = 0;

    /**
     * Created with the fragment and disposed in onDestroy. It collects the subscriptions for the
     * activate request, the pay order request, the Alipay flow and the remote user update.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A null order is simply not stored. onContentViewCreated then falls back to
     * OrderInfoResponse.getDefault.
     */
    public static PayTypeFragment newInstance(int fromTagCode, OrderInfoResponse order) {

        Bundle args = new Bundle();

        if (order != null) {
            args.putSerializable("DATA", order);
        }
        args.putInt("FROM_TAG_CODE", fromTagCode);

        PayTypeFragment fragment = new PayTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_collect_pro_type, container, false);
    }

    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        super.onContentViewCreated(inflater, container, savedInstanceState, root);

        // The arguments are read only after the view exists, because refreshTitleAndPrice writes
        // into the bound title and price views.
        if (getArguments() != null) {
            orderInfo = (OrderInfoResponse) getArguments().getSerializable("DATA");
            fromTagCode = getArguments().getInt("FROM_TAG_CODE", 0);
        }

        // Covers a missing DATA argument. The click cases and requestPayOrder read orderInfo
        // without a null check.
        if (orderInfo == null) {
            orderInfo = OrderInfoResponse.getDefault(getContext());
        }

        refreshTitleAndPrice();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    /**
     * The active case redeems a code regardless of buttonsEnabled, while both payment cases do
     * nothing when the flag is false. A payment case records the chosen type and the commodity id,
     * then requests the order.
     */
    @OnClick({R.id.active, R.id.alipay, R.id.wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.active:
                submitActiveCode();
                break;
            case R.id.alipay: {
                if (buttonsEnabled) {
                    selectedPayType = PayType.ALIPAY;
                    selectedCommodityId = String.valueOf(orderInfo.getId());
                    requestPayOrder(selectedPayType);
                }
                break;
            }
            case R.id.wechat: {
                if (buttonsEnabled) {
                    selectedPayType = PayType.WECHAT;
                    selectedCommodityId = String.valueOf(orderInfo.getId());
                    requestPayOrder(selectedPayType);
                }
                break;
            }
        }
    }

    /**
     * An empty code toasts and returns before any dialog is shown. On success the dialog stays
     * open until handlePayRefreshUserBeanEvent closes it; on failure it is closed and the error
     * text is shown.
     */
    public final void submitActiveCode() {

        String codeStr = code.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtils.showShort(R.string.active_code_empty);
            return;
        }

        showDefaultProgressDialog();

        ActiveRequest request = new ActiveRequest();
        request.code = codeStr;
        MyApplication.getInstance()
                .createApi(ApiService.class)
                .activate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false){

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        LogUtils.i(bean);

                        app.getAppComponent().getAccountManager().activateAccount(false, activity, PayType.ACTIVE);
                    }


                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<String> bean) {
                        super.onFailure(throwable, bean);

                        dismissProgressDialogWhenReady();

                        postErrorLog(getErrorMessage(throwable, bean));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    public final void postRefreshEvent() {
        EventBus.getDefault().post(new ProActiveEvent(7));
    }

    /**
     * Sets the VIP flag on the locally held user and reports the purchase for the current order id
     * and source, then pushes the user to the server. activateAccount runs only after that update
     * succeeds. On error the dialog is closed and the exception message is toasted.
     */
    public final void grantVip() {
        UserBean userBean = MyApplication.getInstance().getAppComponent().getAccountManager().getUser();
        userBean.setVip(true);

        app.getAppComponent().getAnalyticsManager().trackPurchase();

        app.getAppComponent().getAnalyticsManager().reportPaySuccess(String.valueOf(orderInfo.id), PaySource.fromTag(fromTagCode));

        MyApplication.getInstance().getAppComponent().getAccountManager().updateUserRemote(userBean, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        ToastUtils.showShort(R.string.ali_pay_success);

                        app.getAppComponent().getAccountManager().activateAccount(false, activity, PayType.ALIPAY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialogWhenReady();

                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // noop
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    public final void postErrorLog(String errorLog) {
        ThreadUtils.runOnUiThread(() -> setErrorLog(errorLog));
    }

    private void setErrorLog(String errorLog) {
        this.errorLog.setText(errorLog);
    }

    /**
     * Code 1 means success and broadcasts the refresh; any other code re-enables the payment
     * buttons so the user can retry. Analytics are sent only when refresh is true. For example, a
     * WeChat cancel arrives as code 3 and is reported as "3", together with the pay type name and
     * its error log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayRefreshUserBeanEvent(PayRefreshEvent event) {                                                                         // 处理购买结果
        dismissProgressDialogWhenReady();

        if (!TextUtils.isEmpty(event.message)) {
            ToastUtils.showShort(event.message);
        }

        if (event.code == 1) {
            postRefreshEvent();
        } else {
            setButtonsEnabled(true);
        }
        if (event.refresh) {
            if (event.code == 1) { // 购买成功上报
                app.getAppComponent().getAnalyticsManager().trackPurchase();
                app.getAppComponent().getAnalyticsManager().reportPaySuccess(String.valueOf(orderInfo.id), PaySource.fromTag(fromTagCode));
            } else { // 购买失败上报
                app.getAppComponent().getAnalyticsManager().reportPayFailure(String.valueOf(event.code), event.payType.name, event.errorLog);
            }
        }
    }

    /**
     * Maps WeChat's result codes. A code of 0 calls activateAccount with true. Codes -1 and -2 are
     * reposted as PayRefreshEvent codes 2 and 3 with refresh set, so handlePayRefreshUserBeanEvent
     * toasts, re-enables the buttons and reports the failure. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatPayEvent(PayResultEvent event) { // 处理微信支付结果
        switch (event.getCode()) {
            case 0: // 成功
                app.getAppComponent().getAccountManager().activateAccount(true, activity, PayType.WECHAT);
                break;
            case -1: // 错误
                EventBus.getDefault().post(new PayRefreshEvent(2, false, PayType.WECHAT, true, getString(R.string.pay_error), event.getMessage()));
                break;
            case -2: // 取消
                EventBus.getDefault().post(new PayRefreshEvent(3, false, PayType.WECHAT, true, getString(R.string.pay_cancel), getString(R.string.pay_cancel)));
                break;
        }
    }

    /**
     * Both fields are written on each payment click. selectedPayType always equals the type then
     * passed to requestPayOrder.
     */
    public String selectedCommodityId;
    public PayType selectedPayType;

    /**
     * Set in onContentViewCreated from the DATA argument or, if that is absent, from
     * OrderInfoResponse.getDefault.
     */
    public OrderInfoResponse orderInfo;

    /**
     * Sends the order id and the type's platform code. The map step turns the untyped reply data
     * into a JSON string, so one ApiObserver<String> serves both pay types, and onSuccess parses
     * it into the class for the requested type. For ALIPAY the JSON becomes a
     * PayOrderAliPayResponse, and only its trade response string is passed on.
     */
    public final void requestPayOrder(PayType payType) {
        showDefaultProgressDialog();
        PayOrderRequest request = new PayOrderRequest();
        request.commodityId = orderInfo.getId();
        request.platformType = payType.type;
        MyApplication.getInstance()
                .createApi(ApiService.class)
                .createPayOrder(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponseBean, BaseResponseBean<String>>() {
                    @Override
                    public BaseResponseBean apply(BaseResponseBean data) throws Exception {
                        if (data.getData() != null) {
                            data.setData(GsonUtils.toJson(data.getData())); // 将数据重新序列化为Json字符串
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        LogUtils.i(bean);

                        if (payType == PayType.ALIPAY) {
                            PayOrderAliPayResponse payOrderAliPayResponse = GsonUtils.fromJson(bean.getData(), PayOrderAliPayResponse.class);
                            startAliPay(payOrderAliPayResponse.getAliTradeResponse());
                        } else if (payType == PayType.WECHAT) {
                            PayOrderWXPayResponse payOrderWXPayResponse = GsonUtils.fromJson(bean.getData(), PayOrderWXPayResponse.class);
                            startWechatPay(payOrderWXPayResponse);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<String> bean) {
                        super.onFailure(throwable, bean);

                        dismissProgressDialogWhenReady();

                        postErrorLog(getErrorMessage(throwable, bean));

                        // A failure to create the order is reported with the fixed type string
                        // PAY_FAILURE_TYPE_ERROR and the throwable's message.
                        app.getAppComponent().getAnalyticsManager().reportPayFailure("PAY_FAILURE_TYPE_ERROR", payType.name, throwable.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Subscribed on IO and observed on the main thread. Each result disables the payment buttons
     * first. A success goes to grantVip. A user cancel toasts, closes the dialog and re-enables
     * the buttons. Any other result goes to activateAccount with true, the same call the WeChat
     * success path makes.
     */
    public final void startAliPay(String tradeResponse) {
        showDefaultProgressDialog();
        AliPayHelper.pay(getActivity(), tradeResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Map<String, String> t) {
                        LogUtils.i(t);

                        // Disabling before the branch blocks a second order while grantVip or
                        // activateAccount is still running. Only the cancel branch, or a later
                        // non-success PayRefreshEvent, turns the buttons back on.
                        setButtonsEnabled(false);

                        AliPayResult result = new AliPayResult(t);
                        if (result.isSuccess()) {
                            grantVip();
                        } else if (result.isCustomerCancel()) {
                            ToastUtils.showShort(R.string.pay_cancel);

                            dismissProgressDialogWhenReady();

                            setButtonsEnabled(true);
                        } else {
                            app.getAppComponent().getAccountManager().activateAccount(true, activity, PayType.ALIPAY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e);

                        dismissProgressDialogWhenReady();

                        // The error view is written directly, because this callback is observed on
                        // the main thread.
                        errorLog.setText(R.string.pay_failure);

                        app.getAppComponent().getAnalyticsManager().reportPayFailure("PAY_FAILURE_TYPE_ERROR", PayType.ALIPAY.name, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // noop
                    }
                });
    }

    /**
     * The dialog is closed before the hand-off, because WeChat reports its result later as a
     * PayResultEvent rather than through this call. A null response launches nothing; otherwise
     * each field is copied into the PayReq unchanged.
     */
    public final void startWechatPay(PayOrderWXPayResponse content) {
        dismissProgressDialogWhenReady();
        if (content != null) {
            PayReq req = new PayReq();
            req.appId = content.getAppid();
            req.partnerId = content.getPartnerid();
            req.prepayId = content.getPrepayid();
            req.nonceStr = content.getNoncestr();
            req.timeStamp = content.getTimestamp();
            req.packageValue = content.getPackageValue();
            req.sign = content.getSign();

            app.getAppComponent().getWechatManager().getWechatApi().sendReq(req);
        }
    }

    /**
     * Order id 1 gets the plain title, and any other id gets the prefix string filled with the
     * order's title. The price text shows getPayPrice only when getPrice() is above zero. For
     * example, a price of 0 shows default_price even if a pay price is set.
     */
    public final void refreshTitleAndPrice() {
        if (orderInfo != null) {
            if (orderInfo.getId() == 1) {
                title.setText(R.string.color_collect_pro_title_active);
            } else {
                title.setText(getString(R.string.color_collect_pro_title_active_prefix, orderInfo.getTitle()));
            }
        } else {
            title.setText(R.string.color_collect_pro_title_active);
        }

        if (orderInfo != null && orderInfo.getPrice() > 0) {
            price.setText(getString(R.string.money_suffix, String.valueOf(orderInfo.getPayPrice())));
        } else {
            price.setText(R.string.default_price);
        }
    }

    /**
     * One flag controls both buttons. Setting it false gives both the unclick background and turns
     * their clicks into no-ops until it is set true again.
     */
    public final void setButtonsEnabled(boolean value) {
        buttonsEnabled = value;
        if (buttonsEnabled) {
            alipay.setBackgroundResource(R.drawable.color_collect_pro_active_dialog_btn_bg);
            wechat.setBackgroundResource(R.drawable.color_collect_pro_active_dialog_btn_bg);
        } else {
            alipay.setBackgroundResource(R.drawable.color_collect_pro_active_dialog_btn_unclick_bg);
            wechat.setBackgroundResource(R.drawable.color_collect_pro_active_dialog_btn_unclick_bg);
        }
    }
}
