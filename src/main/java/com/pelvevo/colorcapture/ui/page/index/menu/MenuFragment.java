/*
 * Runs the menu tab: it fills the account, Pro status, version and refund rows and sends each menu
 * tap through onViewClicked. The setting isLoginEnabled splits the behaviour. When it is off,
 * status comes from BillingManager purchases and the toolbar's right button re-queries purchases.
 * When it is on, status comes from AccountManager's user and the right button fetches the user
 * again. onContentViewCreated sets up the toolbar, the menu state and the refund row, and a
 * RefreshUserEvent delivered on the main thread redraws the menu. The refundable-orders request is
 * held in a CompositeDisposable that onDestroyView clears.
 */
package com.pelvevo.colorcapture.ui.page.index.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.CanRefundResponse;
import com.pelvevo.colorcapture.bean.http.RefundRequest;
import com.pelvevo.colorcapture.ui.dialog.OfficeGroupDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.view.MenuItemView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import java.util.Date;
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
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.PhoneUtils;
import unnamed.ProActiveDialogFragment;
import unnamed.RefreshUserEvent;
import unnamed.WechatClipDialogFactory;

/**
 * The view fields below are assigned by MenuFragment_ViewBinding's constructor and set back to
 * null by its unbind, so they can be used only while the binding is live.
 */
public class MenuFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    ToolbarView toolbarView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.subscribe_time)
    TextView subscribeTime;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_send_email)
    MenuItemView tvSendEmail;
    @BindView(R.id.app_recommend)
    MenuItemView appRecommend;
    @BindView(R.id.color_collect_pro)
    RelativeLayout colorCollectPro;
    @BindView(R.id.logout)
    MenuItemView logout;
    @BindView(R.id.group_chat)
    MenuItemView groupChat;
    @BindView(R.id.weibo)
    MenuItemView weibo;
    @BindView(R.id.wechat_official)
    MenuItemView wechatOfficial;
    @BindView(R.id.official_web)
    MenuItemView officialWeb;
    @BindView(R.id.backup_restore)
    MenuItemView backupRestore;
    @BindView(R.id.active)
    MenuItemView active;
    @BindView(R.id.refund)
    MenuItemView refund;
    @BindView(R.id.item4)
    View item4;


    /**
     * First order from the last non-empty getRefundableOrders reply. onRefundConfirmed sends its
     * id, and the refund row becomes visible only after this field is set, so the dialog is
     * reached only with a value here.
     */
    private CanRefundResponse canRefund;
    /**
     * Holds the refundable-orders subscription so that onDestroyView can dispose it before its
     * callback touches views that are being torn down.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 右上角点击刷新用户信息
     *
     * @param view 右上角控件
     */
    private void onRightClickRefresh(View view) {
        onRefreshUserClick();
    }

    /**
     * 右上角点击使用弹窗进行登录
     *
     * @param view 右上角控件
     */
    private void onRightClickLogin(View view) {
        showLoginDialog();
    }


    /**
     * 左上角点击
     *
     * @param view 左上角的显示
     */
    private void onLeftClick(View view) {
        this.getUiHelper().openSettingPage();
    }

    /**
     * Right-button handler installed by updateLoggedOutMenu; it does the same work as
     * onRightClickRefresh.
     */
    private void onRightClickNotLoggedIn(View view) {
        onRefreshUserClick();
    }

    /**
     * Right-button handler installed by updateLoggedInMenu while a user is logged in.
     */
    private void onRightClickLoggedIn(View view) {
        onRefreshUserClick();
    }

    /**
     * Right-button handler installed by updateLoggedInMenu when no user is logged in.
     */
    private void onRightClickShowLogin(View view) {
        showLoginDialog();
    }

    /**
     * Yes handler of the refund dialog. It shows the progress dialog and sends a RefundRequest for
     * canRefund's id on the io scheduler, with results on the main thread. Every way it can end
     * (request failure, user fetch error, user updated) dismisses that progress dialog.
     */
    private void onRefundConfirmed(View v, YesNoDialogFragment dialog) {
        showDefaultProgressDialog();
        LogUtils.i(this.canRefund);
        ((MyApplication) this.app).createApi(ApiService.class).refund(new RefundRequest(this.canRefund.id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Boolean>() {


            @Override
            public void onFailure(Throwable th, BaseResponseBean<Boolean> baseResponseBean) {
                // Calling super keeps ApiObserver's own failure handling before the progress
                // dialog is closed.
                super.onFailure(th, baseResponseBean);
                MenuFragment.this.dismissProgressDialogWhenReady();
            }

            @Override
            public void onSuccess(BaseResponseBean<Boolean> baseResponseBean) {
                LogUtils.i(baseResponseBean);
                // Fetches the user again at once (delay 0), with the same arguments
                // onRefreshUserClick uses, so the account state can reflect the refund.
                MenuFragment.this.app.getAppComponent().getAccountManager().fetchUserWithDelay(0, false, true, new AccountManager.UserUpdateCallback() {


                    @Override
                    public void onError(Throwable th) {
                        MenuFragment.this.dismissProgressDialogWhenReady();
                        ToastUtils.showShort(th.getMessage());
                    }

                    @Override
                    public void onUserUpdated(UserBean userBean, boolean z) {
                        ToastUtils.showShort(R.string.refresh_user_info_success);
                        MenuFragment.this.dismissProgressDialogWhenReady();
                    }
                }, new ActivityDelegate.ActivityHolder(MenuFragment.this.activity));
            }
        });
    }

    /**
     * Callback given to sendFeedbackEmail. It copies the support address to the clipboard and
     * shows the same address as the email row's name.
     */
    private void showSupportEmail() {
        saveSupportEmail();
        this.tvSendEmail.setName("support@mail.example");
    }

    /**
     * Single click entry for every view bound in MenuFragment_ViewBinding. It dispatches on the
     * view id, every case returns at once, and unknown ids fall through to default and are
     * ignored.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_name:
                // The mask toggle needs a user with a non-empty showName. Otherwise the tap does
                // nothing, and the persisted mask setting is left unflipped.
                if (this.app.getAppComponent().getAccountManager().getUser() == null || TextUtils.isEmpty(this.app.getAppComponent().getAccountManager().getUser().showName())) {
                    return;
                }
                this.app.getAppComponent().getSettings().setAccountNameMasked(!this.app.getAppComponent().getSettings().isAccountNameMasked());
                this.accountName.setText(displayAccountName(this.app.getAppComponent().getAccountManager().getUser().showName()));
                return;
            case R.id.active:
                showProActivityDialog();
                return;
            case R.id.app_recommend:
                this.getUiHelper().openPartnerPage();
                return;
            case R.id.backup_restore:
                this.getUiHelper().openBackupRestorePage();
                return;
            case R.id.color_collect_pro:
                // The pay page is opened with a different argument here than from the status row
                // at case status_layout.
                this.getUiHelper().openProPayPage(8);
                return;
            case R.id.group_chat:
                new OfficeGroupDialogFragment().show(getChildFragmentManager(), "");
                return;
            // Logo and status row share one action. With login enabled, a logged-in user gets the
            // profile page and others get the login dialog. With login disabled, both open the Pro
            // pay page.
            case R.id.logo:
            case R.id.status_layout:
                if (this.app.getSettings().isLoginEnabled()) {
                    if (this.app.getAppComponent().getAccountManager().isLoggedIn()) {
                        this.getUiHelper().openProfilePage();
                        return;
                    } else {
                        showLoginDialog();
                        return;
                    }
                }
                getUiHelper().openProPayPage(9);
                return;
            case R.id.logout:
                // Only the server logout is started here. The menu is redrawn if a
                // RefreshUserEvent arrives later.
                this.app.getAppComponent().getAccountManager().logoutWithServer(true);
                return;
            case R.id.official_web:
                this.getUiHelper().openWebPage(this.app.getAppComponent().getConfig().getOfficialWebUrl(), getResources().getString(R.string.official_web));
                return;
            case R.id.open_user_guide:
                getUiHelper().openWebPage(this.app.getAppComponent().getConfig().getUserGuideUrl(), getResources().getString(R.string.open_user_guide));
                return;
            case R.id.privacy_policy:
                this.getUiHelper().openWebPage(this.app.getAppComponent().getConfig().getPrivacyPolicyUrl(), getResources().getString(R.string.privacy_policy));
                return;
            case R.id.refund:
                showRefundDialog();
                return;
            case R.id.share_app:
                getUiHelper().openSharePage();
                return;
            case R.id.terms_of_service:
                this.getUiHelper().openWebPage(this.app.getAppComponent().getConfig().getTermsOfServiceUrl(), getResources().getString(R.string.terms_of_service));
                return;
            case R.id.tv_send_email:
                sendSupportEmail();
                return;
            case R.id.wechat_official:
                WechatClipDialogFactory.buildWechatClipDialog(this.app).show(getChildFragmentManager(), "WechatOfficeDialog");
                return;
            case R.id.weibo:
                this.getUiHelper().openWebPage("https://weibo.com/u/1234567890", getResources().getString(R.string.weibo));
                return;
            default:
                return;
        }
    }

    /**
     * Used only when login is enabled; it has two independent passes. The first sets the account
     * block from isLoggedIn. The second sets the status block from isVip, so it can show
     * statusLayout again after the logged-out branch hid it. For example, with isLoggedIn false
     * and isVip true, the status row ends up visible.
     */
    private void updateLoggedInMenu() {
        // 已经登录
        if (this.app.getAppComponent().getAccountManager().isLoggedIn()) {
            this.item4.setVisibility(View.VISIBLE);
            this.toolbarView.setRightImage(R.drawable.icon_reset);
            this.toolbarView.setOnClickRightListener(this::onRightClickLoggedIn);

            // The avatar URL saved in settings wins. The user's head URL is used only when that
            // setting is empty, and Glide shows the app logo while loading and on error.
            String avatarUrl = this.app.getAppComponent().getSettings().getAvatarUrl();
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarUrl = this.app.getAppComponent().getAccountManager().getUser().getHeadUrl();
            }
            Glide.with(this).load(avatarUrl).apply(new RequestOptions().circleCrop().error(R.drawable.icon_logo).placeholder(R.drawable.icon_logo)).into(this.logo);
            this.accountName.setText(displayAccountName(this.app.getAppComponent().getAccountManager().getUser().showName()));
        } else {
            this.toolbarView.setRightText(getString(R.string.menu_btn_login));
            this.toolbarView.setOnClickRightListener(this::onRightClickShowLogin);

            this.logo.setImageResource(R.drawable.icon_logo);
            this.accountName.setText(getString(R.string.account_name));
            this.statusLayout.setVisibility(View.GONE);
            this.item4.setVisibility(View.GONE);
        }
        // 根据用户状态显示
        if (this.app.getAppComponent().getAccountManager().isVip()) {
            this.colorCollectPro.setVisibility(View.GONE);
            this.statusLayout.setVisibility(View.VISIBLE);
            // Pro users get the VIP label plus their subscription time when showSubscribeTime is
            // non-empty. Other VIP users get the Pro label with the time row hidden.
            if (this.app.getAppComponent().getAccountManager().isProUser()) {
                this.status.setText(R.string.vip);

                String showSubscribeTime = this.app.getAppComponent().getAccountManager().getUser().showSubscribeTime();
                // 显示有效时间
                if (!TextUtils.isEmpty(showSubscribeTime)) {
                    this.subscribeTime.setVisibility(View.VISIBLE);
                    this.subscribeTime.setText(showSubscribeTime);
                }
            } else {
                this.status.setText(R.string.pro);
                this.subscribeTime.setVisibility(View.GONE);
            }
        } else {
            this.colorCollectPro.setVisibility(View.VISIBLE);
            this.statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Two refresh paths. With login disabled it re-queries purchases through BillingManager and
     * returns early, so the user fetch below never runs. Otherwise it fetches the user and, once
     * updated, syncs the palettes. The progress dialog is dismissed on success and on error in
     * both paths.
     */
    private void onRefreshUserClick() {
        if (!this.app.getSettings().isLoginEnabled()) {
            showDefaultProgressDialog();
            this.app.getAppComponent().getBillingManager().refreshPurchases(new BillingManager.RefreshCallback() {

                @Override
                public void onError(Throwable th) {
                    MenuFragment.this.dismissProgressDialogWhenReady();
                }

                @Override
                public void onSuccess() {
                    MenuFragment.this.dismissProgressDialogWhenReady();
                }
            }, false);
            return;
        }
        showDefaultProgressDialog();
        this.app.getAppComponent().getAccountManager().fetchUserWithDelay(0, false, true, new AccountManager.UserUpdateCallback() {


            @Override
            public void onError(Throwable th) {
                MenuFragment.this.dismissProgressDialogWhenReady();
            }

            @Override
            public void onUserUpdated(UserBean userBean, boolean z) {
                ToastUtils.showShort(R.string.refresh_user_info_success);
                MenuFragment.this.dismissProgressDialogWhenReady();
                MenuFragment.this.app.getAppComponent().getPaletteManager().sync(true, new ActivityDelegate.ActivityHolder(MenuFragment.this.activity));
            }
        }, new ActivityDelegate.ActivityHolder(this.activity));
    }

    /**
     * Confirmation before a refund. Only the yes button is wired, and it calls onRefundConfirmed;
     * the dialog lives in the child fragment manager.
     */
    private void showRefundDialog() {
        YesNoDialogFragment dialog = new YesNoDialogFragment.Builder().setTitle(getString(R.string.refund_dialog_title)).setContent(getString(R.string.refund_dialog_content)).build();
        dialog.setYesListener((v, yesNoDialog) -> onRefundConfirmed(v, yesNoDialog));
        dialog.show(getChildFragmentManager(), "refundDialog");
    }

    private void saveSupportEmail() {
        ClipboardUtils.copyText("email", "support@mail.example");
    }

    private void sendSupportEmail() {
        getUiHelper().sendFeedbackEmail(this::showSupportEmail);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot returns the inflated layout unattached, leaving the
        // attaching to the caller.
        return layoutInflater.inflate(R.layout.fragment_menu, viewGroup, false);
    }

    private void showProActivityDialog() {
        // Both this dialog and the login dialog are ProActiveDialogFragment on the parent fragment
        // manager. They differ only in the second argument and the tag.
        ProActiveDialogFragment.newInstance(7, 5, false).show(getParentFragmentManager(), "COLOR_COLLECT_PRO_ACTIVITY_DIALOG");
    }

    private void showLoginDialog() {
        ProActiveDialogFragment.newInstance(7, 1, false).show(getParentFragmentManager(), "LOGIN");
    }

    /**
     * The setting read here is the one the account_name tap flips, so every redraw follows the
     * user's last choice.
     */
    private String displayAccountName(String str) {
        return this.app.getAppComponent().getSettings().isAccountNameMasked() ? maskAccountName(str) : str;
    }

    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // The order matters here. updateMenuState replaces the right-button image and listener
        // that setupToolbar just installed, in both modes, so only setupToolbar's left listener
        // lasts.
        super.onContentViewCreated(inflater, container, savedInstanceState, contentView);
        // 更新工具栏
        setupToolbar();
        // 更新菜单
        updateMenuState();
        // 刷新退款特权
        refreshRefundStatus();
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the fragment takes part in event-bus delivery;
        // handleRefreshUserBeanEvent is its subscriber.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Disposing first means a refundable-orders reply that comes in late never reaches the
        // refund row.
        this.compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 显示版本
        showVersion();
        // Without login, the account-related rows are hidden here. A later updateMenuState can
        // still make colorCollectPro visible again when nothing is purchased.
        if (!this.app.getSettings().isLoginEnabled()) {
            this.colorCollectPro.setVisibility(View.GONE);
            this.backupRestore.setVisibility(View.GONE);
            this.item4.setVisibility(View.GONE);
            this.groupChat.setVisibility(View.GONE);
            this.weibo.setVisibility(View.GONE);
            this.officialWeb.setVisibility(View.GONE);
            this.wechatOfficial.setVisibility(View.GONE);
        }
        // The recommend row is hidden in both modes, though it still has a click case.
        this.appRecommend.setVisibility(View.GONE);
        // refreshRefundStatus hides the row first each time, so calling it again after
        // onContentViewCreated gives the same result; it can issue a second request.
        refreshRefundStatus();
    }

    /**
     * Runs on the main thread because it changes views. It also closes any progress dialog left
     * open by a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUserBeanEvent(RefreshUserEvent refreshUserEvent) {
        dismissProgressDialogWhenReady();
        updateMenuState();
    }

    private String maskAccountName(String str) {
        // Only strings accepted by PhoneUtils.isMobileNumber are masked, keeping the first three
        // characters and everything from index 7. For example, "12345678901" becomes
        // "123****8901". Null and other names are returned unchanged.
        return (str == null || !PhoneUtils.isMobileNumber(str)) ? str : str.substring(0, 3) + "****" + str.substring(7);
    }

    protected void setupToolbar() {
        // Initial right button only. updateMenuState installs the final one just after this.
        if (!this.app.getSettings().isLoginEnabled()) {
            this.toolbarView.setRightImage(R.drawable.icon_reset);
            this.toolbarView.setOnClickRightListener(this::onRightClickRefresh);
        } else {
            this.toolbarView.setRightText(getString(R.string.menu_btn_login));
            this.toolbarView.setOnClickRightListener(this::onRightClickLogin);
        }

        // 左上角点击事件
        this.toolbarView.setOnClickLeftListener(this::onLeftClick);
    }

    /**
     * 显示版本
     */
    protected void showVersion() {
        // The version text is inserted into the prefix string resource's format argument.
        String version = this.getString(R.string.fragment_menu_version_prefix, "2.3.12");
        this.tvVersion.setText(version);
    }

    private void refreshRefundStatus() {
        // Hidden up front so that the row appears only after a reply that lists a refundable
        // order.
        this.refund.setVisibility(View.GONE);
        long refundDate = this.app.getAppComponent().getSettings().getRefundDeadline();
        if (this.app.getAppComponent().getAccountManager().isLoggedIn()) {
            // A stored deadline of -1 or one still in the future triggers the query. A past one
            // skips it: with a stored deadline of 1000 and a current time of 2000, the method
            // returns and the row stays hidden.
            if (refundDate != -1 && refundDate <= System.currentTimeMillis()) {
                return;
            }
            ((MyApplication) this.app).createApi(ApiService.class).getRefundableOrders().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<List<CanRefundResponse>>(false) {
                @Override
                public void onSuccess(BaseResponseBean<List<CanRefundResponse>> baseResponseBean) {
                    if (baseResponseBean != null && baseResponseBean.getData() != null && !baseResponseBean.getData().isEmpty()) {
                        // Only the first order is kept, and that is the one a refund confirmation
                        // will send.
                        MenuFragment.this.canRefund = baseResponseBean.getData().get(0);
                        // When gmtRefund cannot be parsed the stored deadline is left unchanged,
                        // but the row is still shown.
                        Date date = TimeUtils.string2Date(MenuFragment.this.canRefund.gmtRefund);
                        if (date != null) {
                            MenuFragment.this.app.getAppComponent().getSettings().setRefundDeadline(date.getTime());
                        }
                        MenuFragment.this.refund.setVisibility(View.VISIBLE);
                    } else if (MenuFragment.this.app.getAppComponent().getAccountManager().canAccessAll()) {
                        // With no refundable orders, a user with full access gets the current time
                        // stored as the deadline. Any later call then finds a past deadline and
                        // skips the request.
                        MenuFragment.this.app.getAppComponent().getSettings().setRefundDeadline(System.currentTimeMillis());
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    // Registered so that onDestroyView can dispose this request.
                    MenuFragment.this.compositeDisposable.add(disposable);
                }
            });
        }
    }

    /**
     * The login setting alone chooses the layout: billing-based when login is disabled,
     * account-based otherwise.
     */
    private void updateMenuState() {
        if (!this.app.getSettings().isLoginEnabled()) {
            this.updateLoggedOutMenu();
        } else {
            this.updateLoggedInMenu();
        }
    }

    /**
     * Pro status here depends only on BillingManager.isPurchased. The subscription-time row stays
     * hidden because no time is shown in this mode.
     */
    private void updateLoggedOutMenu() {
        this.toolbarView.setRightImage(R.drawable.icon_reset);
        this.toolbarView.setOnClickRightListener(this::onRightClickNotLoggedIn);

        this.item4.setVisibility(View.GONE);
        // 验证Pro权限
        if (this.app.getAppComponent().getBillingManager().isPurchased()) {
            this.colorCollectPro.setVisibility(View.GONE);
            this.statusLayout.setVisibility(View.VISIBLE);
            this.status.setText(R.string.pro);
            this.subscribeTime.setVisibility(View.GONE);
        } else {
            this.statusLayout.setVisibility(View.GONE);
            this.colorCollectPro.setVisibility(View.VISIBLE);
            this.statusLayout.setVisibility(View.GONE);
        }
    }

}
