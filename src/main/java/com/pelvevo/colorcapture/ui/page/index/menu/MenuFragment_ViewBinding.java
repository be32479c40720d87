package com.pelvevo.colorcapture.ui.page.index.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.MenuItemView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import unnamed.jk;
import unnamed.ng1;

/**
 * Binds MenuFragment's fields to views in source by id and forwards clicks on 18 views to
 * onViewClicked. Each listener passes the clicked view itself, so onViewClicked must switch on
 * view.getId().
 */
public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in a() to mark the binding as released; a second a() call throws.
     */
    private MenuFragment target;
    /**
     * Each clickable view is kept here so a() can remove its listener. Views with no fragment
     * field are kept here too.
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

    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;
        target.toolbarView = ng1.c(source, R.id.toolbar, "field 'toolbarView'", ToolbarView.class);
        View view = ng1.b(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
        target.logo = ng1.a(view, R.id.logo, "field 'logo'", ImageView.class);
        viewLogo = view;
        // The anonymous listener captures target, so the view holds a reference to the fragment
        // until a() removes the listener.
        view.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = ng1.b(source, R.id.account_name, "field 'accountName' and method 'onViewClicked'");
        target.accountName = ng1.a(view2, R.id.account_name, "field 'accountName'", TextView.class);
        viewAccountName = view2;
        view2.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = ng1.b(source, R.id.status_layout, "field 'statusLayout' and method 'onViewClicked'");
        target.statusLayout = ng1.a(view3, R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
        viewStatusLayout = view3;
        view3.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        target.status = ng1.c(source, R.id.status, "field 'status'", TextView.class);
        target.subscribeTime = ng1.c(source, R.id.subscribe_time, "field 'subscribeTime'", TextView.class);
        target.tvVersion = ng1.c(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        View view4 = ng1.b(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onViewClicked'");
        target.tvSendEmail = ng1.a(view4, R.id.tv_send_email, "field 'tvSendEmail'", MenuItemView.class);
        viewTvSendEmail = view4;
        view4.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = ng1.b(source, R.id.app_recommend, "field 'appRecommend' and method 'onViewClicked'");
        target.appRecommend = ng1.a(view5, R.id.app_recommend, "field 'appRecommend'", MenuItemView.class);
        viewAppRecommend = view5;
        view5.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = ng1.b(source, R.id.color_collect_pro, "field 'colorCollectPro' and method 'onViewClicked'");
        target.colorCollectPro = ng1.a(view6, R.id.color_collect_pro, "field 'colorCollectPro'", RelativeLayout.class);
        viewColorCollectPro = view6;
        view6.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = ng1.b(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = ng1.a(view7, R.id.logout, "field 'logout'", MenuItemView.class);
        viewLogout = view7;
        view7.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = ng1.b(source, R.id.group_chat, "field 'groupChat' and method 'onViewClicked'");
        target.groupChat = ng1.a(view8, R.id.group_chat, "field 'groupChat'", MenuItemView.class);
        viewGroupChat = view8;
        view8.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = ng1.b(source, R.id.weibo, "field 'weibo' and method 'onViewClicked'");
        target.weibo = ng1.a(view9, R.id.weibo, "field 'weibo'", MenuItemView.class);
        viewWeibo = view9;
        view9.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view10 = ng1.b(source, R.id.wechat_official, "field 'wechatOfficial' and method 'onViewClicked'");
        target.wechatOfficial = ng1.a(view10, R.id.wechat_official, "field 'wechatOfficial'", MenuItemView.class);
        viewWechatOfficial = view10;
        view10.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = ng1.b(source, R.id.official_web, "field 'officialWeb' and method 'onViewClicked'");
        target.officialWeb = ng1.a(view11, R.id.official_web, "field 'officialWeb'", MenuItemView.class);
        viewOfficialWeb = view11;
        view11.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view12 = ng1.b(source, R.id.backup_restore, "field 'backupRestore' and method 'onViewClicked'");
        target.backupRestore = ng1.a(view12, R.id.backup_restore, "field 'backupRestore'", MenuItemView.class);
        viewBackupRestore = view12;
        view12.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view13 = ng1.b(source, R.id.active, "field 'active' and method 'onViewClicked'");
        target.active = ng1.a(view13, R.id.active, "field 'active'", MenuItemView.class);
        viewActive = view13;
        view13.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view14 = ng1.b(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
        target.refund = ng1.a(view14, R.id.refund, "field 'refund'", MenuItemView.class);
        viewRefund = view14;
        view14.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        // item4 is bound as a plain View with no listener; the fragment only shows or hides it.
        target.item4 = ng1.b(source, R.id.item4, "field 'item4'");
        // The next four ids have no fragment field. They are bound here only so their clicks reach
        // onViewClicked, whose switch handles each of them.
        View view15 = ng1.b(source, R.id.open_user_guide, "method 'onViewClicked'");
        viewOpenUserGuide = view15;
        view15.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view16 = ng1.b(source, R.id.share_app, "method 'onViewClicked'");
        viewShareApp = view16;
        view16.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view17 = ng1.b(source, R.id.privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view17;
        view17.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view18 = ng1.b(source, R.id.terms_of_service, "method 'onViewClicked'");
        viewTermsOfService = view18;
        view18.setOnClickListener(new jk() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
    }


    /**
     * Releases the binding. target is set to null first, so a second call fails the null check
     * with IllegalStateException.
     */
    @Override
    public void a() {
        MenuFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Fragment fields are set to null so the fragment no longer refers to the views; fragment
        // code reading them afterwards sees null.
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
        // Listeners are removed so the views stop referring to the fragment through the captured
        // target. This list must match the listeners set in the constructor.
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
        this.viewTermsOfService.setOnClickListener(null);
        this.viewTermsOfService = null;
    }
}
