package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.enums.PayType;
import com.pelvevo.colorcapture.bean.http.ActiveRequest;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThreadHelper;
import unnamed.ApiService;
import unnamed.IoScheduler;
import unnamed.ApiObserver;
import unnamed.AndroidSchedulers;
import unnamed.BaseFragment;
import unnamed.RefreshEvent;
import unnamed.PayRefreshEvent;
import unnamed.EventBus;
import unnamed.CompositeDisposable;
import unnamed.Subscribe;
import unnamed.Disposable;

public class ActiveCodeFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.code)
    public EditText code;

    @BindView(R.id.error_log)
    public TextView errorLog;

    public CompositeDisposable disposables;

    public static ActiveCodeFragment newInstance() {

        Bundle args = new Bundle();

        ActiveCodeFragment fragment = new ActiveCodeFragment();
        fragment.r1(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_collect_pro_active_code, container, false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public void r0() {
        super.r0();
        disposables.dispose();
    }

    @OnClick({R.id.active, })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.active:
                submitActiveCode();
                break;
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
        }
    }
}
