/*
 * Asks the user to confirm closing their account. While the dialog is open, a countdown relabels
 * the confirm button on each tick and restores its plain label on reset and finish. A confirm tap
 * sends an unregister request on an IO thread and handles the reply on the main thread. On success
 * it signs the user out, and on failure it shows an error toast. The timer is created in onCreate,
 * started in onViewCreated and cancelled in onDestroy, an order the fragment lifecycle keeps.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.BaseDialogFragment;
import unnamed.CountdownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UnregisterDialogFragment extends BaseDialogFragment {
    /**
     * Created in onCreate, which runs before onViewCreated, so it is non-null when the countdown
     * starts.
     */
    public CountdownTimer countdownHelper;
    /**
     * Length handed to the countdown. onFinish restores the plain label on the confirm button.
     */
    public int countdownSeconds = 60;

    @BindView(R.id.confirm)
    public TextView confirm;

    /**
     * Builds the dialog and shows it at once under the tag "UnregisterDialogFragment", then
     * returns the shown instance.
     */
    public static UnregisterDialogFragment newInstance(FragmentManager fragmentManager) {
        UnregisterDialogFragment dialog = new UnregisterDialogFragment();
        dialog.show(fragmentManager, "UnregisterDialogFragment");
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses 75 percent of the screen width, truncated, so 1080 px becomes 810 px, with a
        // wrapped height. The size is reapplied on every resume.
        setDialogSize((int) (0.75f * ScreenUtils.getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_unregister, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        // The task receives the context, the duration and the confirm TextView, and the callbacks
        // get that TextView back to relabel.
        countdownHelper.start(new CountdownTimer.Task(getContext(), countdownSeconds, confirm) {
            @Override
            public void onReset(TextView textView) {
                textView.setText(R.string.unregister_dialog_confirm);
            }

            @Override
            public void onTick(TextView textView, Long aLong) {
                // The Long from the timer fills the label's format argument; for example, a value
                // of 42 puts 42 into the countdown label.
                textView.setText(getString(R.string.unregister_dialog_confirm_count_time, aLong));
            }

            @Override
            public void onFinish() {
                confirm.setText(R.string.unregister_dialog_confirm);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Alert_DefaultAlertDialog);
        countdownHelper = CountdownTimer.create(getContext());
    }

    @OnClick({R.id.confirm, R.id.edit_bottom_bar_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Each tap sends its own request, and neither callback dismisses the dialog.
                application
                        .createApi(ApiService.class)
                        .unregister()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<String>() {
                            @Override
                            public void onFailure(Throwable throwable, BaseResponseBean<String> bean) {
                                super.onFailure(throwable, bean);
                                LogUtils.i("test -  onFailure - ", throwable, bean);
                                // The toast text is built from both the throwable and the response
                                // bean.
                                ToastUtils.showShort(getErrorMessage(throwable, bean));
                            }

                            @Override
                            public void onSuccess(BaseResponseBean<String> bean) {
                                LogUtils.i("test - onSuccess - ", bean);
                                // Signs the user out as logout does. The response body is not
                                // read.
                                application.getAppComponent().getAccountManager().setLoggedIn(false);
                                ToastUtils.showShort(R.string.unregister_success);
                            }
                        });
                break;
            case R.id.edit_bottom_bar_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown that onViewCreated started once the fragment is destroyed.
        countdownHelper.cancel();
    }
}
