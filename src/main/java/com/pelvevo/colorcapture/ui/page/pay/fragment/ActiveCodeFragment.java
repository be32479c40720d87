/*
 * Lets the user redeem an activation code. A click on the active button reads the code field and
 * sends it through the API's activate call on an IO thread, and the reply is handled on the main
 * thread. A successful reply goes to the account manager's activateAccount with PayType.ACTIVE. A
 * failure hides the progress dialog and shows the error text. The final outcome arrives as a
 * PayRefreshEvent on the event bus: the handler closes the dialog, toasts the message and, on code
 * 1, broadcasts a ProActiveEvent. Request subscriptions are held in one CompositeDisposable, which
 * is created in onCreate and disposed in onDestroy.
 */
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.enums.PayType;
import com.pelvevo.colorcapture.bean.http.ActiveRequest;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiService;
import unnamed.ApiObserver;
import unnamed.BaseFragment;
import unnamed.ProActiveEvent;
import unnamed.PayRefreshEvent;

public class ActiveCodeFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.code)
    public EditText code;

    @BindView(R.id.error_log)
    public TextView errorLog;

    /**
     * Assigned in onCreate rather than at declaration, so it must not be touched before onCreate
     * runs. Disposing it in onDestroy cancels an activate request that is still in flight.
     */
    public CompositeDisposable disposables;

    /**
     * The fragment takes no parameters, so the arguments are an empty bundle.
     */
    public static ActiveCodeFragment newInstance() {

        Bundle args = new Bundle();

        ActiveCodeFragment fragment = new ActiveCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color_collect_pro_active_code, container, false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Clicks reach this method through the debouncing listener set up in the view binding. Ids
     * other than active fall through the switch and do nothing.
     */
    @OnClick({R.id.active, })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.active:
                submitActiveCode();
                break;
        }
    }

    /**
     * An empty field is rejected with a toast before any dialog or request, so no empty code is
     * ever sent. The progress dialog shown after the check is closed in this class only by
     * onFailure or by handlePayRefreshUserBeanEvent.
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

                        // The dialog is deliberately left open on success. The flow continues
                        // inside activateAccount, called with false and PayType.ACTIVE.
                        app.getAppComponent().getAccountManager().activateAccount(false, activity, PayType.ACTIVE);
                    }


                    @Override
                    public void onFailure(Throwable throwable, BaseResponseBean<String> bean) {
                        super.onFailure(throwable, bean);

                        dismissProgressDialogWhenReady();

                        // postErrorLog moves the text onto the UI thread before writing it to the
                        // error view.
                        postErrorLog(getErrorMessage(throwable, bean));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the disposable lets onDestroy cancel the request, so no callback
                        // runs against the destroyed fragment.
                        disposables.add(d);
                    }
                });
    }

    public final void postRefreshEvent() {
        // Broadcast only after a successful activation result. The argument 7 is passed as is.
        EventBus.getDefault().post(new ProActiveEvent(7));
    }

    public final void postErrorLog(String errorLog) {
        // May be called from any thread, because ThreadUtils.runOnUiThread runs setErrorLog on the
        // main thread, where views may be changed.
        ThreadUtils.runOnUiThread(() -> setErrorLog(errorLog));
    }

    private void setErrorLog(String errorLog) {
        this.errorLog.setText(errorLog);
    }


    /**
     * Delivered on the main thread. The message is toasted only when it is non-empty, and only
     * code 1 triggers the ProActiveEvent broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayRefreshUserBeanEvent(PayRefreshEvent event) {                                                                         // 处理购买结果
        dismissProgressDialogWhenReady();

        if (!TextUtils.isEmpty(event.message)) {
            ToastUtils.showShort(event.message);
        }

        if (event.code == 1) {
            postRefreshEvent();
        }
    }
}
