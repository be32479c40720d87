/*
 * Wires ProfileActivity to its layout. The constructor finds each required view by id in the given
 * root and stores it in the matching activity field. For the nickname, header, logout and
 * unregister views it installs a click listener that forwards to onViewClicked, and it keeps those
 * four views in its own fields so unbind can remove the listeners. unbind nulls every field it
 * set, and calling it twice throws.
 */
package com.pelvevo.colorcapture.ui.page.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ProfileItemView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity target;

    public View nicknameView;
    public View headerView;
    public View logoutView;
    public View unregisterView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or,
     * for the typed form, the view has another class, so a layout change that drops or retypes one
     * of these ids fails when the binding is created.
     */
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        target.toolBarView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBarView'", ToolbarView.class);
        // The header image field comes from R.id.i_header, while header clicks are taken from
        // R.id.header further down; the two ids are looked up separately.
        target.header = Utils.findRequiredViewAsType(source, R.id.i_header, "field 'header'", ImageView.class);
        // The nickname view is both a bound field and a click source, so it is found once and then
        // cast, with a description naming both uses for error messages.
        view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onViewClicked'");
        target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", TextView.class);
        nicknameView = view;
        // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on
        // the main thread, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.itemPro = Utils.findRequiredViewAsType(source, R.id.item_pro, "field 'itemPro'", ProfileItemView.class);
        target.itemSubscribe = Utils.findRequiredViewAsType(source, R.id.item_subscribe, "field 'itemSubscribe'", ProfileItemView.class);
        target.itemExpires = Utils.findRequiredViewAsType(source, R.id.item_expires, "field 'itemExpires'", ProfileItemView.class);
        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ProfileItemView.class);
        target.itemWechat = Utils.findRequiredViewAsType(source, R.id.item_wechat, "field 'itemWechat'", ProfileItemView.class);
        target.itemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'itemEmail'", ProfileItemView.class);
        target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", ProfileItemView.class);
        target.itemSignupSince = Utils.findRequiredViewAsType(source, R.id.item_signup_since, "field 'itemSignupSince'", ProfileItemView.class);
        view = Utils.findRequiredView(source, R.id.header, "method 'onViewClicked'");
        headerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.unregister, "method 'onViewClicked'");
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarView = null;
        target.header = null;
        target.nickname = null;
        target.itemPro = null;
        target.itemSubscribe = null;
        target.itemExpires = null;
        target.itemPhone = null;
        target.itemWechat = null;
        target.itemEmail = null;
        target.itemAccount = null;
        target.itemSignupSince = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through these anonymous classes.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        headerView.setOnClickListener(null);
        headerView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;
    }
}
