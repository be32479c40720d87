/*
 * Shows and edits the logged-in user's profile: avatar, nickname, plan and subscription state,
 * phone, WeChat link, account name and sign-up day. updateProfileViews reads the account manager
 * and settings and fills the views; it runs in onCreate and again whenever a RefreshUserEvent
 * arrives on the main thread, which this activity receives because useEventBus returns true. Edits
 * go out as API calls on the io scheduler with results observed on the main thread, each wrapped
 * in showLoading and hideLoading. WeChat binding is a round trip: the add button starts
 * authorization with type 2, and the returned WeChatLoginEvent of that type triggers the bind
 * request and a user refresh.
 */
package com.pelvevo.colorcapture.ui.page.profile;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.BindingThirdPartyRequest;
import com.pelvevo.colorcapture.bean.http.UpdateNicknameRequest;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.BindPhoneDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.ProfileItemAddSingleInputDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.UnregisterDialogFragment;
import com.pelvevo.colorcapture.ui.view.ProfileItemView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountManager;
import unnamed.ActivityDelegate;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.ImagePicker;
import unnamed.PermissionBuilder;
import unnamed.PermissionHandler;
import pub.devrel.easypermissions.AfterPermissionGranted;
import unnamed.RefreshUserEvent;
import unnamed.WeChatLoginEvent;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public ToolbarView toolBarView;
    @BindView(R.id.i_header)
    public ImageView header;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.item_pro)
    public ProfileItemView itemPro;
    @BindView(R.id.item_subscribe)
    public ProfileItemView itemSubscribe;
    @BindView(R.id.item_expires)
    public ProfileItemView itemExpires;
    @BindView(R.id.item_phone)
    public ProfileItemView itemPhone;
    @BindView(R.id.item_wechat)
    public ProfileItemView itemWechat;
    @BindView(R.id.item_email)
    public ProfileItemView itemEmail;
    @BindView(R.id.item_account)
    public ProfileItemView itemAccount;
    @BindView(R.id.item_signup_since)
    public ProfileItemView itemSignupSince;

    /**
     * Shared by every avatar load: circle-cropped, with the logo as placeholder and error image.
     */
    public RequestOptions requestOptions;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUserBeanEvent(RefreshUserEvent event) {
        // A logged-out or user-less state closes the page instead of rendering a profile with
        // nothing to show.
        if (app.getAppComponent().getAccountManager().isLoggedIn() && app.getAppComponent().getAccountManager().getUser() != null) {
            updateProfileViews();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatAuthCodeSuccess(WeChatLoginEvent event) {
        // Type 2 matches the value passed to authorize in onCreate, so events from other
        // authorization flows are ignored here; an empty code is skipped too.
        if (event.type == 2 && !TextUtils.isEmpty(event.code)) {
            LogUtils.i(event.code);
            showLoading();
            // The authorization code is sent to the server to link the account; the request runs
            // on the io scheduler and calls back on the main thread.
            app.createApi(ApiService.class).bindThirdParty(new BindingThirdPartyRequest(1, event.code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(false) {
                    @Override
                    public void onSuccess(BaseResponseBean<String> response) {
                        onWechatBindSucceeded(response);
                    }

                    @Override
                    public void onFailure(Throwable t, BaseResponseBean<String> response) {
                        super.onFailure(t, response);
                        onWechatBindFailed(t, response);
                    }
                });
        }
    }

    private void onWechatBindSucceeded(BaseResponseBean responseBean) {
        LogUtils.i(responseBean);
        // After a successful bind the user is fetched again so the bound flag is current; posting
        // RefreshUserEvent reaches this activity's own subscriber, which redraws the views. The
        // loading indicator is hidden on both the success and error paths.
        app.getAppComponent().getAccountManager().fetchUserWithDelay(0, false, true, new AccountManager.UserUpdateCallback() {
            @Override
            public void onUserUpdated(UserBean userBean, boolean justSignup) {
                EventBus.getDefault().post(new RefreshUserEvent());
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
            }
        }, new ActivityDelegate.ActivityHolder(this));
    }

    private void onWechatBindFailed(Throwable throwable, BaseResponseBean baseResponseBean) {
        LogUtils.i(throwable, baseResponseBean);
        hideLoading();
    }

    @Override
    public boolean useEventBus() {
        // Returning true subscribes this activity to the event bus, which both @Subscribe handlers
        // depend on.
        return true;
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ImagePicker decides whether this result belongs to a pick; on success the image's URI
        // string is saved as the avatar URL in settings, so updateProfileViews prefers it over the
        // server head URL afterwards.
        ImagePicker.handleResult(requestCode, resultCode, data, new ImagePicker.ResultListener() {
            @Override
            public void onPickFailed() {
                ToastUtils.showShort(R.string.get_photo_fail);
            }

            @Override
            public void onPickSucceeded(Uri imageUri) {
                app.getAppComponent().getSettings().setAvatarUrl(imageUri.toString());
                Glide.with(ProfileActivity.this).load(imageUri.toString()).apply(requestOptions).into(header);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        toolBarView.getBackText().setTextColor(getResources().getColor(R.color.slate));
        toolBarView.getBackText().setTextSize(16);
        toolBarView.getBackText().setText(getResources().getString(R.string.my));
        // Must be built before updateProfileViews, which passes it to Glide for the avatar.
        requestOptions = new RequestOptions()
            .error(R.drawable.icon_logo)
            .placeholder(R.drawable.icon_logo).circleCrop();
        updateProfileViews();
        // Each row's add button gets its own action: the two plan rows open the pay page, the
        // WeChat row starts authorization whose answer comes back as a WeChatLoginEvent, and the
        // phone row opens the bind-phone dialog.
        itemPro.setAddBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUiHelper().openProPayPage(14);
            }
        });
        itemSubscribe.setAddBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUiHelper().openProPayPage(15);
            }
        });
        itemWechat.setAddBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.getAppComponent().getWechatManager().authorize(2);
            }
        });
        itemPhone.setAddBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindPhoneDialogFragment.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Reached through the click listeners set up in ProfileActivity_ViewBinding; the switch on the
     * view id picks the action.
     */
    @OnClick({R.id.header, R.id.nickname, R.id.logout, R.id.unregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header:
                updateHeader();
                break;
            case R.id.nickname:
                showNicknameDialog();
                break;
            case R.id.logout:
                app.getAppComponent().getAccountManager().logoutWithServer(true);
                break;
            case R.id.unregister:
                UnregisterDialogFragment.newInstance(getSupportFragmentManager());
                break;
        }
    }

    public final void updateProfileViews() {
        AccountManager accountManager = app.getAppComponent().getAccountManager();
        UserBean user = accountManager.getUser();
        // A locally picked avatar stored in settings wins; the server head URL is used only when
        // that setting is empty and a user exists. With neither, Glide gets a null model and shows
        // the logo from requestOptions.
        String avatar = app.getAppComponent().getSettings().getAvatarUrl();
        if (TextUtils.isEmpty(avatar) && user != null) {
            avatar = user.getHeadUrl();
        }
        Glide.with(ProfileActivity.this).load(avatar).apply(requestOptions).into(header);

        // Plan label: access to everything plus a subscription gives the dual label, access alone
        // gives unlocked, and anything else offers an upgrade.
        if (accountManager.canAccessAll() && accountManager.isSubscribed()) {
            itemPro.getAddBtn().setText(getString(R.string.profile_item_content_dual));
        } else if (accountManager.canAccessAll()) {
            itemPro.getAddBtn().setText(getString(R.string.profile_item_content_unlocked));
        } else {
            itemPro.getAddBtn().setText(R.string.profile_item_add_btn_upgrade);
        }

        // The subscribe row follows isProUser, a separate check from the two above.
        if (accountManager.isProUser()) {
            itemSubscribe.getAddBtn().setText(getString(R.string.profile_item_content_subscribed));
        } else {
            itemSubscribe.getAddBtn().setText(getString(R.string.profile_item_add_btn_subscribe));
        }
        // The remaining rows need a user object; with none, they keep whatever text they had.
        if (user != null) {
            nickname.setText(user.showName());
            // 电话号码
            if (StringUtils.isEmpty(user.getMobile())) {
                itemPhone.getAddBtn().setText(R.string.profile_item_add_btn_add);
            } else {
                itemPhone.getAddBtn().setText(user.getMobile());
            }
            itemAccount.setContent(user.getUsername());
            // Shows at most the first 10 characters of the creation string: a 19-character value
            // is cut to its first 10, a 7-character value is shown whole.
            if (user.getCreateAt().length() < 10) {
                itemSignupSince.setContent(user.getCreateAt());
            } else {
                itemSignupSince.setContent(user.getCreateAt().substring(0, 10));
            }
            // Only a value of exactly 1 counts as bound; any other value offers the bind button.
            if (user.getWechatBinded() == 1) {
                itemWechat.setAddBtnName(getString(R.string.profile_wechat_bound));
            } else {
                itemWechat.setAddBtnName(getString(R.string.profile_item_add_btn_wechat));
            }
            // The expiry row is updated only when there is a time to show, so an empty value
            // leaves its previous content.
            if (!TextUtils.isEmpty(user.showSubscribeTime())) {
                itemExpires.setContent(user.showSubscribeTime());
            }
        }
    }

    /**
     * The annotation's request code 10 matches the code given to setPermissions, so
     * EasyPermissions re-invokes this method after that request is granted.
     */
    @AfterPermissionGranted(10)
    private void updateHeader() {
        PermissionBuilder
            .with(this)
            .setTitle(R.string.app_setting_dialog_title)
            .setMessage(R.string.update_header_permission_describe)
            .setRationale(R.string.update_header_permission_describe)
            .setPermissions(
                10,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE})
            .request(new PermissionHandler.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The picked image comes back through onActivityResult.
                    ImagePicker.open(ProfileActivity.this);
                }

                @Override
                public void onDenied() {

                }
            });
    }

    /**
     * Opens the input dialog prefilled with the current nickname; validation happens in onConfirm,
     * and the dialog stays open while an error is shown.
     */
    public final void showNicknameDialog() {
        ProfileItemAddSingleInputDialogFragment
            .show(getSupportFragmentManager(), getString(R.string.profile_update_nickname_dialog_title),
                getString(R.string.profile_update_nickname_dialog_input_hint),
                nickname.getText().toString(), new ProfileItemAddSingleInputDialogFragment.SingleInputListener() {
                    @Override
                    public void onConfirm(final ProfileItemAddSingleInputDialogFragment dialog, View view) {
                        final String input = dialog.getInput().getText().toString();
                        LogUtils.i(input);
                        // Empty input and input longer than 255 characters are rejected in place
                        // with an error message and no request.
                        if (TextUtils.isEmpty(input)) {
                            dialog.setErrorMessage(getString(R.string.profile_nickname_error_empty));
                            return;
                        } else if (input.length() > 255) {
                            dialog.setErrorMessage(getString(R.string.profile_nickname_error_length));
                            return;
                        }
                        // An unchanged nickname closes the dialog without a server call.
                        if (input.equals(nickname.getText().toString())) {
                            dialog.dismiss();
                            return;
                        }
                        showLoading();
                        app.createApi(ApiService.class).updateNickname(new UpdateNicknameRequest(input))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiObserver<String>(false) {
                                @Override
                                public void onSuccess(BaseResponseBean<String> baseResponseBean) {
                                    LogUtils.i(baseResponseBean);
                                    // The cached user gets the new nickname and is synced, with
                                    // sync errors only logged; the views are redrawn from the
                                    // updated user before the dialog closes.
                                    app.getAppComponent().getAccountManager().getUser().setNickname(input);
                                    app.getAppComponent().getAccountManager().syncUser(app.getAppComponent().getAccountManager().getUser()).subscribe(user -> { }, LogUtils::e);
                                    updateProfileViews();
                                    hideLoading();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(Throwable throwable, BaseResponseBean<String> errorBean) {
                                    super.onFailure(throwable, errorBean);
                                    hideLoading();
                                    // On failure the dialog stays open and shows the message from
                                    // getErrorMessage.
                                    dialog.setErrorMessage(getErrorMessage(throwable, errorBean));
                                }
                            });
                    }
                });

    }
}
