/*
 * Connects MenuFragment's fields and clicks to the inflated layout. The constructor looks up each
 * required view in source by id, casts it to the field's type and assigns it onto the fragment.
 * Clickable views also get a DebouncingOnClickListener that forwards to onViewClicked, and the
 * view is kept in a view field. Five views (toolbar, status, subscribe_time, tv_version, item4)
 * get no listener, and four (open_user_guide, share_app, privacy_policy, terms_of_service) get
 * only a listener. unbind undoes all of it and throws if called twice.
 */
package com.pelvevo.colorcapture.ui.page.index.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.MenuItemView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null, which marks the binding as cleared.
     */
    private MenuFragment target;
    /**
     * The clickable views are kept here, apart from the fragment's fields, so unbind can still
     * detach their listeners after those fields are null.
     */
    private View viewLogo;
    private View viewAccountName;
    private View viewStatusLayout;
    private View viewTvSendEmail;
    private View viewAppRecommend;
    private View viewColorCollectPro;
    private View viewLogout;
    private View viewGroupChat;
    private View viewWeibo;
    private View viewWechatOfficial;
    private View viewOfficialWeb;
    private View viewBackupRestore;
    private View viewActive;
    private View viewRefund;
    private View viewOpenUserGuide;
    private View viewShareApp;
    private View viewPrivacyPolicy;
    private View viewTermsOfService;

    /**
     * source is the root of the inflated menu layout. Each required lookup fails when its id is
     * missing, and the quoted text names the field or method in that error.
     */
    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", ToolbarView.class);
        // Lookup and cast are split here because the same View is also kept for unbind and given a
        // click listener.
        View view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        viewLogo = view;
        // Each anonymous listener captures target, so it keeps the fragment reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tapping the account name lets onViewClicked switch the mask on a phone-number name.
        View view2 = Utils.findRequiredView(source, R.id.account_name, "field 'accountName' and method 'onViewClicked'");
        target.accountName = Utils.castView(view2, R.id.account_name, "field 'accountName'", TextView.class);
        viewAccountName = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The status row shares the logo's click case in onViewClicked.
        View view3 = Utils.findRequiredView(source, R.id.status_layout, "field 'statusLayout' and method 'onViewClicked'");
        target.statusLayout = Utils.castView(view3, R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
        viewStatusLayout = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three are display-only, so they are looked up and cast in one call with no
        // listener.
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.subscribeTime = Utils.findRequiredViewAsType(source, R.id.subscribe_time, "field 'subscribeTime'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The email row's name is rewritten by showSupportEmail after a send attempt.
        View view4 = Utils.findRequiredView(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onViewClicked'");
        target.tvSendEmail = Utils.castView(view4, R.id.tv_send_email, "field 'tvSendEmail'", MenuItemView.class);
        viewTvSendEmail = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stays wired even though MenuFragment hides this row in onActivityCreated.
        View view5 = Utils.findRequiredView(source, R.id.app_recommend, "field 'appRecommend' and method 'onViewClicked'");
        target.appRecommend = Utils.castView(view5, R.id.app_recommend, "field 'appRecommend'", MenuItemView.class);
        viewAppRecommend = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The Pro upsell row, shown or hidden by the menu-state methods.
        View view6 = Utils.findRequiredView(source, R.id.color_collect_pro, "field 'colorCollectPro' and method 'onViewClicked'");
        target.colorCollectPro = Utils.castView(view6, R.id.color_collect_pro, "field 'colorCollectPro'", RelativeLayout.class);
        viewColorCollectPro = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Taps here start the server logout in onViewClicked.
        View view7 = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(view7, R.id.logout, "field 'logout'", MenuItemView.class);
        viewLogout = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Opens the group dialog through onViewClicked's group_chat case.
        View view8 = Utils.findRequiredView(source, R.id.group_chat, "field 'groupChat' and method 'onViewClicked'");
        target.groupChat = Utils.castView(view8, R.id.group_chat, "field 'groupChat'", MenuItemView.class);
        viewGroupChat = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onViewClicked'");
        target.weibo = Utils.castView(view9, R.id.weibo, "field 'weibo'", MenuItemView.class);
        viewWeibo = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Opens the clip dialog from WechatClipDialogFactory through onViewClicked.
        View view10 = Utils.findRequiredView(source, R.id.wechat_official, "field 'wechatOfficial' and method 'onViewClicked'");
        target.wechatOfficial = Utils.castView(view10, R.id.wechat_official, "field 'wechatOfficial'", MenuItemView.class);
        viewWechatOfficial = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.official_web, "field 'officialWeb' and method 'onViewClicked'");
        target.officialWeb = Utils.castView(view11, R.id.official_web, "field 'officialWeb'", MenuItemView.class);
        viewOfficialWeb = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Hidden by MenuFragment when login is disabled; still bound for clicks.
        View view12 = Utils.findRequiredView(source, R.id.backup_restore, "field 'backupRestore' and method 'onViewClicked'");
        target.backupRestore = Utils.castView(view12, R.id.backup_restore, "field 'backupRestore'", MenuItemView.class);
        viewBackupRestore = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Opens the Pro activity dialog through onViewClicked.
        View view13 = Utils.findRequiredView(source, R.id.active, "field 'active' and method 'onViewClicked'");
        target.active = Utils.castView(view13, R.id.active, "field 'active'", MenuItemView.class);
        viewActive = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The refund row is hidden until refreshRefundStatus finds a refundable order.
        View view14 = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
        target.refund = Utils.castView(view14, R.id.refund, "field 'refund'", MenuItemView.class);
        viewRefund = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain View with no listener; the fragment only changes its visibility.
        target.item4 = Utils.findRequiredView(source, R.id.item4, "field 'item4'");
        // These four ids have click cases in onViewClicked but no fragment field, so only the
        // listener and the view reference are kept.
        View view15 = Utils.findRequiredView(source, R.id.open_user_guide, "method 'onViewClicked'");
        viewOpenUserGuide = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.share_app, "method 'onViewClicked'");
        viewShareApp = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Opens the privacy page through onViewClicked with the URL from the config.
        View view17 = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup; a missing terms_of_service id fails here, after all the earlier fields are
        // already assigned.
        View view18 = Utils.findRequiredView(source, R.id.terms_of_service, "method 'onViewClicked'");
        viewTermsOfService = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    /**
     * Must be called at most once per binding: the second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        MenuFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the null check above catches any repeat call.
        this.target = null;
        fragment.toolbarView = null;
        fragment.logo = null;
        fragment.accountName = null;
        fragment.statusLayout = null;
        fragment.status = null;
        fragment.subscribeTime = null;
        fragment.tvVersion = null;
        fragment.tvSendEmail = null;
        fragment.appRecommend = null;
        fragment.colorCollectPro = null;
        fragment.logout = null;
        fragment.groupChat = null;
        fragment.weibo = null;
        fragment.wechatOfficial = null;
        fragment.officialWeb = null;
        fragment.backupRestore = null;
        fragment.active = null;
        fragment.refund = null;
        fragment.item4 = null;
        // Removing each listener drops the views' references to the fragment held through the
        // captured target. The view fields themselves are then set to null.
        this.viewLogo.setOnClickListener(null);
        this.viewLogo = null;
        this.viewAccountName.setOnClickListener(null);
        this.viewAccountName = null;
        this.viewStatusLayout.setOnClickListener(null);
        this.viewStatusLayout = null;
        this.viewTvSendEmail.setOnClickListener(null);
        this.viewTvSendEmail = null;
        this.viewAppRecommend.setOnClickListener(null);
        this.viewAppRecommend = null;
        this.viewColorCollectPro.setOnClickListener(null);
        this.viewColorCollectPro = null;
        this.viewLogout.setOnClickListener(null);
        this.viewLogout = null;
        this.viewGroupChat.setOnClickListener(null);
        this.viewGroupChat = null;
        this.viewWeibo.setOnClickListener(null);
        this.viewWeibo = null;
        this.viewWechatOfficial.setOnClickListener(null);
        this.viewWechatOfficial = null;
        this.viewOfficialWeb.setOnClickListener(null);
        this.viewOfficialWeb = null;
        this.viewBackupRestore.setOnClickListener(null);
        this.viewBackupRestore = null;
        this.viewActive.setOnClickListener(null);
        this.viewActive = null;
        this.viewRefund.setOnClickListener(null);
        this.viewRefund = null;
        this.viewOpenUserGuide.setOnClickListener(null);
        this.viewOpenUserGuide = null;
        this.viewShareApp.setOnClickListener(null);
        this.viewShareApp = null;
        this.viewPrivacyPolicy.setOnClickListener(null);
        this.viewPrivacyPolicy = null;
        // The last listener removed; after this the binding holds no references to the fragment or
        // its views.
        this.viewTermsOfService.setOnClickListener(null);
        this.viewTermsOfService = null;
    }
}
