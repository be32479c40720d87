/*
 * Hosts the four main pages in a pager with a custom bottom tab bar and a camera button, and
 * coordinates the work done at startup. onCreate builds the pager and selects the favourite page.
 * Once privacy is accepted it runs the upgrade, guide, update and backup checks, then loads
 * palettes on an IO thread. Tab switches keep currentTab, the checked tab and the pager page in
 * step. EventBus events can request a tab (applied on resume), hide or show the bottom bar for
 * edit mode, or start a favourite sync. RxJava subscriptions are collected in one
 * CompositeDisposable, which onDestroy releases.
 */
package com.pelvevo.colorcapture.ui.page.index.main;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.view.BubbleLayout;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.eventbus.ToMainActivityBean;
import com.pelvevo.colorcapture.bean.http.BackupRestoreResponse;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.ChooseCameraAlbumDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.GuideDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.UpdateAppTipsDialogFragment;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.page.index.album.AlbumFragment;
import com.pelvevo.colorcapture.ui.page.index.favourite.FavouriteFragment;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import com.pelvevo.colorcapture.ui.page.index.menu.MenuFragment;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.MyCheckBox;
import com.pelvevo.colorcapture.ui.view.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shell.loader.ActivityHook;
import shell.loader.StartupLoader;

import unnamed.ActivityDelegate;
import unnamed.ApiObserver;
import unnamed.ApiService;
import unnamed.ColorEvent;
import unnamed.FragmentsPagerAdapter;
import unnamed.OperationResult;
import unnamed.PermissionBuilder;
import unnamed.RefreshMainEditModeEvent;
import unnamed.ResultObserver;
import unnamed.StatusBarHelper;

public class MainActivity extends BaseActivity {

    @BindView(R.id.camera)
    public ImageView camera;
    @BindView(R.id.tab_my)
    public MyCheckBox tabMy;
    @BindView(R.id.tab_album)
    public MyCheckBox tabAlbum;
    @BindView(R.id.tab_inspiration)
    public MyCheckBox tabInspiration;
    @BindView(R.id.tab_favourite)
    public MyCheckBox tabFavourite;
    @BindView(R.id.bottom_tab_layout)
    public ViewGroup bottomTabLayout;
    @BindView(R.id.fl_content)
    public NoScrollViewPager flContent;

    /**
     * Tab request from the last ToMainActivityBean event; onResume applies it and then clears it.
     */
    public ToMainActivityBean pendingContent;
    public FragmentsPagerAdapter pagerAdapter;
    public FragmentManager fragmentManager;
    /**
     * Index of the selected page, from 0 to 3.
     */
    public int currentTab = 0;

    /**
     * Holds the palette load and backup check subscriptions so onDestroy can cancel them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one-time tip above the favourite tab; it stays null until showFavouriteBubble creates
     * it.
     */
    public BubbleTextView bubbleTip;

    @OnClick({R.id.camera, R.id.tab_inspiration, R.id.tab_favourite, R.id.tab_album, R.id.tab_my})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tab_favourite:
                removeBubble();
                // Tapping the already selected favourite tab toggles its mode
                if (currentTab == 0) {
                    app.toggleMode();
                    // Storage permissions are requested only when the toggle lands on mode 1, not
                    // when it toggles away from it.
                    if (app.getMode() == 1) {
                        PermissionBuilder.with(this)
                                         .setTitle(R.string.app_setting_dialog_title)
                                         .setRationale(R.string.image_palette_storage_permission_describe)
                                         .setMessage(R.string.image_palette_storage_permission_describe)
                                         .setPermissions(2,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                         Manifest.permission.READ_EXTERNAL_STORAGE})
                                         .request(null);
                    }
                }
                // Runs for every favourite tap, so the page switch and the bubble check come after
                // any mode toggle.
                switchToFavourite();
                break;
            case R.id.tab_inspiration:
                removeBubble();
                switchToInspiration();
                break;
            case R.id.camera:
                // The camera opens a chooser dialog and leaves the tab, the page and the bubble as
                // they are.
                showCameraDialog();
                break;
            case R.id.tab_album:
                removeBubble();
                switchToAlbum();
                break;
            case R.id.tab_my:
                removeBubble();
                switchToMy();
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter != null) {
            // initFragments puts a FavouriteFragment at position 0, and this cast relies on
            // getItem(0) returning it.
            FavouriteFragment fragment = (FavouriteFragment) pagerAdapter.getItem(0);
            // While that page is in edit mode, Back only leaves edit mode and the activity stays
            // open.
            if (fragment.isEditMode()) {
                fragment.setEditMode(false);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These calls run before super.onCreate, ahead of the base class's own setup.
        StartupLoader.start(this);

        ActivityHook.attach(this);
        new StatusBarHelper(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initState builds the pager and its fragments before the palette load can post
        // OperationResult.
        initState();
        loadPalettes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing cancels any palette load or backup check still running, so their callbacks do
        // not reach the destroyed activity.
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a tab request posted since the last resume, for example one posted while another
        // screen was in front.
        handlePendingContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFragmentContent(ToMainActivityBean content) {
        // Only records the request; for example a type of 2 makes the next onResume switch to the
        // album page.
        pendingContent = content;
    }

    public void showBottomTabs() {
        bottomTabLayout.setVisibility(View.VISIBLE);
        camera.setVisibility(View.VISIBLE);
    }

    public void hideBottomTabs() {
        // GONE rather than INVISIBLE, so the tab bar and the camera give up their layout space
        // while editing.
        bottomTabLayout.setVisibility(View.GONE);
        camera.setVisibility(View.GONE);
    }

    private void showFavouriteBubble() {
        // The tip appears at most once: the settings must allow it and must not have shown it
        // before, and it is marked shown before it is added.
        boolean showBubble = app.getAppComponent().getSettings().canShowSwitchTip() && !app.getAppComponent().getSettings().isSwitchTipShown();
        if (showBubble) {
            app.getAppComponent().getSettings().setSwitchTipShown();
            // After the call, location[0] is the tab's left edge and location[1] its top edge, in
            // window coordinates.
            int[] location = new int[2];
            tabFavourite.getLocationInWindow(location);
            bubbleTip = new BubbleTextView(this);
            bubbleTip.setTextContent(getString(R.string.click_again_switch_color_card_type));
            bubbleTip.setLook(BubbleLayout.Look.BOTTOM);
            // Measured here so that getMeasuredHeight is known when the vertical offset is
            // computed below.
            bubbleTip.measure(getRootLayout().getMeasuredWidth(), getRootLayout().getMeasuredHeight());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bubbleTip.setTranslationX(location[0]);
            // Place the bubble just above the favourite tab
            bubbleTip.setTranslationY(location[1] - bubbleTip.getMeasuredHeight() + SizeUtils.dp2px(5.0F));
            // Centres the arrow over the tab: a 200 px tab and a 40 px arrow give a position of
            // (200 - 40) / 2 = 80.
            bubbleTip.setLookPosition((tabFavourite.getMeasuredWidth() - bubbleTip.getLookWidth()) / 2);
            // Placement comes from the translations set above, not from constraints in these
            // params.
            getRootLayout().addView(bubbleTip, layoutParams);
        }
    }

    /**
     * Confirming the backup notice opens the backup and restore page.
     */
    private void onConfirmClick(View v, YesNoDialogFragment dialog) {
        getUiHelper().openBackupRestorePage();
    }

    public final void switchToAlbum() {
        currentTab = 2;
        updateTabChecks(2);
        flContent.setCurrentItem(2);
    }

    public final void switchToInspiration() {
        currentTab = 1;
        updateTabChecks(1);
        flContent.setCurrentItem(1);
    }

    public final void switchToFavourite() {
        // Posted rather than called, so the bubble reads the tab's position and sizes after the
        // work already queued on the main thread.
        tabFavourite.post(() -> MainActivity.this.showFavouriteBubble());
        flContent.setCurrentItem(0);
        currentTab = 0;
        updateTabChecks(0);
    }

    public final void switchToMy() {
        currentTab = 3;
        updateTabChecks(3);
        flContent.setCurrentItem(3);
    }

    /**
     * Checks exactly one tab for values 0 to 3; any other value leaves all four unchecked.
     */
    public final void updateTabChecks(int tab) {
        if (tab == 1) {
            tabInspiration.setChecked(true);
        } else {
            tabInspiration.setChecked(false);
        }

        if (tab == 0) {
            tabFavourite.setChecked(true);
        } else {
            tabFavourite.setChecked(false);
        }

        if (tab == 2) {
            tabAlbum.setChecked(true);
        } else {
            tabAlbum.setChecked(false);
        }

        if (tab == 3) {
            tabMy.setChecked(true);
        } else {
            tabMy.setChecked(false);
        }
    }

    public final void showCameraDialog() {
        ChooseCameraAlbumDialogFragment chooseCameraDialog = new ChooseCameraAlbumDialogFragment();
        chooseCameraDialog.show(getSupportFragmentManager(), "ChooseCameraEditDialogFragment");
    }

    /**
     * Types outside 0 to 3 select nothing, yet the request is still cleared, so it is not applied
     * again.
     */
    public final void handlePendingContent() {
        if (pendingContent != null) {
            switch (pendingContent.type) {
                case 0:
                    switchToFavourite();
                    break;
                case 1:
                    switchToInspiration();
                    break;
                case 2:
                    switchToAlbum();
                    break;
                case 3:
                    switchToMy();
                    break;
            }
            pendingContent = null;
        }
    }

    public final void syncFavourites() {
        // The caller shows the loading indicator; onError and onSuccess both hide it, while
        // onStart and onFinish do nothing.
        app.getAppComponent().getPaletteManager().sync(true, new ActivityDelegate.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
                ToastUtils.showShort(t.getMessage());
            }

            @Override
            public void onSuccess(boolean success) {
                // Posts OperationResult(0, true) whatever the success flag says; loadPalettes
                // posts the same event when no sync is pending.
                EventBus.getDefault().post(new OperationResult(0, true));
                hideLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFavouriteSync(ColorEvent e) {
        // With the first flag set the sync runs now. Otherwise the second flag is set, and
        // loadPalettes runs the sync after its palette load succeeds.
        if (app.getAppComponent().getPaletteManager().isFirstFlagSet()) {
            showLoading();
            syncFavourites();
        } else {
            app.getAppComponent().getPaletteManager().setSecondFlag();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshMainEditMode(RefreshMainEditModeEvent event) {
        if (event.isEditMode()) {
            hideBottomTabs();
        } else {
            showBottomTabs();
        }
    }

    public final void checkBackupRestore() {
        boolean restoreDone = app.getAppComponent().getSettings().isBackupRestoreChecked();
        // The server is only asked when a user is logged in and the check has not yet been
        // recorded as done.
        if (app.getAppComponent().getAccountManager().isLoggedIn() && !restoreDone) {
            ApiService apiService = app.createApi(ApiService.class);
            apiService.getBackupRestore()
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new ApiObserver<BackupRestoreResponse>(false) {
                          @Override
                          public void onSubscribe(Disposable d) {
                              super.onSubscribe(d);
                              disposables.add(d);
                          }

                          @Override
                          public void onSuccess(BaseResponseBean<BackupRestoreResponse> r) {
                              BackupRestoreResponse data = r.getData();
                              // Only a version below 4 marks the check done and shows the notice.
                              // At 4 or above nothing is stored, so the request repeats each time
                              // initState runs.
                              if (data.getVersion() < 4) {
                                  app.getAppComponent().getSettings().setBackupRestoreChecked(true);
                                  new YesNoDialogFragment.Builder().setTitle(MainActivity.this.getString(R.string.dialog_title_notice))
                                                                   .setContent(MainActivity.this.getString(R.string.notice_backup_restore_dialog_content))
                                                                   .setDismissOnClick(true)
                                                                   .setYesTextAndListener(getString(R.string.confirm), (view, dialog) -> {
                                                                       onConfirmClick(view, dialog);
                                                                   })
                                                                   .setNoText(MainActivity.this.getString(R.string.cancel))
                                                                   .build()
                                                                   .show(getSupportFragmentManager(), "noticeBackupRestoreDialog");
                              }
                          }
                      });
        }
    }

    public final void removeBubble() {
        // Called before every tab switch that comes from a click, so the tip goes away as soon as
        // the user picks a tab.
        if (bubbleTip != null) {
            getRootLayout().removeView(bubbleTip);
        }
    }

    public final void initState() {
        fragmentManager = getSupportFragmentManager();
        initFragments();

        MyApplication.getInstance().attachFragment(fragmentManager);

        // Saved version differs from the running one
        if (!app.getAppComponent().getSettings().getSavedVersion().equals(AppUtils.getAppVersionName()))
            app.getAppComponent().getUpgradeManager().onUpgrade();

        // The guide, update tips and backup check wait until privacy is accepted; the upgrade step
        // above does not.
        if (app.getSettings().isPrivacyAccepted()) {
            // The guide dialog shows on each creation of this activity until the settings report
            // it as shown.
            if (!app.getAppComponent().getSettings().isGuideShown())
                new GuideDialogFragment().show(getSupportFragmentManager(), "");

            UpdateAppTipsDialogFragment.showIfNeeded(app, getSupportFragmentManager());
            checkBackupRestore();
        }
    }

    public final void loadPalettes() {
        // The indicator is hidden on error, or on success when no sync is pending; otherwise the
        // deferred sync hides it when it ends.
        showLoading();
        app.getAppComponent().getPaletteManager().syncAndFilterPalettes()
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new ResultObserver<List<PaletteBean>>() {
                                   @Override
                                   public void onSuccess(List<PaletteBean> palettes) {
                                       // Set when a ColorEvent arrived without the first flag set.
                                       // It is cleared here and the deferred sync runs, which
                                       // posts the result and hides loading itself.
                                       if (app.getAppComponent().getPaletteManager().isSecondFlagSet()) {
                                           app.getAppComponent().getPaletteManager().clearSecondFlag();
                                           syncFavourites();
                                       } else {
                                           EventBus.getDefault().post(new OperationResult(0, true));
                                           hideLoading();
                                       }
                                   }

                                   @Override
                                   public void onComplete() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       hideLoading();
                                       LogUtils.i(e);
                                       ToastUtils.showShort(e.getMessage());
                                   }

                                   @Override
                                   public void onSubscribe(Disposable d) {
                                       // Keeps the disposable so onDestroy can cancel the load.
                                       disposables.add(d);
                                   }
                               });
    }

    public final void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment favouriteFragment = new FavouriteFragment();
        // The list positions are the tab indices used by currentTab, updateTabChecks and the type
        // of ToMainActivityBean.
        fragments.add(0, favouriteFragment);

        Fragment inspirationFragment = new InspirationFragment();
        fragments.add(1, inspirationFragment);

        Fragment albumFragment = new AlbumFragment();
        fragments.add(2, albumFragment);

        Fragment settingFragment = new MenuFragment();
        fragments.add(3, settingFragment);

        pagerAdapter = new FragmentsPagerAdapter(fragmentManager, fragments);
        flContent.setAdapter(pagerAdapter);
        // A limit equal to the page count, 4, keeps every page's fragment alive, so pages are not
        // recreated as tabs change.
        flContent.setOffscreenPageLimit(fragments.size());

        // Starts on page 0 and schedules the one-time favourite tip.
        switchToFavourite();
    }
}
