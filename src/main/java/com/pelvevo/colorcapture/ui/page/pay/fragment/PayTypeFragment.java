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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FromTagCodes;
import unnamed.PayResultEvent;
import unnamed.ThreadHelper;
import unnamed.ApiService;
import unnamed.Observer;
import unnamed.IoScheduler;
import unnamed.ApiObserver;
import unnamed.AndroidSchedulers;
import unnamed.BaseFragment;
import unnamed.RefreshEvent;
import unnamed.ResultObserver;
import unnamed.PayRefreshEvent;
import unnamed.EventBus;
import unnamed.GsonHelper;
import unnamed.CompositeDisposable;
import unnamed.Subscribe;
import unnamed.Disposable;
import unnamed.AliPayHelper;
import unnamed.Function;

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

    public boolean buttonsEnabled = true;
    public int fromTagCode = 0;

    public CompositeDisposable disposables = new CompositeDisposable();

    public static PayTypeFragment newInstance(int fromTagCode, OrderInfoResponse order) {

        Bundle args = new Bundle();

        if (order != null) {
            args.putSerializable("DATA", order);
        }
        args.putInt("FROM_TAG_CODE", fromTagCode);

        PayTypeFragment fragment = new PayTypeFragment();
        fragment.r1(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_collect_pro_type, container, false);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        super.initView(inflater, container, savedInstanceState, root);

        if (p() != null) {
            orderInfo = (OrderInfoResponse) p().getSerializable("DATA");
            fromTagCode = p().getInt("FROM_TAG_CODE", 0);
        }

        if (orderInfo == null) {
            orderInfo = OrderInfoResponse.getDefault(r());
        }

        refreshTitleAndPrice();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
    }

    @Override
    public void r0() {
        super.r0();

        disposables.dispose();
    }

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

    public final void submitActiveCode() {

        String codeStr = code.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtils.t(R.string.active_code_empty);
            return;
        }

        showLoading();

        ActiveRequest request = new ActiveRequest();
        request.code = codeStr;
        MyApplication.getInstance()
                .createApi(ApiService.class)
                .activate(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new ApiObserver<String>(false){

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        com.blankj.utilcode.util.d.i(bean);

                        application.getAppComponent().getUserManager().refreshUserAfterPay(false, context, PayType.ACTIVE);
                    }


                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<String> bean) {
                        super.onFailure(throwable, bean);

                        hideLoading();

                        postErrorLog(getErrorMessage(throwable, bean));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.a(d);
                    }
                });
    }

    public final void postRefreshEvent() {
        EventBus.c().k(new RefreshEvent(7));
    }

    public final void grantVip() {
        UserBean userBean = MyApplication.getInstance().getAppComponent().getUserManager().getUser();
        userBean.setVip(true);

        application.getAppComponent().getPurchaseTracker().trackPurchase();

        application.getAppComponent().getPayStatistics().reportPaySuccess(String.valueOf(orderInfo.id), FromTagCodes.getName(fromTagCode));

        MyApplication.getInstance().getAppComponent().getUserManager().updateUser(userBean, true)
                .observeOn(AndroidSchedulers.a())
                .subscribe(new ResultObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        ToastUtils.t(R.string.ali_pay_success);

                        application.getAppComponent().getUserManager().refreshUserAfterPay(false, context, PayType.ALIPAY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();

                        ToastUtils.u(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // noop
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.a(d);
                    }
                });
    }

    public final void postErrorLog(String errorLog) {
        ThreadHelper.runOnUiThread(() -> setErrorLog(errorLog));
    }

    private void setErrorLog(String errorLog) {
        this.errorLog.setText(errorLog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayRefreshUserBeanEvent(PayRefreshEvent event) {                                                                         // 处理购买结果
        hideLoading();

        if (!TextUtils.isEmpty(event.message)) {
            ToastUtils.u(event.message);
        }

        if (event.code == 1) {
            postRefreshEvent();
        } else {
            setButtonsEnabled(true);
        }
        if (event.refresh) {
            if (event.code == 1) { // 购买成功上报
                application.getAppComponent().getPurchaseTracker().trackPurchase();
                application.getAppComponent().getPayStatistics().reportPaySuccess(String.valueOf(orderInfo.id), FromTagCodes.getName(fromTagCode));
            } else { // 购买失败上报
                application.getAppComponent().getPayStatistics().reportPayFailure(String.valueOf(event.code), event.payType.name, event.errorLog);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatPayEvent(PayResultEvent event) { // 处理微信支付结果
        switch (event.getCode()) {
            case 0: // 成功
                application.getAppComponent().getUserManager().refreshUserAfterPay(true, context, PayType.WECHAT);
                break;
            case -1: // 错误
                EventBus.c().k(new PayRefreshEvent(2, false, PayType.WECHAT, true, L(R.string.pay_error), event.getMessage()));
                break;
            case -2: // 取消
                EventBus.c().k(new PayRefreshEvent(3, false, PayType.WECHAT, true, L(R.string.pay_cancel), L(R.string.pay_cancel)));
                break;
        }
    }

    public String selectedCommodityId;
    public PayType selectedPayType;

    public OrderInfoResponse orderInfo;

    public final void requestPayOrder(PayType payType) {
        showLoading();
        PayOrderRequest request = new PayOrderRequest();
        request.commodityId = orderInfo.getId();
        request.platformType = payType.type;
        MyApplication.getInstance()
                .createApi(ApiService.class)
                .createPayOrder(request)
                .subscribeOn(IoScheduler.io())
                .map(new Function<BaseResponseBean, BaseResponseBean<String>>() {
                    @Override
                    public BaseResponseBean a(BaseResponseBean data) throws Exception {
                        if (data.getData() != null) {
                            data.setData(GsonHelper.getGson().r(data.getData())); // 将数据重新序列化为Json字符串
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.a())
                .subscribe(new ApiObserver<String>(false) {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        com.blankj.utilcode.util.d.i(bean);

                        if (payType == PayType.ALIPAY) {
                            PayOrderAliPayResponse payOrderAliPayResponse = GsonHelper.getGson().i(bean.getData(), PayOrderAliPayResponse.class);
                            startAliPay(payOrderAliPayResponse.getAliTradeResponse());
                        } else if (payType == PayType.WECHAT) {
                            PayOrderWXPayResponse payOrderWXPayResponse = GsonHelper.getGson().i(bean.getData(), PayOrderWXPayResponse.class);
                            startWechatPay(payOrderWXPayResponse);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<String> bean) {
                        super.onFailure(throwable, bean);

                        hideLoading();

                        postErrorLog(getErrorMessage(throwable, bean));

                        application.getAppComponent().getPayStatistics().reportPayFailure("PAY_FAILURE_TYPE_ERROR", payType.name, throwable.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.a(d);
                    }
                });
    }

    public final void startAliPay(String tradeResponse) {
        showLoading();
        AliPayHelper.pay(i(), tradeResponse)
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.a(d);
                    }

                    @Override
                    public void onNext(Map<String, String> t) {
                        com.blankj.utilcode.util.d.i(t);

                        setButtonsEnabled(false);

                        AliPayResult result = new AliPayResult(t);
                        if (result.isSuccess()) {
                            grantVip();
                        } else if (result.isCustomerCancel()) {
                            ToastUtils.t(R.string.pay_cancel);

                            hideLoading();

                            setButtonsEnabled(true);
                        } else {
                            application.getAppComponent().getUserManager().refreshUserAfterPay(true, context, PayType.ALIPAY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.blankj.utilcode.util.d.i(e);

                        hideLoading();

                        errorLog.setText(R.string.pay_failure);

                        application.getAppComponent().getPayStatistics().reportPayFailure("PAY_FAILURE_TYPE_ERROR", PayType.ALIPAY.name, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // noop
                    }
                });
    }

    public final void startWechatPay(PayOrderWXPayResponse content) {
        hideLoading();
        if (content != null) {
            PayReq req = new PayReq();
            req.appId = content.getAppid();
            req.partnerId = content.getPartnerid();
            req.prepayId = content.getPrepayid();
            req.nonceStr = content.getNoncestr();
            req.timeStamp = content.getTimestamp();
            req.packageValue = content.getPackageValue();
            req.sign = content.getSign();

            application.getAppComponent().getWechatManager().getWechatApi().sendPayReq(req);
        }
    }

    public final void refreshTitleAndPrice() {
        if (orderInfo != null) {
            if (orderInfo.getId() == 1) {
                title.setText(R.string.color_collect_pro_title_active);
            } else {
                title.setText(M(R.string.color_collect_pro_title_active_prefix, orderInfo.getTitle()));
            }
        } else {
            title.setText(R.string.color_collect_pro_title_active);
        }

        if (orderInfo != null && orderInfo.getPrice() > 0) {
            price.setText(M(R.string.money_suffix, String.valueOf(orderInfo.getPayPrice())));
        } else {
            price.setText(R.string.default_price);
        }
    }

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
