/*
 * Camera screen that samples colours from the live preview into five swatches, and lets the user
 * freeze, save, export or randomly reposition them. Sensor changes call presenter.capture. The
 * resulting bitmap arrives in onBitmapReady and goes to ballLayout along with the display
 * rotation. Each swatch's colour callback recolours one element of the card. Tapping the ball
 * layout freezes sampling and enables export and random, and a long press unfreezes it. Save and
 * export snapshot ballLayout through ScreenshotSaver after a one-second delay. Their subscriptions
 * are collected in disposables and disposed in onDestroy.
 */
package com.pelvevo.colorcapture.ui.page.camera;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.cameraview.CameraView;
import com.lz.base.ui.view.BubbleLayout;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.view.BallLayout;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.IndexView;
import com.pelvevo.colorcapture.ui.view.MyBall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CameraContract;
import unnamed.CameraPresenter;
import unnamed.ClickFeedback;
import unnamed.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import unnamed.ScreenshotSaver;
import unnamed.StatusBarHelper;
import io.reactivex.Observer;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CameraActivity extends BaseActivity implements CameraContract {

    @BindView(R.id.iv_quote)
    public ImageView ivQuote;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.view_color0)
    public IndexView viewColor0;
    @BindView(R.id.view_color1)
    public IndexView viewColor1;
    @BindView(R.id.view_color2)
    public IndexView viewColor2;
    @BindView(R.id.view_color3)
    public IndexView viewColor3;
    @BindView(R.id.view_color4)
    public IndexView viewColor4;
    @BindView(R.id.view_cur_color)
    public IndexView viewCurColor;
    @BindView(R.id.view_divide)
    public View viewDivide;
    @BindView(R.id.camera_view2)
    public CameraView cameraView2;
    @BindView(R.id.my_ball_layout)
    public BallLayout ballLayout;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.export)
    public ImageView export;
    @BindView(R.id.iv_random)
    public ImageView ivRandom;
    @BindView(R.id.rl_background)
    public LinearLayout rlBackground;
    @BindView(R.id.lock_time)
    public TextView lockTime;
    @BindView(R.id.img_lock)
    public ImageView imgLock;
    @BindView(R.id.iv_close)
    public ImageView ivClose;


    /**
     * The presenter is attached in onCreate and detached in onDestroy; getSensor and setMode are
     * used in between.
     */
    public CameraPresenter presenter = new CameraPresenter(this);
    public List<MyBall> balls;

    /**
     * Rotation in degrees: the Display rotation constant (0 to 3) times 90, so ROTATION_270 (3)
     * gives 270. It is passed with every bitmap to ballLayout.
     */
    public int rotation;
    /**
     * Set once the export bubble has been added in this instance; export taps remove the bubble
     * only when it is set.
     */
    public boolean tipShown = false;
    /**
     * Makes sure the balls fade only on the first sensor change that qualifies.
     */
    public boolean drawStarted = false;

    public BubbleTextView exportTip;
    public CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        new StatusBarHelper(getWindow())
                .apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        presenter.attachView(this);
        setupBallLayout();
        setupListeners();
    }


    /**
     * Only the first call while unfrozen switches draw mode on, enables random and export, and
     * requests one more capture. showAll runs on every call, even when already frozen.
     */
    public final void startDrawing() {
        if (!ballLayout.isDrawn()) {
            ballLayout.setDraw(true);
            setActionsEnabled(true);
            presenter.capture();
            tvTitle.setText(getResources().getText(R.string.activity_camera_title_clicked));
        }
        ballLayout.showAll();
    }

    /**
     * Reverses startDrawing and sets preview mode 1 with onCameraReady as the callback, which
     * restarts the sensor. fadeAll runs on every call.
     */
    public final void stopDrawing() {
        if (ballLayout.isDrawn()) {
            ballLayout.setDraw(false);
            ballLayout.invalidate();
            setActionsEnabled(false);
            setPreviewMode(1);
            tvTitle.setText(getResources().getText(R.string.activity_camera_title_click));
        }
        ballLayout.fadeAll();
    }

    public final void setPreviewMode(int mode) {
        presenter.setMode(mode, this::onCameraReady);
    }

    /**
     * Restarts the sensor so onSensorChanged can drive captures again, and re-enables touch on the
     * ball layout.
     */
    private void onCameraReady(Object ignored) throws Exception {
        presenter.getSensor().start();
        tvTitle.setText(getResources().getText(R.string.activity_camera_title_click));
        ballLayout.setIsTouch(true);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ballLayout.setBitmap(bitmap, rotation);
    }

    @Override
    public CameraView getCameraView() {
        return cameraView2;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void setupBallLayout() {
        // For example, a display in landscape at ROTATION_90 (1) gives rotation = 90.
        rotation = getWindowManager().getDefaultDisplay().getRotation() * 90;
        tvTitle.setText(getResources().getText(R.string.activity_camera_title_2));
        // 登录、未登录 有锁屏次数、无锁屏次数
        if (app.getAppComponent().getAccountManager().isLoggedIn()) {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.GONE);
        } else if (!app.getAppComponent().getAccountManager().isLoggedIn() && app.getAppComponent().getLockManager().canUseLock()) {
            lockTime.setVisibility(View.VISIBLE);
            imgLock.setVisibility(View.GONE);
            lockTime.setText(String.valueOf(app.getAppComponent().getLockManager().getRemainingTimes()));
        } else if (!app.getAppComponent().getAccountManager().isLoggedIn() && !app.getAppComponent().getLockManager().canUseLock()) {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.VISIBLE);
        }

        viewCurColor.setIndex(1);
        viewColor0.setIndex(0);
        viewColor1.setIndex(1);
        viewColor2.setIndex(2);
        viewColor3.setIndex(3);
        viewColor4.setIndex(4);
        // Swatches 1 to 4 each recolour one card element when their colour changes; viewColor0's
        // callback is set later in setupListeners, to the background.
        viewColor1.setColorCallback(this::setViewDividerColor);
        viewColor2.setColorCallback(this::applyTitleColor);
        viewColor3.setColorCallback(this::setQuoteTint);
        viewColor4.setColorCallback(this::setContentColor);
        // The ball order matches the swatch indexes 0 to 4 given above, so ball n is tied to
        // viewColorN.
        balls = new ArrayList<>();
        balls.add(new MyBall(this, viewColor0));
        balls.add(new MyBall(this, viewColor1));
        balls.add(new MyBall(this, viewColor2));
        balls.add(new MyBall(this, viewColor3));
        balls.add(new MyBall(this, viewColor4));
        ballLayout.setBalls(balls, viewCurColor);
        ballLayout.setType(1);
        // Everything starts disabled: the first qualifying sensor change enables save, and
        // startDrawing enables random and export.
        setActionsEnabled(false);
        setSaveEnabled(false);
        ballLayout.resetBalls();
        // Posted to export's message queue so showExportTip runs after the current pass, when the
        // button's window position and measured size can be read.
        export.post(this::showExportTip);
    }

    public final void setupListeners() {
        setupSensor();
        ballLayout.setBallLayoutClickListener(this::onBallClicked);
        viewColor0.setColorCallback(this::setRootBackground);
        ballLayout.setBallLayoutLongClickListener(this::onBallLongClicked);
        // throttleFirst passes the first tap and drops the rest for two seconds: taps at 0 s, 0.5
        // s and 2.1 s produce saves at 0 s and 2.1 s only.
        RxView.clicks(ivSave)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveClicked);
        // Setting the click listener makes ivSave clickable; keep it disabled until a sensor change.
        ivSave.setClickable(false);
    }

    private void onSaveClicked(Object ignored) throws Exception {
        save();
    }

    public final void setupSensor() {
        presenter.getSensor().setOnSensorChangedListener(this::onSensorChanged);
    }

    /**
     * Ignores events while frozen or while the balls are being repositioned. A qualifying event
     * enables save, fades the balls the first time only, and requests a capture every time.
     */
    private void onSensorChanged() {
        if (!ballLayout.isDrawn() && !ballLayout.isPositioning()) {
            setSaveEnabled(true);
            if (!drawStarted) {
                ballLayout.fadeAll();
                drawStarted = true;
            }
            presenter.capture();
        }
    }

    private void onBallClicked(View v) {
        ClickFeedback.perform(this);
        startDrawing();
    }

    private void onBallLongClicked(View v) {
        ClickFeedback.perform(this);
        stopDrawing();
    }

    private void setViewDividerColor(int color) {
        viewDivide.setBackgroundColor(color);
    }

    private void applyTitleColor(int color) {
        setTitleTextColor(color);
    }

    private void setQuoteTint(int color) {
        ivQuote.setImageTintList(ColorStateList.valueOf(color));
    }

    private void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    private void setRootBackground(int color) {
        rlBackground.setBackgroundColor(color);
    }

    /**
     * Stops the camera and the sensor; onResume restarts the camera, and onCameraReady restarts
     * the sensor.
     */
    @Override
    public void onPause() {
        cameraView2.stop();
        super.onPause();
        stopSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView2.start();
        // Mode 2 is set on every resume, with onCameraReady as the callback that restarts the
        // sensor.
        setPreviewMode(2);
    }

    /**
     * Disposing cancels pending save or export snapshots, so their delayed callbacks do not touch
     * views after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        disposables.dispose();
    }

    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus);
    }

    @OnClick({R.id.iv_close, R.id.view_color0, R.id.view_color1, R.id.view_color2, R.id.view_color3, R.id.view_color4, R.id.export, R.id.iv_random})
    public void OnViewClick(View view) {
        ClickFeedback.perform(this);
        int i = view.getId();
        // A tap on swatch n sets the card background to that swatch's current colour.
        if (i == R.id.iv_close) {
            onBackPressed();
        } else if (i == R.id.view_color0) {
            rlBackground.setBackgroundColor(viewColor0.getColor());
        } else if (i == R.id.view_color1) {
            rlBackground.setBackgroundColor(viewColor1.getColor());
        } else if (i == R.id.view_color2) {
            rlBackground.setBackgroundColor(viewColor2.getColor());
        } else if (i == R.id.view_color3) {
            rlBackground.setBackgroundColor(viewColor3.getColor());
        } else if (i == R.id.view_color4) {
            rlBackground.setBackgroundColor(viewColor4.getColor());
        } else if (i == R.id.export) {
            // The bubble is removed only if this instance added it; the export runs either way.
            if (exportTip != null && tipShown) {
                getRootLayout().removeView(exportTip);
            }
            exportPalette();
        } else if (i == R.id.iv_random) {
            // Random repositioning needs actions enabled (set by startDrawing) and no
            // repositioning already running. Each use consumes one lock and refreshes the counter.
            // When no locks are left, the counter is swapped for the lock icon and the pro
            // purchase page opens with 3.
            if (view.isClickable() && !ballLayout.isPositioning()) {
                if (app.getAppComponent().getLockManager().canUseLock()) {
                    ballLayout.positionBalls();
                    app.getAppComponent().getLockManager().consumeLock();
                    lockTime.setText(String.valueOf(app.getAppComponent().getLockManager().getRemainingTimes()));
                } else {
                    lockTime.setVisibility(View.GONE);
                    imgLock.setVisibility(View.VISIBLE);
                    getUiHelper().openProPayPage(3);
                }
            }
        }
    }

    public final void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    private void showExportTip() {
        // Skips the tip if it was already added here or if the stored setting says it has been
        // shown before.
        if (tipShown || app.getAppComponent().getSettings().isExportTipShown()) {
            return;
        }
        int[] location = new int[2];
        export.getLocationInWindow(location);
        exportTip = new BubbleTextView(CameraActivity.this);
        exportTip.setTextContent(getString(R.string.tip_msg_camera_photo_export));
        exportTip.setLook(BubbleLayout.Look.BOTTOM);
        exportTip.measure(getRootLayout().getMeasuredWidth(), getRootLayout().getMeasuredHeight());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // Centres the bubble over the export button. For example, a button at x=600 that is 48
        // wide and a bubble 200 wide give 600 - (200-48)/2 = 524. A negative result is clamped to
        // 0 so the bubble starts at the left edge.
        int left = location[0] - ((exportTip.getMeasuredWidth() - export.getMeasuredWidth()) / 2);
        if (left < 0) {
            left = 0;
        }
        exportTip.setTranslationX(left);
        // Places the bubble's bottom at the button's top, then moves it down 15dp so its pointer
        // overlaps the button.
        exportTip.setTranslationY(location[1] - exportTip.getMeasuredHeight() + SizeUtils.dp2px(15.0F));
        // Centres the pointer horizontally inside the bubble.
        exportTip.setLookPosition(exportTip.getMeasuredWidth() / 2 - exportTip.getLookWidth() / 2);
        getRootLayout().addView(exportTip, params);
        // Both flags are set, so this instance and the stored setting both suppress the tip from
        // now on.
        tipShown = true;
        app.getAppComponent().getSettings().setExportTipShown();
    }

    /**
     * Clickability and tint change together: white means usable and grey means disabled. The same
     * holds in setSaveEnabled for ivSave.
     */
    public final void setActionsEnabled(boolean clickable) {
        if (clickable) {
            ivRandom.setClickable(true);
            ivRandom.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            export.setClickable(true);
            export.setColorFilter(Color.WHITE);
        } else {
            ivRandom.setClickable(false);
            ivRandom.setImageTintList(ColorStateList.valueOf(Color.GRAY));
            export.setClickable(false);
            export.setColorFilter(Color.GRAY);
        }
    }

    public final void setSaveEnabled(boolean clickable) {
        if (clickable) {
            ivSave.setClickable(true);
            ivSave.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            ivSave.setClickable(false);
            ivSave.setImageTintList(ColorStateList.valueOf(Color.GRAY));
        }
    }

    public final void stopSensor() {
        presenter.getSensor().stop();
    }

    /**
     * resetBalls runs before the snapshot, and the one-second delay comes before the result is
     * delivered. Both outcomes hide loading and call showAll. On success, the share page opens
     * with the saved file's uri and the five current colours.
     */
    public final void exportPalette() {
        showLoading();
        ballLayout.resetBalls();

        ScreenshotSaver.saveViewAsFile(ballLayout)
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String uri) {
                        hideLoading();
                        ballLayout.showAll();
                        getUiHelper().openSharePalettePage(uri, getColors());
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        ballLayout.showAll();
                        ToastUtils.showShort(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The hex strings are read before the snapshot, so they are the colours shown when save was
     * tapped. On success, only showAll runs here before the colours and the snapshot's string go
     * to presenter.saveColors; hideLoading is called here only in onError.
     */
    public final void saveColors() {
        showLoading();
        ballLayout.resetBalls();
        List<String> colors = new ArrayList<>();
        colors.add(ColorUtils.toHex(viewColor0.getColor()));
        colors.add(ColorUtils.toHex(viewColor1.getColor()));
        colors.add(ColorUtils.toHex(viewColor2.getColor()));
        colors.add(ColorUtils.toHex(viewColor3.getColor()));
        colors.add(ColorUtils.toHex(viewColor4.getColor()));
        ScreenshotSaver.saveView(ballLayout, false)
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String text) {
                        ballLayout.showAll();
                        presenter.saveColors(colors, text);
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        ballLayout.showAll();
                        ToastUtils.showShort(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the colours in swatch order 0 to 4, the same order that saveColors writes.
     */
    public final List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(viewColor0.getColor());
        colors.add(viewColor1.getColor());
        colors.add(viewColor2.getColor());
        colors.add(viewColor3.getColor());
        colors.add(viewColor4.getColor());
        return colors;
    }

    public final void save() {
        // checkLogin gates the whole save. A tap reaches here only once a sensor change has enabled
        // ivSave; startDrawing freezes the balls and the colours are saved while ivSave is
        // clickable.
        if (app.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager())) {
            ClickFeedback.perform(this);
            LogUtils.i(ivSave.isClickable());
            startDrawing();
            // startDrawing changes only ivRandom and export, so this still reflects whether a
            // sensor change enabled save.
            if (ivSave.isClickable()) {
                saveColors();
            }
        }
    }
}
