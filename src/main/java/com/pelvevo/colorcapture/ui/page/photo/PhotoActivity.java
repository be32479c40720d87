/*
 * Shows a palette over its source image and lets the user recolor, reshuffle, share and save it.
 * On create, the save dialog is built first. The five indexed color views are then tied to ball
 * views and to callbacks that repaint parts of the preview card. Next, the palette passed in the
 * intent is loaded: its image is decoded on an io thread and its colors are applied on the main
 * thread. Saving either updates the passed palette or stores a new one, and both paths post an
 * OperationResult and finish on success. Every Rx subscription joins one CompositeDisposable that
 * onDestroy disposes.
 */
package com.pelvevo.colorcapture.ui.page.photo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.view.BubbleLayout;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.view.BallLayout;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.IndexView;
import com.pelvevo.colorcapture.ui.view.MyBall;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ClickFeedback;
import unnamed.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImagePicker;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import unnamed.OperationResult;
import unnamed.PaletteFactory;
import unnamed.ResultObserver;
import unnamed.StatusBarHelper;
import unnamed.SuffixUtils;
import android.webkit.URLUtil;
import com.jakewharton.rxbinding2.view.RxView;

public class PhotoActivity extends BaseActivity {

    /**
     * Receives the ball list built in setupColorViews and draws the image background; its init
     * callback opens the image picker.
     */
    @BindView(R.id.album_ball_layout)
    public BallLayout albumBallLayout;


    /**
     * The five color views hold palette slots 0 to 4, in the order setupColorViews assigns. Slot 0
     * repaints the background, slot 1 the divider, slot 2 the title, slot 3 the quote tint and
     * slot 4 the content text.
     */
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

    /**
     * Starts at index 1, and applyColors copies the color of whichever slot matches its index into
     * it.
     */
    @BindView(R.id.view_cur_color)
    public IndexView viewCurColor;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.view_divide)
    public View viewDivide;

    @BindView(R.id.ll_background)
    public LinearLayout llBackground;

    @BindView(R.id.iv_quote)
    public ImageView ivQuote;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.iv_random)
    public ImageView ivRandom;

    @BindView(R.id.iv_save)
    public ImageView ivSave;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.export)
    public ImageView export;

    @BindView(R.id.lock_time)
    public TextView lockTime;

    @BindView(R.id.img_lock)
    public ImageView imgLock;

    /**
     * Read from the ACTIVITY_TYPE extra and set to -1 when that extra is absent; only the value 3
     * makes save show the dialog instead of saving a copy directly.
     */
    public int activityType = 0;

    /**
     * Set once showExportTip has added the bubble; the export click removes the bubble only while
     * this is true.
     */
    public boolean tipShown = false;


    public BubbleTextView tipBubble;

    /**
     * Disposed in onDestroy, which stops the image load and save observers from delivering to this
     * activity afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Comes from the TO_PHOTO_ACTIVITY_DATA extra; savePalette overwrites its color list in place.
     */
    public PaletteBean palette;

    /**
     * Built once in initSaveDialog and not dismissed by its own button clicks.
     */
    public YesNoDialogFragment saveDialog;

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new StatusBarHelper(getWindow()).apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick decodes the file at the resolved path and shows it; a failed pick
        // shows a toast and leaves through onBackPressed.
        ImagePicker.handleResult(requestCode, resultCode, data, new ImagePicker.ResultListener() {
            @Override
            public void onPickSucceeded(Uri uri) {
                // BitmapFactory.decodeFile returns null for a path it cannot decode, and that null
                // is passed on as it is.
                Bitmap originalBitmap = BitmapFactory.decodeFile(getPathFromUri(uri));

                applyBitmap(originalBitmap);
            }

            @Override
            public void onPickFailed() {
                ToastUtils.showShort(R.string.get_photo_fail);

                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Shows every ball without recoloring it, and passes true to setBackground where applyColors
     * passes false.
     */
    public final void applyBitmap(Bitmap originalBitmap) {
        albumBallLayout.setDraw(true);
        albumBallLayout.setOpenAlbum(false);

        for (int i = 0; i < albumBallLayout.getMyBalls().size(); i++) {
            albumBallLayout.getMyBalls().get(i).setShow(1);
        }

        albumBallLayout.setBackground(originalBitmap, true);
    }

    /**
     * Reads the media DATA column for the uri and falls back to uri.getPath() when the query
     * returns no cursor, the cursor is empty or the column is absent.
     */
    public String getPathFromUri(Uri uri) {
        String path;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : uri.getPath();
            } finally {
                // Closing in finally releases the cursor even when getString throws.
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * setupColorViews must run before loadPalette so that the ball list and the viewCurColor index
     * exist when applyColors later reads them.
     */
    public final void initViews() {
        initSaveDialog();
        setupColorViews();
        loadPalette();
        bindCallbacks();
    }

    public final void loadPalette() {
        // A caller that sets no type gets -1, which save treats as a save-as-new case.
        activityType = getIntent().getIntExtra("ACTIVITY_TYPE", -1);
        palette = ((PaletteBean) getIntent().getSerializableExtra("TO_PHOTO_ACTIVITY_DATA"));
        showLoading();
        // With no palette or an empty color list, the screen closes before any decoding starts.
        if (palette == null || palette.getColors() == null || palette.getColors().size() <= 0) {
            finish();
            return;
        }

        albumBallLayout.setOpenAlbum(false);

        // Decoding runs on an io thread and the bitmap is delivered on the main thread, where the
        // views are touched.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        String url = palette.getImgPath();
                        Bitmap originalBitmap = null;
                        // content URIs are read through the resolver, plain paths are decoded directly
                        if (URLUtil.isValidUrl(url)) {
                            // try-with-resources closes the stream; an IOException thrown here
                            // leaves subscribe and reaches onError.
                            try (InputStream in = getContentResolver().openInputStream(Uri.parse(url))) {
                                originalBitmap = BitmapFactory.decodeStream(in);
                            }
                        } else {
                            originalBitmap = BitmapFactory.decodeFile(url);
                        }
                        // RxJava 2 does not accept a null value here, so an image that fails to
                        // decode ends in onError with a toast rather than in onNext.
                        emitter.onNext(originalBitmap);

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PhotoActivity.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(Bitmap value) {
                        hideLoading();
                        // The stored hex strings are turned into color ints and then painted onto
                        // the balls.
                        PhotoActivity.this.applyColors(value, PhotoActivity.this.parseColors(palette.getColors()));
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

    /**
     * Keeps the list order; a null or empty list gives an empty result.
     */
    public List<Integer> parseColors(List<String> list) {
        List<Integer> colors = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                colors.add(ColorUtils.parseColor(list.get(i)));
            }
        }
        return colors;
    }

    /**
     * Color i goes to ball i and is shown there; balls past the list size keep their state. With
     * five colors and viewCurColor at index 1, viewCurColor takes colors.get(1).
     */
    public final void applyColors(Bitmap originalBitmap, List<Integer> colors) {
        albumBallLayout.setDraw(true);
        albumBallLayout.setOpenAlbum(false);
        for (int i = 0; i < colors.size(); i++) {
            albumBallLayout.getMyBalls().get(i).setShow(1);
            albumBallLayout.getMyBalls().get(i).setColor(colors.get(i));
            if (viewCurColor.getIndex() == i)
                viewCurColor.setColor(colors.get(i));
        }
        albumBallLayout.setBackground(originalBitmap, false);
    }

    public final void bindCallbacks() {
        // Slot 0 is the only callback bound here rather than in setupColorViews, and it repaints
        // the card background.
        viewColor0.setColorCallback(PhotoActivity.this::updateBackgroundColor);
        albumBallLayout.setInitCallback(PhotoActivity.this::onBallLayoutInit);
        // throttleFirst passes the first tap and drops the rest for two seconds, so taps at 0 s, 1
        // s and 2.5 s trigger save twice, at 0 s and at 2.5 s.
        disposables.add(
                RxView.clicks(ivSave)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PhotoActivity.this::onSaveClicked)
        );
    }

    public final void setupColorViews() {
        export.setColorFilter(Color.WHITE);
        // Users for whom isVip is true see neither lock view. Other users see the remaining count
        // while canUseLock holds, and the lock image once it does not.
        if (app.getAppComponent().getAccountManager().isVip()) {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.GONE);

        } else if (!app.getAppComponent().getAccountManager().isVip() && app.getAppComponent().getLockManager().canUseLock()) {
            lockTime.setVisibility(View.VISIBLE);
            imgLock.setVisibility(View.GONE);
            lockTime.setText(String.valueOf(app.getAppComponent().getLockManager().getRemainingTimes()));
        } else if (!app.getAppComponent().getAccountManager().isVip() && !app.getAppComponent().getLockManager().canUseLock()) {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.VISIBLE);
        }
        viewCurColor.setIndex(1);
        viewColor0.setIndex(0);
        viewColor1.setIndex(1);
        viewColor2.setIndex(2);
        viewColor3.setIndex(3);
        viewColor4.setIndex(4);

        viewColor1.setColorCallback(PhotoActivity.this::updateDivideColor);
        viewColor2.setColorCallback(PhotoActivity.this::updateTitleColor);
        viewColor4.setColorCallback(PhotoActivity.this::updateContentColor);

        // ImageView.setImageTintList exists only from API 21, so below that level slot 3 repaints
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColor3.setColorCallback(PhotoActivity.this::updateQuoteTint);
        }

        // List positions match the IndexView indices, so ball i and viewColori refer to the same
        // slot.
        List<MyBall> myBalls = new ArrayList<>();
        myBalls.add(0, new MyBall(this, viewColor0));
        myBalls.add(1, new MyBall(this, viewColor1));
        myBalls.add(2, new MyBall(this, viewColor2));
        myBalls.add(3, new MyBall(this, viewColor3));
        myBalls.add(4, new MyBall(this, viewColor4));
        albumBallLayout.setBalls(myBalls, viewCurColor);
        albumBallLayout.showAll();
        albumBallLayout.setIsTouch(true);
        albumBallLayout.setType(3);

        // Posting defers the tip until the layout pass is done, so the export button's location
        // and size read as real values.
        this.export.post(() -> {
            this.showExportTip();
        });
    }

    /**
     * Gives click feedback, then runs the login-gated save.
     */
    private void onSaveClicked(Object o) throws Exception {
        ClickFeedback.perform(this);
        save();
    }

    private void onBallLayoutInit() {
        ImagePicker.open(this);
    }

    private void updateQuoteTint(int color) {
        ivQuote.setImageTintList(ColorStateList.valueOf(color));
    }

    private void updateContentColor(int color) {
        tvContent.setTextColor(color);
    }

    private void updateTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    private void updateDivideColor(int color) {
        viewDivide.setBackgroundColor(color);
    }

    private void updateBackgroundColor(int color) {
        llBackground.setBackgroundColor(color);
    }

    /**
     * Yes updates the palette that was passed in, while No stores a new copy.
     */
    public final void initSaveDialog() {
        saveDialog = new YesNoDialogFragment.Builder()
                .setTitle(getResources().getText(R.string.save_this_palette).toString())
                .setYesText(getResources().getText(R.string.save).toString())
                .setNoText(getResources().getText(R.string.save_as).toString())
                .build();
        saveDialog.setDismissOnClick(false);
        saveDialog.setYesListener(PhotoActivity.this::onSaveButtonClick);
        saveDialog.setNoListener(PhotoActivity.this::onSaveAsButtonClick);
    }

    private void onSaveButtonClick(View btn, YesNoDialogFragment dlg) {
        savePalette();
    }

    private void onSaveAsButtonClick(View btn, YesNoDialogFragment dlg) {
        saveAsNewPalette();
    }

    @OnClick({R.id.export, R.id.iv_close, R.id.iv_random})
    public void OnViewClick(View view) {
        ClickFeedback.perform(this);
        switch (view.getId()) {
            case R.id.export:
                // The bubble is removed only if this screen added it.
                if (this.tipBubble != null && this.tipShown) {
                    getRootLayout().removeView(this.tipBubble);
                }
                // The share page gets the image path and the five current colors in slot order.
                getUiHelper().openSharePalettePage(palette.getImgPath(), this.getViewColors());
                break;

            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_random:
                // A tap while the balls are still being positioned is ignored.
                if (albumBallLayout.isPositioning()) {
                    return;
                }

                // Each allowed shuffle repositions the balls, uses up one lock and refreshes the
                // remaining count.
                if (app.getAppComponent().getLockManager().canUseLock()) {
                    albumBallLayout.positionBalls();
                    app.getAppComponent().getLockManager().consumeLock();
                    lockTime.setText(String.valueOf(app.getAppComponent().getLockManager().getRemainingTimes()));
                } else {
                    // Once no lock is left, the count is swapped for the lock image and the pay
                    // page opens.
                    lockTime.setVisibility(View.GONE);
                    imgLock.setVisibility(View.VISIBLE);
                    getUiHelper().openProPayPage(4);
                }

                break;
        }
    }

    /**
     * Reads the live colors in slot order 0 to 4.
     */
    public final List<Integer> getViewColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(this.viewColor0.getColor());
        colors.add(this.viewColor1.getColor());
        colors.add(this.viewColor2.getColor());
        colors.add(this.viewColor3.getColor());
        colors.add(this.viewColor4.getColor());
        return colors;
    }


    public final void save() {
        // The save only proceeds when checkLogin returns true.
        if (app.getAppComponent().getAccountManager().checkLogin(this.getSupportFragmentManager())) {
            // activity type 3 lets the user choose between updating the palette and saving a copy
            if (activityType != 3) {
                saveAsNewPalette();
            } else {
                this.saveDialog.show(this.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Writes the five current colors as hex strings into the passed palette and asks the palette
     * manager to update it. On success it marks the palette-saved setting if needed, posts
     * OperationResult(0, true) and closes the screen; on error it only shows a toast.
     */
    public void savePalette() {
        if (palette == null) {
            return;
        }
        List<String> colors = new ArrayList<>();
        colors.add(ColorUtils.toHex(viewColor0.getColor()));
        colors.add(ColorUtils.toHex(viewColor1.getColor()));
        colors.add(ColorUtils.toHex(viewColor2.getColor()));
        colors.add(ColorUtils.toHex(viewColor3.getColor()));
        colors.add(ColorUtils.toHex(viewColor4.getColor()));
        // The in-memory palette holds the new colors from here on, whether or not the update
        // succeeds.
        palette.setColors(colors);
        app.getAppComponent().getPaletteManager().updatePaletteWithCheck(palette)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Integer>() {

                    @Override
                    public void onSuccess(Integer value) {
                        if (!app.getAppComponent()
                                .getSettings()
                                .isPaletteSaved()) {
                            app.getAppComponent()
                                    .getSettings()
                                    .setPaletteSaved();
                        }
                        EventBus.getDefault().post(new OperationResult(0, true));
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showShort(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }


    /**
     * Builds a separate PaletteBean from the five current colors, the names from resources plus a
     * suffix, and the same image path, so the passed palette is left unchanged. The success and
     * error handling follow savePalette, with hideLoading added.
     */
    public void saveAsNewPalette() {
        if (palette == null) {
            return;
        }
        List<String> colors = new ArrayList<>();
        colors.add(ColorUtils.toHex(viewColor0.getColor()));
        colors.add(ColorUtils.toHex(viewColor1.getColor()));
        colors.add(ColorUtils.toHex(viewColor2.getColor()));
        colors.add(ColorUtils.toHex(viewColor3.getColor()));
        colors.add(ColorUtils.toHex(viewColor4.getColor()));
        String suffix = SuffixUtils.getNameSuffix();
        PaletteBean saveBean = PaletteFactory.create("0", 1L
                , getString(R.string.album_color_selection_zh) + suffix
                , getString(R.string.album_color_selection) + suffix
                , getString(R.string.default_color_card_describe), 6, colors, palette.getImgPath()
        );
        app.getAppComponent().getPaletteManager()
                .savePalette(saveBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PaletteBean>() {

                    @Override
                    public void onSuccess(PaletteBean value) {
                        if (!app.getAppComponent()
                                .getSettings()
                                .isPaletteSaved()) {
                            app.getAppComponent()
                                    .getSettings()
                                    .setPaletteSaved();
                        }
                        EventBus.getDefault().post(new OperationResult(0, true));
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        ToastUtils.showShort(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }


    /**
     * Runs only when neither the in-memory flag nor the settings flag shows the tip as already
     * shown, and it sets both after adding the bubble.
     */
    private void showExportTip() {
        if (!this.tipShown && !app.getAppComponent().getSettings().isExportTipShown()) {
            int[] pos = new int[2];
            this.export.getLocationOnScreen(pos);
            this.tipBubble = new BubbleTextView(this);
            this.tipBubble.setTextContent(this.getString(R.string.tip_msg_camera_photo_export));
            this.tipBubble.setLook(BubbleLayout.Look.BOTTOM);
            // The bubble is measured against the root layout size so that its width and height are
            // known before it is placed.
            this.tipBubble.measure(this.getRootLayout().getMeasuredWidth(), this.getRootLayout().getMeasuredHeight());
            // center the bubble above the export button, clamped to the left edge
            int x = pos[0] - (this.tipBubble.getMeasuredWidth() - this.export.getMeasuredWidth()) / 2;
            if (x < 0) {
                x = 0;
            }

            this.tipBubble.setTranslationX((float) x);
            // The bubble's bottom is placed at the export button's top, then shifted down by 15 dp
            // so that it overlaps the button.
            this.tipBubble.setTranslationY((float) (pos[1] - this.tipBubble.getMeasuredHeight()) + SizeUtils.dp2px(15.0F));
            // The position comes from the translations, not from constraints.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Centers the pointer: with a bubble width of 200 and a pointer width of 20, the
            // pointer starts at 90.
            this.tipBubble.setLookPosition(this.tipBubble.getMeasuredWidth() / 2 - this.tipBubble.getLookWidth() / 2);
            this.getRootLayout().addView(this.tipBubble, params);
            this.tipShown = true;
            app.getAppComponent().getSettings().setExportTipShown();
        }

    }
}
