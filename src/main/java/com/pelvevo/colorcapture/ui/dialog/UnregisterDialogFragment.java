package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.BaseDialogFragment;
import unnamed.CountdownHelper;
import unnamed.DisplayUtils;
import unnamed.i11;
import unnamed.j2;

public class UnregisterDialogFragment extends BaseDialogFragment {
    public CountdownHelper countdownHelper;
    /**
     * Length handed to the countdown. onFinish also prints this value on the confirm button.
     */
    public int countdownSeconds = 60;

    @BindView(R.id.confirm)
    public TextView confirm;

    /**
     * Shows the dialog immediately under the tag "UnregisterDialogFragment" and returns it, so
     * callers should not call show again.
     */
    public static UnregisterDialogFragment newInstance(FragmentManager fragmentManager) {
        UnregisterDialogFragment dialog = new UnregisterDialogFragment();
        dialog.show(fragmentManager, "UnregisterDialogFragment");
        return dialog;
    }

    @Override
    public void G0() {
        super.G0();
        // Width is 75% of the screen, truncated: a 720-pixel screen gives 540.
        setWindowLayout((int) (0.75f * DisplayUtils.getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_unregister, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        // countdownHelper is created in onCreate, which runs before this, so it is set here. The
        // callback drives the confirm text: onTick shows the remaining value and onReset shows the
        // plain label.
        countdownHelper.start(new CountdownHelper.Callback(r(), countdownSeconds, confirm) {
            @Override
            public void onReset(TextView textView) {
                textView.setText(R.string.unregister_dialog_confirm);
            }

            @Override
            public void onTick(TextView textView, Long aLong) {
                textView.setText(getString(R.string.unregister_dialog_confirm_count_time, aLong));
            }

            @Override
            public void onFinish() {
                confirm.setText(getString(R.string.unregister_dialog_confirm_count_time, countdownSeconds));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Alert_DefaultAlertDialog);
        // Created once per fragment instance, before onViewCreated starts it.
        countdownHelper = CountdownHelper.create(r());
    }

    @OnClick({R.id.confirm, R.id.edit_bottom_bar_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                ((MyApplication) application)
                        .createApi(ApiService.class)
                        .unregister()
                        .subscribeOn(i11.b())
                        .observeOn(j2.a())
                        .subscribe(new ApiObserver<String>() {
                            @Override
                            public void onResponseError(Throwable throwable, BaseResponseBean<String> bean) {
                                // The base handling runs first, then the message from
                                // getErrorMessage is shown as a toast.
                                super.onResponseError(throwable, bean);
                                com.blankj.utilcode.util.d.i("test -  onResponseError - ", throwable, bean);
                                ToastUtils.u(getErrorMessage(throwable, bean));
                            }

                            @Override
                            public void onResponseSuccess(BaseResponseBean<String> bean) {
                                com.blankj.utilcode.util.d.i("test - onResponseSuccess - ", bean);
                                // Only the local login flag is cleared. The response body is not
                                // read.
                                application.getAppComponent().getUserManager().setLoggedIn(false);
                                ToastUtils.t(R.string.unregister_success);
                            }
                        });
                break;
            case R.id.edit_bottom_bar_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void r0() {
        super.r0();
        // Stops the countdown started in onViewCreated.
        countdownHelper.cancel();
    }
}
