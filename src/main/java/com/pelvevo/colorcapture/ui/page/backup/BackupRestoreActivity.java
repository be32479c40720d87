/*
 * Lets a logged-in account back up its data to a server, restore it, and see when the last backup
 * happened. Taps on the backup and restore views reach onViewClicked. That method turns away
 * accounts that are both VIP and trial, and sends logged-out users to checkLogin. Otherwise it
 * calls backupData directly, or shows a confirmation dialog whose yes button calls restoreData.
 * Both operations hand an observer to the app's backup repository and report the result by toast
 * or dialog. onCreate asks the server for the last backup time for VIP accounts, and onDestroy
 * cancels that request.
 */
package com.pelvevo.colorcapture.ui.page.backup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.http.BackupRestoreResponse;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;

import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.BackupRepository;
import unnamed.ConfirmDialogFragment;
import unnamed.JsonUtils;
import unnamed.ServerException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BackupRestoreActivity extends BaseActivity {
    @BindView(R.id.time)
    public TextView backupTime;

    public YesNoDialogFragment restoreDialog;

    private Disposable lastBackupTimeDisposable;

    @OnClick({
            R.id.backup, R.id.restore
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backup) {
            // The toast and early return need both flags to be true. A VIP account that is not a
            // trial, or any non-VIP account, goes on to the login check.
            if (app.getAppComponent().getAccountManager().isVip() && app.getAppComponent().getAccountManager().isTrial()) {
                ToastUtils.showShort(R.string.backup_restore_subscribe_toast);
                return;
            }

            if (app.getAppComponent().getAccountManager().isLoggedIn()) {
                backupData();
            } else {
                // A logged-out user only gets the login flow here; nothing is queued, so they must
                // tap backup again after logging in.
                app.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager());
            }
        } else if (id == R.id.restore) {
            if (app.getAppComponent().getAccountManager().isVip() && app.getAppComponent().getAccountManager().isTrial()) {
                ToastUtils.showShort(R.string.backup_restore_subscribe_toast);
                return;
            }

            if (app.getAppComponent().getAccountManager().isLoggedIn()) {
                getRestoreDialog().show(getSupportFragmentManager(), "");
            } else {
                app.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager());
            }
        }
    }

    /**
     * The dialog is built on first use and cached in restoreDialog, so later taps reuse the same
     * instance and its yes listener.
     */
    public final YesNoDialogFragment getRestoreDialog() {
        if (restoreDialog == null) {
            restoreDialog = new YesNoDialogFragment.Builder()
                    .setTitle(getString(R.string.restore_title))
                    .setContent(getResources().getString(R.string.restore_tips))
                    .setYesText(getResources().getString(R.string.confirm))
                    .setNoText(getResources().getString(R.string.cancel))
                    .build();
            // Only the yes button is wired; dismissing or choosing no leaves the data untouched.
            restoreDialog.setYesListener((view, dialog) -> restoreData());

        }
        return restoreDialog;
    }

    public final void backupData() {
        app.getAppComponent().getBackupRepository().backup(new BackupRepository.BackupObserver() {
            @Override
            public void onComplete() {
                //备份成功
                ToastUtils.showShort(R.string.backup_success);
                // The label shows the device's current time at completion, while
                // loadLastBackupTime shows the server's updateAt value.
                String backupTimeStr = TimeUtils.getNowString();
                backupTimeStr = getString(R.string.backup_last_time_prefix, backupTimeStr);
                backupTime.setText(backupTimeStr);
            }

            @Override
            public void onError(Throwable e) {
                // A ServerException is reported as having no data to back up; any other error gets
                // the generic failure toast.
                if (e instanceof ServerException) {
                    ToastUtils.showShort(R.string.backup_data_empty);
                } else {
                    ToastUtils.showShort(R.string.backup_failure);
                }
            }
        });
    }

    public final void restoreData() {
        // Only restore shows a loading indicator, and both callbacks hide it before reporting.
        showLoading();
        app.getAppComponent().getBackupRepository().restore(new BackupRepository.RestoreObserver() {
            @Override
            public void onComplete() {
                hideLoading();
                ToastUtils.showShort(R.string.backup_restore_success);
            }


            @Override
            public void onError(Throwable e) {
                LogUtils.i(e);
                hideLoading();
                // The failure dialog shows the throwable's own message as its content.
                new ConfirmDialogFragment.Builder()
                        .setTitle(getString(R.string.backup_restore_failure))
                        .setContent(e.getMessage())
                        .build().show(getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        loadLastBackupTime();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a pending last-backup-time request, so onSuccess does not write to
        // backupTime after the activity is gone.
        if (lastBackupTimeDisposable != null) {
            lastBackupTimeDisposable.dispose();
            lastBackupTimeDisposable = null;
        }
        super.onDestroy();
    }

    public final void loadLastBackupTime() {
        // Non-VIP accounts never send the request, so the label keeps the text from the layout.
        if (app.getAppComponent().getAccountManager().isVip()) {
            app.createApi(ApiService.class)
                    .getBackupRestore()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> lastBackupTimeDisposable = d)
                    .subscribe(new ApiObserver<BackupRestoreResponse>(false) {
                        @Override
                        public void onSuccess(BaseResponseBean<BackupRestoreResponse> response) {
                            // The label changes only when the response has data, its colorCards
                            // parse to a non-null list, and updateAt is non-empty; otherwise it is
                            // left unchanged.
                            if (response.getData() != null &&
                                    JsonUtils.fromJsonToList(response.getData().colorCards, PaletteBean.class) != null &&
                                    !TextUtils.isEmpty(response.getData().updateAt)) {
                                backupTime.setText(getString(R.string.backup_last_time_prefix, response.getData().updateAt));
                            }
                        }
                    });
        }
    }
}
