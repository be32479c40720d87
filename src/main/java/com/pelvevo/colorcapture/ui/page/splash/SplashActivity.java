/*
 * Shows the launch screen and ensures a user and startup data are ready. It keeps the screen
 * visible for at least MIN_SPLASH_DURATION, then opens the next page or shows the privacy dialog.
 * onCreate runs initialize, which records the start time and privacy state, starts a prefetch, and
 * loads a user if none is held. Either that load's callback or onResume then calls
 * dispatchNextScreen. That method goes straight to navigateAfterDelay when startup is ready, and
 * through fetchThenNavigate otherwise. Subscriptions on both paths go into disposables, which
 * onDestroy disposes so pending navigation ends with the activity.
 */
package com.pelvevo.colorcapture.ui.page.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.ServicePrivateDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.ColorEvent;
import unnamed.NetworkException;
import unnamed.ServerException;

/**
 * 启动屏幕。
 * <p>负责在应用启动时展示闪屏，并根据需要加载首屏数据后跳转。</p>
 */
public class SplashActivity extends BaseActivity {

    /**
     * Minimum time in milliseconds the splash stays up, measured from startTime.
     */
    private static final long MIN_SPLASH_DURATION = 1000L;

    /**
     * Holds the fetch and delay subscriptions so that onDestroy can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean firstResume = true;
    private ServicePrivateDialogFragment privacyDialog;
    /**
     * A snapshot taken in initialize. navigateAfterDelay checks this, not the live setting.
     */
    private boolean privacyAccepted;
    private long startTime;

    /**
     * Stores acceptance before calling navigateToHome, so that method reads the live setting as
     * accepted and opens the main page.
     */
    private void onPrivacyAgreed(View view) {
        application.getAppComponent()
                .getSettings()
                .setPrivacyAccepted(true);
        navigateToHome();
    }

    /**
     * 启动检查完成后加载启动所需的数据。
     *
     * @param needFetch 启动检查的结果
     */
    private Observable<Boolean> loadStartupData(Boolean needFetch) throws Exception {
        // needFetch is not read. The chain emits whatever fetchStartupData emits.
        return application.getAppComponent()
                .getApiService()
                .fetchStartupData();
    }

    /**
     * 在需要时发起额外的数据预加载。
     */
    private void fetchThenNavigate() {
        // Runs the startup check and then the fetch on the io scheduler, with results delivered on
        // the main thread. Each emitted value leads to navigateAfterDelay, while an error only
        // shows its message and leaves the splash up.
        application.getAppComponent()
                .getStartupManager()
                .checkStartup()
                .flatMap(this::loadStartupData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(Boolean aBoolean) {
                        navigateAfterDelay();
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * 保证最短展示时长并根据条件跳转到主页面。
     */
    private void navigateAfterDelay() {
        // The delay is whatever remains of the minimum; for example, 300 ms after startTime gives
        // a 700 ms wait.
        long elapsed = System.currentTimeMillis() - startTime;
        Observable.just(1)
                .delay(MIN_SPLASH_DURATION - elapsed, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(Integer integer) {

                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    // Navigation waits for completion, which comes after the single delayed item.
                    @Override
                    public void onComplete() {
                        if (privacyAccepted) {
                            navigateToHome();
                        } else {
                            // Without prior acceptance, the dialog shows, and leaving now depends
                            // on its agree button.
                            getPrivacyDialog().show(getSupportFragmentManager(), "");
                        }
                    }
                });
    }

    private ServicePrivateDialogFragment getPrivacyDialog() {
        // The dialog is created lazily and reused, so its listener is set only once.
        if (privacyDialog == null) {
            privacyDialog = new ServicePrivateDialogFragment();
            privacyDialog.setYesOnClickListener(this::onPrivacyAgreed);
        }
        return privacyDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays set while initialize loads the user, whose callback dispatches; with a user already
        // held, the first onResume dispatches.
        firstResume = application.getAppComponent().getAccountManager().getUser() == null;
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apart from the skipped first resume, every later resume dispatches again.
        if (!firstResume) {
            dispatchNextScreen();
        }
        firstResume = false;
    }

    /**
     * 透过入口 Activity 的引导，完成引导页或首页跳转。
     */
    private void navigateToHome() {
        // Reads the live setting. If accepted, the main page opens; otherwise the guide page opens
        // and is recorded as shown.
        if (application.getAppComponent()
                .getSettings()
                .isPrivacyAccepted()) {
            getUiHelper().openMainPage();
        } else {
            getUiHelper().openGuidePage();
            application.getAppComponent().getSettings().markGuideShown();
        }
        // Finishing removes the splash so that Back does not return to it.
        finish();
    }

    private void prefetchData() {
        String prefetchKey = application.getAppComponent().getDataRepository()
                .getPrefetchKey();
        // Every callback is empty, so neither success nor failure of the prefetch affects
        // navigation.
        application.getAppComponent().getDataRepository()
                .prefetch(prefetchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initialize() {
        LogUtils.i(application.getAppComponent().getSettings().isPrivacyAccepted());
        // This is the reference point for the minimum splash duration.
        startTime = System.currentTimeMillis();
        privacyAccepted = application.getAppComponent().getSettings().isPrivacyAccepted();
        // -1 means no first launch time has been recorded yet. It is written once and kept on
        // later launches.
        if (application.getAppComponent().getSettings().getFirstLaunchTime() == -1L) {
            application.getAppComponent().getSettings().setFirstLaunchTime(System.currentTimeMillis());
        }
        application.getAppComponent().getSettings().init();
        prefetchData();
        if (application.getAppComponent().getAccountManager().getUser() == null) {
            // 加载用户信息完成后再跳转
            application.getAppComponent().getAccountManager().loadCurrentUser(new AccountManager.UserUpdateCallback() {
                @Override
                public void onUserUpdated(UserBean user, boolean updated) {
                    LogUtils.i(user, updated);
                    // The color tip is handled only when the user data actually changed. It is
                    // posted as a ColorEvent if it should show, and marked as shown otherwise.
                    if (updated) {
                        if (application.getAppComponent().getSettings().shouldShowColorTip()) {
                            EventBus.getDefault().post(new ColorEvent());
                        } else {
                            application.getAppComponent().getSettings().markColorTipShown();
                        }
                    }
                    // Dispatches whether or not the user changed.
                    dispatchNextScreen();
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.i(error);
                    // Network and server errors, and errors with no message, still move on to
                    // dispatch. Any other error only shows its message, and the splash stays.
                    if (!(error instanceof NetworkException) && !(error instanceof ServerException) && !TextUtils.isEmpty(error.getMessage())) {
                        ToastUtils.showShort(error.getMessage());
                    } else {
                        dispatchNextScreen();
                    }
                }
            });
        }
    }

    /**
     * 根据初始化状态决定是直接跳转还是在后台继续准备。
     */
    private void dispatchNextScreen() {
        // When startup is already ready, the fetch is skipped and only the timed navigation runs.
        if (application.getAppComponent()
                .getStartupManager()
                .isStartupReady()) {
            navigateAfterDelay();
        } else {
            fetchThenNavigate();
        }
    }
}
