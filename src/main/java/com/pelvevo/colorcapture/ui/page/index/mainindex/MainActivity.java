/*
 * Hosts the main screen, where four tab buttons swap an inspiration, favourite, album or today
 * fragment into one content frame, and a status bar shows the tab title and two action buttons.
 * onCreate binds the views, registers with EventBus and starts the presenter, and then setupViews
 * opens the favourite tab. Tabs are numbered 1 to 4 in currentTab, and each show method updates
 * that number, the tab check marks, the fragment and the status bar together. Taps reach
 * onViewClick and ToMainActivityBean events reach setFragmentContent; the album tab and the camera
 * button pass a permission check first.
 */
package com.pelvevo.colorcapture.ui.page.index.mainindex;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.eventbus.ToMainActivityBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.page.index.album.AlbumFragment;
import com.pelvevo.colorcapture.ui.page.index.favourite.FavouriteFragment;
import com.pelvevo.colorcapture.ui.page.index.inspiration.InspirationFragment;
import com.pelvevo.colorcapture.ui.page.index.today.TodayFragment;
import com.pelvevo.colorcapture.ui.view.MyCheckBox;
import com.pelvevo.colorcapture.ui.view.StatusBar;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;
import unnamed.AppNavigator;
import unnamed.MainContract;
import unnamed.MainPresenter;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import com.blankj.utilcode.util.ToastUtils;

public class MainActivity extends BaseActivity implements MainContract.View {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.status_bar)
    StatusBar statusBar;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.tab_inspiration)
    MyCheckBox tabInspiration;
    @BindView(R.id.tab_favourite)
    MyCheckBox tabFavourite;
    @BindView(R.id.tab_album)
    MyCheckBox tabAlbum;
    @BindView(R.id.tab_today)
    MyCheckBox tabToday;

    private FragmentManager fragmentManager;
    private InspirationFragment inspirationFragment;
    private FavouriteFragment favouriteFragment;
    private AlbumFragment albumFragment;
    private TodayFragment todayFragment;
    /**
     * Tab number: 1 is inspiration, 2 favourite, 3 album and 4 today. onResume reads it, and
     * setupViews changes the initial 1 to 2 before any resume.
     */
    private int currentTab = 1;
    private MainPresenter presenter = new MainPresenter(this);

    @Override
    public MainActivity getSelf() {
        return this;
    }

    private void setupViews(){
        fragmentManager = getSupportFragmentManager();
        // Needs fragmentManager to be set above, since every show method begins a transaction on
        // it.
        showFavouriteFragment();

        setupStatusBarListeners();

    }

    private void setupStatusBarListeners(){
        statusBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands AppNavigator a market: URI for this package, the matching Play Store web
                // URL and the no_app_store message.
                new AppNavigator(MainActivity.this).openUriOrFallback("market://details?id=" + getPackageName(), "https://play.google.com/store/apps/details?id=" + getPackageName(), getString(R.string.no_app_store));
            }
        });

        statusBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lambda shows the no_email_app toast; AppNavigator decides whether it runs.
                new AppNavigator(MainActivity.this).sendFeedbackEmail(() -> ToastUtils.showShort(R.string.no_email_app));
            }
        });
    }

    private void showInspirationFragment(){
        // Each fragment is created on first use, and the same instance is reused on later tab
        // switches.
        if (inspirationFragment == null) inspirationFragment = new InspirationFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        currentTab = 1;
        updateTabs(currentTab);
        // replace removes whatever fragment is in fl_content, so only one tab's fragment is
        // attached at a time.
        ft.replace(R.id.fl_content, inspirationFragment).commit();
        statusBar.setExtraVisible(false);
        statusBar.setTitleName(getString(R.string.inspiration));
    }

    private void showFavouriteFragment(){
        if (favouriteFragment == null) favouriteFragment = new FavouriteFragment();
        currentTab = 2;
        updateTabs(currentTab);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, favouriteFragment).commit();
        statusBar.setExtraVisible(false);
        statusBar.setTitleName(getString(R.string.favourite));
    }

    private void showAlbumFragment(){
        if (albumFragment == null) albumFragment = new AlbumFragment();
        currentTab = 3;
        updateTabs(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content,albumFragment).commit();

        // Album is the only tab that shows the status bar's extra control; the other three tabs
        // hide it.
        statusBar.setExtraVisible(true);
        statusBar.setTitleName(getString(R.string.album));
    }

    private void showTodayFragment(){
        if (todayFragment == null) todayFragment = new TodayFragment();
        currentTab = 4;
        updateTabs(currentTab);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, todayFragment).commit();
        statusBar.setExtraVisible(false);
        statusBar.setTitleName(getString(R.string.today_forecast));
    }

    /**
     * Checks exactly the tab whose number equals type and unchecks the rest. For example, type 3
     * leaves only tabAlbum checked, and a value outside 1..4 unchecks all four.
     */
    private void updateTabs(int type){
        if (type == 1) tabInspiration.setChecked(true);
        else tabInspiration.setChecked(false);

        if (type == 2) tabFavourite.setChecked(true);
        else tabFavourite.setChecked(false);

        if (type == 3) tabAlbum.setChecked(true);
        else tabAlbum.setChecked(false);

        if (type == 4) tabToday.setChecked(true);
        else tabToday.setChecked(false);
    }

    private void requestCameraPermission(){

        setPermissionDialogText(R.string.take_camera_photo, R.string.photo_camera);

        // Both permissions must be held before the camera page opens. If either is missing, both
        // are requested with request code 1.
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            new AppNavigator(MainActivity.this).openCameraPage();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.please_allow_permission_camera),
                    1, perms);
        }
    }

    /**
     * Returns true when storage access is already held and the album tab has been shown. Returns
     * false when a permission request was started instead, in which case the album is not shown.
     */
    private boolean requestStoragePermission(){

        setPermissionDialogText(R.string.take_camera_photo, R.string.photo_camera);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {

            showAlbumFragment();

            return true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.please_allow_permission_storage),
                    1, perms);

            return false;
        }
    }

    @OnClick({R.id.ll_camera,R.id.tab_inspiration,R.id.tab_favourite,R.id.tab_album,R.id.tab_today})
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.ll_camera:{
                // Below API level 21, the camera button only shows a not-supported toast.
                if (Build.VERSION.SDK_INT < 21){
                    ToastUtils.showShort(R.string.your_devices_do_not_support);
                }else {
                    requestCameraPermission();
                }
                break;
            }

            case R.id.tab_inspiration: {
                showInspirationFragment();

                break;
            }

            case R.id.tab_favourite: {
                showFavouriteFragment();
                break;
            }

            case R.id.tab_album:{
                // The album tab opens only through the storage check; without the permission, the
                // album fragment is not shown.
                requestStoragePermission();
                break;
            }

            case R.id.tab_today:{
                showTodayFragment();
                break;
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the fragment transactions here run
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFragmentContent(final ToMainActivityBean event) {
        switch (event.type) {
            case 1:
                showInspirationFragment();
                break;
            case 2:
                showFavouriteFragment();
                break;
            case 3:
                // Type 3 shows the album when storage access is held. Otherwise a permission
                // request is started and inspiration is shown instead.
                if (!requestStoragePermission()){
                    showInspirationFragment();
                }
                break;
            case 4:
                showInspirationFragment();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        new StatusBarHelper(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before setupViews, which reads statusBar and the tab boxes.
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy, so events stop arriving once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
        presenter.start();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the fragment for tabs 1 and 2 on every resume; for tabs 3 and 4 the current
        // content is left in place.
        switch (currentTab){
            case 1: showInspirationFragment(); break;
            case 2: showFavouriteFragment(); break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }
}
