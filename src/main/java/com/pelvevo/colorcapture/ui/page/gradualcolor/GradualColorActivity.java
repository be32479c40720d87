/*
 * Shows a two-color gradient passed in through the intent extras and lets the user export it as an
 * image file, as the wallpaper or as the lock-screen wallpaper. onCreate reads the colors, hands
 * them to the gradient view and tints the two toolbar icons. The export icon opens a dialog that
 * is built on first use, and the type of the tapped item picks one of three export paths. Each
 * path draws the gradient view into a new bitmap of the view's current size. Only the file save
 * runs off the main thread and asks for storage permission, and its subscription goes into a
 * shared container that onDestroy disposes.
 */
package com.pelvevo.colorcapture.ui.page.gradualcolor;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.view.GradualColorView;

import unnamed.ColorUtils;
import unnamed.ExportDialog;
import unnamed.ShareDialog;
import unnamed.PermissionBuilder;
import unnamed.PermissionHandler;
import unnamed.ScreenshotSaver;
import unnamed.StatusBarHelper;
import io.reactivex.Observer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableOnSubscribe;
import pub.devrel.easypermissions.AfterPermissionGranted;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 渐变色
 *
 */

public class GradualColorActivity extends BaseActivity {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.export)
    public ImageView export;
    @BindView(R.id.gradual_color_view)
    public GradualColorView gradualColorView;

    public int startColor;
    public int endColor;

    /**
     * Holds the save subscription so that onDestroy can cancel a save still running, and a late
     * result then no longer reaches a destroyed activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null until getMenuDialog creates it, so reach it through that method rather than
     * reading the field directly.
     */
    public ExportDialog menuDialog;

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // supportFinishAfterTransition lets a shared-element return transition play before the
        // activity closes, and falls back to a plain finish when there is none.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new StatusBarHelper(getWindow()).apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradual_color);

        // A missing extra falls back to Color.WHITE, for either endpoint independently.
        startColor = getIntent().getIntExtra("GRADUAL_COLOR_COLOR_START", Color.WHITE);
        endColor = getIntent().getIntExtra("GRADUAL_COLOR_COLOR_END", Color.WHITE);
        gradualColorView.setColors(new int[]{startColor, endColor});

        // Darker icons when the gradient ends in a light color
        int filterColor = Color.WHITE;
        // Only endColor decides the tint; startColor is never consulted.
        if (ColorUtils.isLight(endColor)) {
            filterColor = getResources().getColor(R.color.icon_source_color);
        }

        // setColorFilter(int) uses SRC_ATOP mode, so every non-transparent pixel of both icons
        // takes this one color.
        back.setColorFilter(filterColor);
        export.setColorFilter(filterColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a save still in flight from delivering onNext or onError to this
        // activity; with nothing pending the call does nothing.
        disposables.dispose();
    }

    @OnClick({R.id.back, R.id.export})
    public void onViewClick(View v) {
        // Only the two ids registered through @OnClick reach this method; any other id falls
        // through without action.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.export:
                // The same dialog instance is shown each time, under this fragment tag.
                getMenuDialog().show(getSupportFragmentManager(), "GradualColorExportDialog");
                break;
        }
    }

    /**
     * Creates the dialog once and attaches one item listener, so repeated export clicks share a
     * single dialog and a single listener.
     */
    public final ExportDialog getMenuDialog() {
        if (menuDialog == null) {
            menuDialog = new ExportDialog();

            menuDialog.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast means the dialog's adapter must hold ShareDialog.ShareItem objects,
                    // or a tap throws ClassCastException.
                    ShareDialog.ShareItem item = (ShareDialog.ShareItem) adapter.getItem(position);
                    // Type 1 saves to storage, 2 sets the wallpaper and 3 sets the lock-screen
                    // wallpaper; any other type is ignored and the dialog stays open.
                    switch (item.type) {
                        case 1:
                            save();
                            break;

                        case 2:
                            setWallpaper();
                            break;

                        case 3:
                            setLockWallpaper();
                            break;
                    }
                }
            });
        }
        return menuDialog;
    }

    /**
     * The annotation's request code 9 matches the code passed to setPermissions below, so changing
     * one without the other breaks that pairing.
     */
    @AfterPermissionGranted(9)
    private void save() {
        PermissionBuilder
                .with(this)
                .setTitle(R.string.app_setting_dialog_title)
                .setMessage(R.string.save_to_storage_permission_describe)
                .setRationale(R.string.save_to_storage_permission_describe)
                .setPermissions(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .request(new PermissionHandler.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The loading indicator is hidden only in onNext or onError, because
                        // onComplete does nothing, so both paths must keep calling hideLoading.
                        showLoading();
                        Observable
                                .create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                        // Runs on an io-scheduler thread. ARGB_8888 costs 4 bytes
                                        // per pixel, so a 1080 x 1920 view needs 8,294,400 bytes.
                                        // A zero width or height makes createBitmap throw, and
                                        // Observable.create passes that exception on to onError.
                                        Bitmap bitmap = Bitmap.createBitmap(gradualColorView.getWidth(), gradualColorView.getHeight(), Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        gradualColorView.draw(canvas);
                                        emitter.onNext(ScreenshotSaver.saveBitmap(GradualColorActivity.this, bitmap, true, true));
                                        emitter.onComplete();
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        hideLoading();
                                        // The dialog is dismissed only on success; after an error
                                        // it stays open and the exception message is toasted.
                                        getMenuDialog().dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        ToastUtils.showShort(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    // A denied request simply ends the flow, with no message and the dialog left
                    // open.
                    @Override
                    public void onDenied() {
                    }
                });
    }

    public final void setWallpaper() {
        // Catching Throwable also covers bitmap allocation failures. Every failure gets the same
        // toast, and dismiss is reached only on success.
        try {
            // Unlike save(), the drawing and the setBitmap call both run on the main thread here.
            Bitmap bitmap = Bitmap.createBitmap(gradualColorView.getWidth(), gradualColorView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            gradualColorView.draw(canvas);

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            wallpaperManager.setBitmap(bitmap);
            ToastUtils.showShort(R.string.set_wallpaper_success);

            getMenuDialog().dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.set_wallpaper_no_support_device);
        }
    }

    public final void setLockWallpaper() {
        // The four-argument setBitmap that takes a target flag exists only from API 24 (N); on
        // older devices only a toast is shown and nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(gradualColorView.getWidth(), gradualColorView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                gradualColorView.draw(canvas);

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK
                // targets only the lock-screen wallpaper.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                ToastUtils.showShort(R.string.set_wallpaper_lock_success);

                getMenuDialog().dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.set_wallpaper_no_support_device);
            }
        } else {
            ToastUtils.showShort(R.string.set_wallpaper_need_android_6);
        }
    }
}
