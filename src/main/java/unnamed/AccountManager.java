/*
 * Keeps the signed-in user in memory and ties it to the local user store, the account API, palette
 * syncing and app-wide EventBus events. Login runs in two halves. First the token response is
 * saved as a bare user and the profile is fetched. Then checkAccountChange may ask before
 * replacing a different earlier account, and subscribeLogin claims the user's palette category and
 * palettes and saves the full user. The user field is the shared state: saves, syncs and refreshes
 * replace it (the Rx-based ones on an io thread), and logout clears it only after the stored user
 * is deleted. The access checks all read that field, and isVip, isTrial and canAccessAll also
 * accept a purchase recorded by the billing manager.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.base.AActivity;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.enums.PayType;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.RefreshTokenRequest;
import com.pelvevo.colorcapture.bean.http.ThirdPartyLoginRequest;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    /**
     * The current account, or null when signed out. loadCurrentUser, updateUserRemote, syncUser
     * and saveUser replace it, saveRefreshedToken and updateUserInfo change it in place, and
     * performLogout clears it.
     */
    public UserBean user;
    public MyApplication application;

    public AccountManager(MyApplication application) {
        this.application =application;
    }

    /**
     * Result of a login: onSuccess gets the server response once local setup has been started, and
     * onError gets failures or a declined account switch.
     */
    public interface UserCallback {
        void onSuccess(BaseResponseBean<UserBean> userBeanBaseResponseBean);

        void onError(Throwable e);
    }

    public abstract static class RefreshCallback {
        public abstract void onSuccess(BaseResponseBean<UserBean.TokenBean> userBeanBaseResponseBean);

        public abstract void onError(Throwable e);
    }

    /**
     * prostatusChanged is true only when the user went from not pro to pro in this update; losing
     * pro reports false.
     */
    public abstract static class UserUpdateCallback {
        public abstract void onUserUpdated(UserBean bean, boolean prostatusChanged);

        public abstract void onError(Throwable e);
    }

    /**
     * Reads the stored user. When one exists it becomes the current user and a server refresh
     * follows, and callback receives that refresh's result. If the source completes without
     * emitting, neither branch runs, so the palette sync below is skipped too.
     */
    public void loadCurrentUser(final UserUpdateCallback callback) {
        UserRepository.getInstance().loadCachedUser()
                .compose(SchedulerUtils.transform())
                .subscribe(new Observer<UserBean>() {
                    // Starts the palette sync on an io thread whether the stored user loaded or
                    // not, and posts PaletteSyncEvent when it emits; failures are only logged.
                    public final void finishLoading() {
                        application.getAppComponent().getPaletteManager().syncAndFilterPalettes().subscribeOn(Schedulers.io()).subscribe(list -> EventBus.getDefault().post(new PaletteSyncEvent()), LogUtils::e);

                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        if (userBean != null) {
                            user = userBean;
                            loadUserFromServer(true,callback);
                        }else {
                            callback.onError(new NetworkException("Dao UserBean data is null"));
                        }
                        // loadUserFromServer has only been started at this point, so the palette
                        // sync runs alongside the server request rather than after it.
                        finishLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

     }

    public boolean isLoggedIn() {
        // The header check passes whenever a token bean exists, since the joined type and token
        // always contain a space. In effect this needs a user with a token bean whose refresh
        // token is not empty.
        return user != null && !TextUtils.isEmpty(getAuthHeader()) && !TextUtils.isEmpty(getRefreshToken());
    }

    public boolean canShowDialog(FragmentManager fragmentManager) {
        // Answers true whatever manager is passed.
        return true;
    }

    /**
     * True when signed in, or when this build has no login. Otherwise opens the login page and
     * answers false.
     */
    public boolean checkLogin(FragmentManager fragmentManager) {
        if (!application.getSettings().isLoginEnabled() || isLoggedIn()) {
            return true;
        }
        // The caller must stop its action on the false result; the login dialog is shown on the
        // caller's manager.
        ProActiveDialogFragment.newInstance(7, 1, false).show(fragmentManager, "LOGIN");
        return false;
    }

    /**
     * True for a pro user. Otherwise asks for the login first, then opens the pro page, and
     * answers false.
     */
    public boolean checkAccess(FragmentManager fragmentManager) {
        if (isVip()) {
            return true;
        }
        if (checkLogin(fragmentManager)) {
            // Reached when signed in or when login is off. The activity starts from the
            // application context, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
            application.startActivity(new android.content.Intent(application, com.pelvevo.colorcapture.ui.page.pay.ColorCollectProGPActivity.class)
                    .putExtra("COLOR_COLLECT_PAY_FROM_TAG_CODE", 16).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return false;
    }

    public boolean isAdmin() {
        if (!isLoggedIn()) {
            return false;
        }
        String role = user.getRole();
        if (StringUtils.isEmpty(role)) {
            return false;
        }
        // role holds comma-separated names matched exactly, without trimming.
        // "ROLE_USER,ROLE_ADMIN" is admin; "ROLE_USER, ROLE_ADMIN" is not, because the second name
        // starts with a space.
        String[] roleArr = role.split(",");
        for (String roleStr : roleArr) {
            if (roleStr.equals("ROLE_ADMIN") || roleStr.equals("ROLE_OPERATE")) {
                return true;
            }
        }
        return false;
    }

    public boolean isLocalDataMode() {
        // Local mode covers no user and data-type strategies 0 and 1; any other strategy value
        // means not local.
        return user == null || user.getDataTypeStrategy() == 0 || user.getDataTypeStrategy() == 1;
    }

    public void activateAccount(boolean fromCountdown, AActivity activity, PayType payType) {
        // Waits 3 seconds for the server to grant pro after a payment and asks once more if it has
        // not. It then posts a PayRefreshEvent whose first argument is 1 when the user is pro and
        // 2 otherwise. refreshMode true lets a new pro status start the palette sync.
        fetchUserWithDelay(3, true, true, new UserUpdateCallback() {
            @Override
            public void onUserUpdated(UserBean user, boolean proStatusChanged) {

                if (user.isPro()) {

                    EventBus.getDefault().post(new PayRefreshEvent(1, proStatusChanged, payType, fromCountdown, application.getString(R.string.active_success)));
                } else {

                    EventBus.getDefault().post(new PayRefreshEvent(2, proStatusChanged, payType, fromCountdown, application.getString(R.string.active_failure), application.getString(R.string.active_failure)));
                }
            }

            @Override
            public void onError(Throwable e) {

                // Falls back to the generic payment error text when the failure has no message.
                String tips = StringUtils.getString(R.string.pay_error);

                if (!TextUtils.isEmpty(e.getMessage())) {
                    tips = e.getMessage();
                }

                EventBus.getDefault().post(new PayRefreshEvent(2, false, payType, fromCountdown, application.getString(R.string.active_failure), tips));
            }
        }, new ActivityDelegate.ActivityHolder(activity));
    }

    public boolean isPremiumUser() {
        // Needs both platform pro flags, while isSubscribed below needs only the iOS one.
        return isLoggedIn() && user.isIosPro() && user.isAndroidPro();
    }

    public boolean isSubscribed() {
        return isLoggedIn() && user.isIosPro();
    }

    public void logout(boolean showToast) {
        // Does nothing when signed out, so such a call shows no toast and posts no
        // RefreshUserEvent.
        if (isLoggedIn()) {
            performLogout(showToast);
        }
    }

    /**
     * false signs the user out as logout does, without its toast (a caller shows its own); true
     * changes nothing, as signing in goes through the login calls.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            logout(false);
        }
    }

    public void loginWithPassword(AActivity activity, LoginRequest request, final UserCallback callback) {
        // Shares the token login chain with third-party login. Only this path passes a user name,
        // which subscribeLogin stores as the last one used.
        subscribeThirdPartyLogin(application.createApi(ApiService.class).login(request), activity, request.userName, callback);
    }

    private void subscribeLogin(Observable<BaseResponseBean<UserBean>> observable, AActivity activity, String userName, final UserCallback callback) {
        // Second half of login, run after the account check: claims the cloud category and local
        // palettes for the account, saves the user with its token, and reports to callback on the
        // main thread. The save and palette work start inside doOnNext and finish on their own, so
        // callback.onSuccess does not wait for them.
        observable.observeOn(Schedulers.io())

                .flatMap(o -> {

                    UserBean userBean = o.getData();

                    // Make sure the user owns a palette category and all local palettes
                    PaletteCategoryBean cloudCategory = CloudPaletteApi.getInstance().getCategory(userBean.getServerId());
                    if (cloudCategory == null) {

                        // No category yet: creates the default one with this user id and data type
                        // 2, blocking this io thread until it is inserted.
                        PaletteCategoryBean cloudPaletteCategory = CategoryFactory.createDefaultCategory();
                        cloudPaletteCategory.setUserId(userBean.getServerId());
                        cloudPaletteCategory.setDataType(2);
                        CloudPaletteApi.getInstance().insertCategory(cloudPaletteCategory).blockingGet();
                    } else if (StringUtils.isEmpty(cloudCategory.getUserId())) {
                        // An existing category without an owner is claimed for this user; one that
                        // already has an owner is left as it is, even if that owner differs.
                        cloudCategory.setUserId(userBean.getServerId());
                        CloudPaletteApi.getInstance().updateCategory(cloudCategory).blockingGet();
                    }


                    List<PaletteBean> paletteList = PaletteService.getInstance().queryPalettes(userBean.getServerId(), true).blockingGet();
                    // Palettes returned for this id with the true flag are reassigned to it one by
                    // one and written back in a single update. A null or empty list skips the
                    // write.
                    if (CollectionUtils.isNotEmpty(paletteList)) {

                        for (PaletteBean palette : paletteList) {
                            palette.setUserId(userBean.getServerId());
                        }

                        PaletteService.getInstance().updatePalettes(paletteList).blockingGet();
                    }

                    return Observable.just(o);
                })
                .observeOn(Schedulers.io())
                .doOnNext(o -> {
                    UserBean userBean = o.getData();
                    if (getUser() != null) {
                        // Copies the token that refreshUserFromToken stored on the current user
                        // onto the fetched profile, so the save below keeps it.
                        userBean.setTokenBean(getUser().getTokenBean());
                    }
                    if (!TextUtils.isEmpty(userName)) {
                        application.getAppComponent().getSettings().setLastUserName(userName);
                    }

                    // checkAccountChange compares the next login against this id.
                    application.getAppComponent().getSettings().setUserId(o.getData().getServerId());

                    DataCache.getInstance().clear();

                    // Saves and announces the user, fetches its palettes, then runs onUserReady. A
                    // failure at any step shows a toast and is then swallowed by the empty error
                    // consumer, so nothing reaches RxJava's global error handler.
                    updateUserRemote(userBean, true)
                            .flatMap(user -> fetchUserPalettes(user))
                            .doOnSuccess(user -> onUserReady(activity, user))
                            .doOnError(AccountManager::showError)
                            .subscribe(readyUser -> { }, error -> { });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserBean>(false) {
                    @Override
                    public void onFailure(Throwable t, BaseResponseBean<UserBean> response) {
                        super.onFailure(t, response);
                        if (callback != null) {
                            // Wraps the observer's message for this failure in an ApiException for
                            // the caller.
                            String message = getErrorMessage(t, response);
                            callback.onError(new ApiException(message));

                        }
                    }
                    @Override
                    public void onSuccess(BaseResponseBean<UserBean> response) {
                        LogUtils.i(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    private Maybe<UserBean> fetchUserPalettes(UserBean user) throws Exception {
        // Waits for the palette fetch to finish and passes the same user on; the fetched list
        // itself is dropped.
        return application.getAppComponent().getPaletteManager().fetchPalettes()
                .map(list -> user).toMaybe();
    }

    private void onUserReady(AActivity activity, UserBean user) throws Exception {

        // Runs on the io thread of the inner login chain and blocks it until the palette sync
        // ends, so the events below follow the sync. ProActiveEvent gets 4 for a pro user and 3
        // otherwise. PaletteSyncEvent is posted again after the sync's own one, and then a full
        // sync starts with the activity.
        application.getAppComponent().getPaletteManager().syncAndFilterPalettes().toObservable().blockingSubscribe(list -> EventBus.getDefault().post(new PaletteSyncEvent()), LogUtils::e);

        if (user.isPro()) {

            EventBus.getDefault().post(new ProActiveEvent(4));

        } else {

            EventBus.getDefault().post(new ProActiveEvent(3));
        }
        EventBus.getDefault().post(new PaletteSyncEvent());

        application.getAppComponent().getPaletteManager().sync(true, new ActivityDelegate.ActivityHolder(activity));
    }

    private void subscribeThirdPartyLogin(Observable<BaseResponseBean<UserBean.TokenBean>> observable, AActivity bActivity, String userName, final UserCallback callback) {
        // First half of login: the token response is saved as a bare user, the full profile is
        // fetched, and checkAccountChange runs on the main thread. onSuccess stays empty because
        // subscribeLogin reports success later through callback; only failures of this half reach
        // callback here.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

                .flatMap(this::refreshUserFromToken)

                .observeOn(Schedulers.io())

                .flatMap(this::fetchUserInfo)

                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(response -> {
                    checkAccountChange(bActivity, userName, callback, response);
                })
                .subscribe(new ApiObserver<UserBean>(false) {
                    @Override
                    public void onFailure(Throwable t, BaseResponseBean<UserBean> response) {
                        super.onFailure(t, response);
                        if (callback != null) {
                            String message = getErrorMessage(t, response);
                            callback.onError(new ApiException(message));

                        }
                    }
                    @Override
                    public void onSuccess(BaseResponseBean<UserBean> response) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    private void checkAccountChange(AActivity activity, String userName, final UserCallback callback, BaseResponseBean<UserBean> response) throws Exception {

        // Compares the new account with the id stored by the last login. A stored id that differs
        // shows a yes/no dialog: yes continues with subscribeLogin, and no signs out and reports
        // an error. An empty stored id or the same id continues at once. Example: stored "a" and
        // new "b" asks; stored "" does not.
        UserBean userBean = response.getData();
        String lastUserId = application.getAppComponent().getSettings().getUserId();
        // Ask before switching to a different account than the last one
        if (!StringUtils.isEmpty(lastUserId) && !userBean.getServerId().equals(lastUserId)) {
            final YesNoDialogFragment dialog = new YesNoDialogFragment();
            dialog.setTitle(activity.getString(R.string.change_account_tips_title));
            dialog.setContent(activity.getString(R.string.change_account_tips_content));
            dialog.setYesListener((v, d) -> onChangeAccountConfirm(response, activity, userName, callback, v, d));
            dialog.setNoListener((v, d) -> onChangeAccountCancel(callback, activity, v, d));
            dialog.show(activity.getSupportFragmentManager(), "");
        } else {
            subscribeLogin(Observable.just(response), activity, userName, callback);
        }
    }

    private Observable<BaseResponseBean<UserBean>> fetchUserInfo(UserBean user) throws Exception {
        // The argument is only logged. The request runs after refreshUserFromToken has put the new
        // token in the user field.
        LogUtils.i(user);
        return application.createApi(ApiService.class).fetchCurrentUser();
    }

    private Observable<UserBean> refreshUserFromToken(BaseResponseBean<UserBean.TokenBean> response) throws Exception {
        // Builds a user holding only the token and saves it without a RefreshUserEvent, making it
        // the current user before the profile request.
        UserBean user = new UserBean(response.getData());
        return updateUserRemote(user, false).toObservable();
    }

    private void onChangeAccountCancel(final UserCallback callback, AActivity activity, View v, YesNoDialogFragment d) {
        // The token user was already made current, so declining signs it out without a toast
        // before reporting the change-account error.
        logout(false);
        callback.onError(new ApiException(activity.getString(R.string.change_account_tips_error)));
    }

    private void onChangeAccountConfirm(BaseResponseBean<UserBean> response, AActivity activity, String userName, final UserCallback callback, View v, YesNoDialogFragment d) {
        subscribeLogin(Observable.just(response), activity, userName, callback);
    }

    public static void showError(Throwable error) throws Exception {
        // Toasts the throwable's message; the inner login chain uses it as its doOnError step.
        ToastUtils.showShort(error.getMessage());
    }

    public boolean isVip() {
        // Reads as (signed in and server pro) or purchased on this device, so a purchase alone is
        // enough even when signed out.
        return isLoggedIn() && user.isPro() || application.getAppComponent().getBillingManager().isPurchased();
    }

    private void performLogout(boolean showToast) {
        // Clearing settings and the user field and posting RefreshUserEvent all happen in the
        // delete callback, so isLoggedIn stays true until the stored user is gone.
        UserRepository.getInstance().deleteUser(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {

                application.getAppComponent().getSettings().clearCachedUser();
                application.getAppComponent().getSettings().setLoggedIn(false);

                if (showToast) {
                    ToastUtils.showShort(R.string.user_logout);
                }

                user = null;

                EventBus.getDefault().post(new RefreshUserEvent());
            }
        });
    }

    /**
     * Pro only through this device's Play purchase, not through the signed-in server account.
     */
    public boolean isTrial() {
        // Example: purchased while the server says not pro gives true; server pro gives false
        // whatever the purchase.
        return isVip() && !(isLoggedIn() && user.isPro());
    }

    public boolean isProUser() {
        // Reads the user's own subscribed flag, unlike isSubscribed above, which reads isIosPro.
        return isLoggedIn() && user.isSubscribed();
    }

    public boolean canAccessAll() {
        // Same shape as isVip but with the Android pro flag: (signed in and Android pro) or
        // purchased.
        return isLoggedIn() && user.isAndroidPro() || application.getAppComponent().getBillingManager().isPurchased();
    }

    public void refreshToken(final boolean showError, final RefreshCallback refreshCallback) {
        // Sends the stored refresh token and saves the returned one with its creation time set to
        // now, which loadUserFromServer later uses to judge expiry. On failure the user is signed
        // out either way.
        application.createApi(ApiService.class).refreshToken(new RefreshTokenRequest(getRefreshToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserBean.TokenBean>(false, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<UserBean.TokenBean> response) {
                        LogUtils.i(response.getData());
                        response.getData().setCreateTime(System.currentTimeMillis());

                        saveRefreshedToken(response.getData(), refreshCallback, response);

                    }

                    @Override
                    public void onFailure(final Throwable t, BaseResponseBean<UserBean.TokenBean> response) {
                        super.onFailure(t, response);

                        // At most one message appears. With showError the logout stays silent and
                        // the refresh error is toasted; without it the logout shows its own toast,
                        // and only if still signed in.
                        logout(!showError);
                        if (showError) {
                            String message = application.getString(R.string.refresh_token_failure);
                            ToastUtils.showShort(getErrorMessage(new ApiException(message), response));
                        }
                        if (refreshCallback != null) {
                            refreshCallback.onError(t);
                        }
                    }
                });
    }

    private void saveRefreshedToken(UserBean.TokenBean tokenBean, RefreshCallback refreshCallback, BaseResponseBean<UserBean.TokenBean> response) {
        // Puts the new token on the current user and writes it through syncUser, which also
        // replaces the field and posts RefreshUserEvent. With no current user the token is dropped
        // and an error is reported.
        if (user == null) {
            if (refreshCallback != null) {
                refreshCallback.onError(new ApiException("mUserBean is empty"));
            }
        } else {
            user.setTokenBean(tokenBean);
            syncUser(user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(UserBean userBean) {
                            if (refreshCallback != null) {
                                if (response != null) {
                                    refreshCallback.onSuccess(response);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (refreshCallback != null) {
                                refreshCallback.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public void fetchUserWithDelay(final int delaySeconds, final boolean retryIfError, final boolean refreshMode, final UserUpdateCallback callback, final ActivityDelegate.Callback callback1) {
        // Fetches the profile and holds a successful result for delaySeconds; this delay overload
        // passes errors on at once. With retryIfError true, a failure or a non-pro result triggers
        // one more fetch with retry off, so at most two requests run. Example with 3: not pro
        // after 3 s, fetch again, and 3 s later updateUserInfo runs whatever the pro flag.
        application.createApi(ApiService.class).fetchCurrentUser()
                .delay(delaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<com.pelvevo.colorcapture.bean.dao.UserBean>(false) {
                    @Override
                    public void onSuccess(BaseResponseBean<UserBean> response) {
                        UserBean userBean = response.getData();

                        // Retry once when the server has not granted pro yet
                        if (retryIfError && !userBean.isPro()) {
                            fetchUserWithDelay(delaySeconds, false, refreshMode, callback, callback1);
                        } else {
                            updateUserInfo(refreshMode, userBean, callback, callback1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, BaseResponseBean<com.pelvevo.colorcapture.bean.dao.UserBean> response) {
                        super.onFailure(t, response);
                        if (retryIfError) {
                            fetchUserWithDelay(delaySeconds, false, refreshMode, callback, callback1);
                        } else {
                            if (callback != null) {
                                callback.onError(new ApiException(getErrorMessage(t, response)));
                            }
                        }
                    }
                });
    }

    private void updateUserInfo(boolean refreshMode, UserBean userBean, UserUpdateCallback callback, ActivityDelegate.Callback callback1) {
        // Merges the fetched profile into the current user and saves it through syncUser; callback
        // fires when that save emits. proStatusChanged is true only for not pro to pro: false then
        // true gives true, true then false gives false.
        if (user != null) {
            boolean lastProStatus = user.isPro();
            user.refreshInfo(userBean);
            final boolean proStatusChanged = lastProStatus != user.isPro() && user.isPro();
            application.getAppComponent().getSettings().setUserId(userBean.getServerId());
            syncUser(user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(UserBean userBean) {
                            if (callback != null) {
                                callback.onUserUpdated(userBean, proStatusChanged);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // User has just become pro
            if (proStatusChanged && refreshMode) {
                // Runs right after the save is started, not after it finishes. loadUserFromServer
                // passes refreshMode false, so it never reaches this. Without the first flag a
                // full sync runs with callback1; otherwise startSync is called.
                if (!application.getAppComponent().getPaletteManager().isFirstFlagSet()) {

                    application.getAppComponent().getPaletteManager().sync(true, callback1);
                } else {

                    application.getAppComponent().getPaletteManager().startSync();
                }
            }
        } else {
            if (callback != null) {
                callback.onError(new ApiException("mUserBean is empty"));
            }
        }
    }

    public void setServerVersion(String serverVersion) {
        // Ignored while signed out; otherwise the version is stored on the user and saved.
        if (user != null) {
            user.setServerVersion(serverVersion);
            saveUser(user);
        }
    }

    public void saveUser(UserBean user) {
        // Requires a token bean, since its creation time is reset to now before the asynchronous
        // save; this restarts the age that loadUserFromServer measures. The saved user then
        // replaces the field and RefreshUserEvent is posted.
        user.getTokenBean().setCreateTime(System.currentTimeMillis());

        UserRepository.getInstance().saveUserAsync(user, userBean -> applyUser(userBean));
    }

    public Maybe<UserBean> updateUserRemote(UserBean user, final boolean notifyChange) {
        // Lazy: nothing is saved until a subscriber arrives. Like saveUser it first resets the
        // token's creation time, so the token bean must not be null. On success the saved user
        // replaces the field, and notifyChange decides whether RefreshUserEvent is posted.
        user.getTokenBean().setCreateTime(System.currentTimeMillis());

        return UserRepository.getInstance().saveUserObservable(user)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        AccountManager.this.user = userBean;
                        if (notifyChange) {

                            EventBus.getDefault().post(new RefreshUserEvent());
                        }
                    }
                });
    }
    public void loadUserFromServer(boolean refreshStatus, UserUpdateCallback e) {

        // Fetches the profile and merges it without starting a palette sync. lastLoginTime holds
        // the time of the first failure that got no response, and -1 while none is pending; a
        // success resets it to -1.
        application.createApi(ApiService.class).fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserBean>(false) {
                    @Override
                    public void onSuccess(BaseResponseBean<UserBean> response) {

                        if (application.getAppComponent().getSettings().getLastLoginTime() != -1) {
                            application.getAppComponent().getSettings().setLastLoginTime(-1);
                        }

                        UserBean userBean = response.getData();
                        updateUserInfo(false, userBean, e, null);
                    }

                    @Override
                    public void onFailure(Throwable t, BaseResponseBean<UserBean> response) {
                        super.onFailure(t, response);

                        // Without a response, log out only once the token has expired and the first failure was not today
                        boolean defaultError = true;
                        // Example: a first failure with no response only records its time. If
                        // another fails on a later day and more milliseconds than getExpiresIn()
                        // have passed since the token's creation time, the user is signed out with
                        // a toast and the observer's default error handling is skipped. Failures
                        // with a response always go to handleError.
                        if (refreshStatus && isLoggedIn()) {
                            if (response == null) {

                                if (application.getAppComponent().getSettings().getLastLoginTime() == -1) {

                                    application.getAppComponent().getSettings().setLastLoginTime(System.currentTimeMillis());
                                } else {
                                    if (!DateUtils.isToday(application.getAppComponent().getSettings().getLastLoginTime())) {

                                        long createTime = getUser().getTokenBean().getCreateTime();
                                        long firstDayExpires = getUser().getTokenBean().getExpiresIn();
                                        if (System.currentTimeMillis() - createTime > firstDayExpires) {

                                            defaultError = false;
                                            logout(true);
                                        }
                                    }
                                }
                            }
                        }

                        if (defaultError) {
                            handleError(t, response);
                        }

                        // Reported for every failure, including the one that signed the user out.
                        if (e != null) {
                            e.onError(t);
                        }
                    }

                    @Override
                    public void onFinally(Throwable t, BaseResponseBean<UserBean> response) {
                    }
                });
    }

    public void loginWithThirdParty(AActivity bActivity, ThirdPartyLoginRequest loginRequest, UserCallback callback) {
        // Passes no user name, so the last stored name stays as it was.
        subscribeThirdPartyLogin(application.createApi(ApiService.class).thirdPartyLogin(loginRequest), bActivity, null, callback);
    }


    public Observable<UserBean> syncUser(final UserBean user) {
        // Writes the user through the repository. Each emitted user replaces the field on an io
        // thread and posts RefreshUserEvent before callers that observe on the main thread get it.
        return UserRepository.getInstance().syncUserObservable(user)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(userBean -> applyUserAndNotify(userBean));
    }

    private void applyUser(UserBean userBean) {
        // Used by saveUser's callback; it has the same effect as applyUserAndNotify.
        user = userBean;
        EventBus.getDefault().post(new RefreshUserEvent());
    }

    private void applyUserAndNotify(UserBean userBean) throws Exception {
        user = userBean;

        EventBus.getDefault().post(new RefreshUserEvent());
    }


    public void logoutWithServer(boolean closePro) {
        // Fires the server logout without waiting: the local logout runs right away and the
        // server's answer is not used. closePro only decides whether the logout toast is shown.
        application.createApi(ApiService.class).logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false, false) {

                    @Override
                    public void onBusinessError(BaseResponseBean<String> response) {
                        // Turns a business error into a failure carrying the server's meta
                        // message.
                        this.onFailure(new ApiException(response.getMeta().getMessage()), response);
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> response) {
                    }
                });

        logout(closePro);
    }

    public String getAuthHeader() {
        // Example: token type "T" and access token "x" give "T x"; no user or no token bean gives
        // null.
        return user != null && user.getTokenBean() != null ? user.getTokenBean().getTokenType() + " " + user.getTokenBean().getAccessToken() : null;
    }

    public String getRefreshToken() {
        return user != null && user.getTokenBean() != null ? user.getTokenBean().getRefreshToken() : null;
    }

    public String getServerVersion() {
        // Defaults to "0" when signed out or when no version is stored.
        return (user == null || TextUtils.isEmpty(user.getServerVersion())) ? "0" : user.getServerVersion();
    }

    public UserBean getUser() {
        return user;
    }


    public String getUserId() {
        // Prefers the user's id when it is not null, even if it is empty. Otherwise it uses the id
        // from settings, with null or empty turned into "".
        if (user != null && user.getServerId() != null) {
            return user.getServerId();
        }
        String id = application.getAppComponent().getSettings().getUserId();
        return StringUtils.isEmpty(id) ? "" : id;
    }

    public String getServerIdOrEmpty() {
        // Never falls back to settings, unlike getUserId and getCachedUserId.
        if (user != null && !TextUtils.isEmpty(user.getServerId())) {
            return user.getServerId();
        }
        return "";
    }

    public String getCachedUserId() {
        if (user != null && !TextUtils.isEmpty(user.getServerId())) {
            return user.getServerId();
        }
        // Falls back to the settings id as stored, without turning null into "" as getUserId does.
        return application.getAppComponent().getSettings().getUserId();
    }
}
