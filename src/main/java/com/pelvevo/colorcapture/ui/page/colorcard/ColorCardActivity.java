/*
 * Shows a swipeable carousel of palette cards and mirrors the centered card's five colors, name
 * and value text in the controls around it. initViews reads the intent to choose where the list
 * comes from. Each change of the centered item runs onItemChanged and then bindPalette, which
 * refresh the color blocks, the value text and the heart or trash button. Edits, favourites and
 * deletes go through the app's palette manager as RxJava streams observed on the main thread, and
 * several of their subscriptions are collected in one CompositeDisposable that onDestroy disposes.
 * Sharing runs through a dialog that is built once, and event-bus handlers refresh or reload the
 * list after sync and favourite results.
 */
package com.pelvevo.colorcapture.ui.page.colorcard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lz.base.ui.view.BubbleLayout;
import com.lz.base.ui.view.autofittextview.AutofitEditText;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.ShareColorCardRequest;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.ColorBlockView;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;
import com.pelvevo.colorcapture.ui.view.colorcard.ColorCard;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import com.blankj.utilcode.util.KeyboardUtils;
import unnamed.PaletteSyncEvent;
import unnamed.ColorCardUtils;
import io.reactivex.Observer;
import unnamed.StatusBarHelper;
import unnamed.ShareColorCardCall;
import io.reactivex.Observable;
import unnamed.ScreenshotSaver;
import unnamed.ShareDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ColorCardAdapter;
import com.google.gson.GsonBuilder;
import unnamed.ResultObserver;
import io.reactivex.ObservableOnSubscribe;
import com.google.gson.JsonArray;
import unnamed.GsonHelper;
import unnamed.RefreshColorCardTypeEvent;
import com.google.gson.JsonObject;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.OperationResult;
import unnamed.DataCache;
import unnamed.ColorUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewAnimator;
import com.google.gson.JsonPrimitive;
import io.reactivex.disposables.Disposable;
import unnamed.PermissionHandler;
import unnamed.ShareSelectDialog;
import io.reactivex.ObservableEmitter;
import unnamed.PermissionBuilder;
import unnamed.RefreshUserEvent;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import unnamed.ColorCardData;
import com.blankj.utilcode.util.SizeUtils;

public class ColorCardActivity extends BaseActivity {

    /**
     * JSON key under which buildPaletteJson stores the palette's description, next to the key that
     * holds the color array.
     */
    public final String describeKey = "describe";
    /**
     * Collects the subscriptions of the save, rename and image pipelines so onDestroy can cancel
     * any that are still running; the delete-style calls and online sharing subscribe without
     * being added here.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set from the "ACTIVITY_TYPE" intent extra, default 1. Type 3 loads the favourites from the
     * palette manager, shows a trash icon and routes the bottom button through a delete dialog.
     * Types 3 and 4 let a removal event drop the card from the list, and types 2 and 4 merge
     * synced data into existing items.
     */
    public int activityType = 1;
    /**
     * Selects how color values are shown and exported, cycling 1 to 4; the icons set in
     * updateColorValueText mark these as hex, RGB, HSB and CMYK.
     */
    public int colorMode;

    /**
     * When true, a user who is not VIP can't move past adapter position 30; see onItemChanged.
     */
    public boolean limited;

    @BindView(R.id.recycler_view)
    public DiscreteScrollView recyclerView;
    public ColorCardAdapter adapter;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.img_color_card_name)
    public AutofitEditText imageColorCardName;

    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.ll_content)
    public ConstraintLayout llContent;

    @BindView(R.id.color_view0)
    public ColorBlockView colorView0;
    @BindView(R.id.color_view1)
    public ColorBlockView colorView1;
    @BindView(R.id.color_view2)
    public ColorBlockView colorView2;
    @BindView(R.id.color_view3)
    public ColorBlockView colorView3;
    @BindView(R.id.color_view4)
    public ColorBlockView colorView4;

    @BindView(R.id.tv_color0)
    public TextView tvColor0;
    @BindView(R.id.tv_color1)
    public TextView tvColor1;
    @BindView(R.id.tv_color2)
    public TextView tvColor2;
    @BindView(R.id.tv_color3)
    public TextView tvColor3;
    @BindView(R.id.tv_color4)
    public TextView tvColor4;

    @BindView(R.id.iv_photo_edit)
    public ImageView ivPhotoEdit;

    @BindView(R.id.switch_color_value_text_type)
    public ImageView switchColorValueTextType;

    @BindView(R.id.iv_bot_left)
    public SwitchImageView sIvBotLeft;

    /**
     * Backing list given to the adapter. For type 3 it is rebuilt from the palette manager on
     * sync; otherwise it is the list taken from DataCache.
     */
    public List<PaletteBean> palettes;
    /**
     * Hint bubble added to the root layout above the first color block; showColorBlockMenu removes
     * it.
     */
    public BubbleTextView tipBubble;

    /**
     * Built on first use in showShareDialog and reused afterwards, so its click listener is
     * attached only once.
     */
    public ShareDialog shareDialog;

    /**
     * Guards showColorSquareTip so the bubble is added at most once per activity instance.
     */
    public boolean tipShown = false;

    /**
     * Keyboard state from the previous soft-input callback. onKeyboardHeightChanged reads it
     * before updating it, so pending edits are saved when a callback arrives while the keyboard
     * was open.
     */
    public boolean keyboardShown = false;

    @OnClick({R.id.iv_photo_edit, R.id.color_view0, R.id.color_view1, R.id.color_view2, R.id.color_view3, R.id.color_view4, R.id.tv_color0, R.id.tv_color1, R.id.tv_color2, R.id.tv_color3, R.id.tv_color4, R.id.iv_export, R.id.iv_edit, R.id.iv_close, R.id.switch_color_value_text_type, R.id.iv_bot_left})
    public void onViewClick(View view) {
        // One handler for every bound click. A tap on a value text copies that text through
        // formatHexColor under the label "color_N", whatever the current color mode is.
        switch (view.getId()) {
            case R.id.iv_photo_edit:
                // Opening the photo editor is ignored while the keyboard is up, so a tap meant to
                // dismiss it doesn't also leave the screen.
                if (!keyboardShown) {
                    editImagePalette();
                }
                break;
            case R.id.color_view0:
                showColorBlockMenu(colorView0, 0);
                break;
            case R.id.color_view1:
                showColorBlockMenu(colorView1, 1);
                break;
            case R.id.color_view2:
                showColorBlockMenu(colorView2, 2);
                break;
            case R.id.color_view3:
                showColorBlockMenu(colorView3, 3);
                break;
            case R.id.color_view4:
                showColorBlockMenu(colorView4, 4);
                break;
            case R.id.switch_color_value_text_type:
                switchColorMode();
                break;
            case R.id.tv_color0:
                ColorCardUtils.copyToClipboard(this, "color_0", formatHexColor(tvColor0.getText().toString()));
                break;
            case R.id.tv_color1:
                ColorCardUtils.copyToClipboard(this, "color_1", formatHexColor(tvColor1.getText().toString()));
                break;
            case R.id.tv_color2:
                ColorCardUtils.copyToClipboard(this, "color_2", formatHexColor(tvColor2.getText().toString()));
                break;
            case R.id.tv_color3:
                ColorCardUtils.copyToClipboard(this, "color_3", formatHexColor(tvColor3.getText().toString()));
                break;
            case R.id.tv_color4:
                ColorCardUtils.copyToClipboard(this, "color_4", formatHexColor(tvColor4.getText().toString()));
                break;
            case R.id.iv_export:
                showShareDialog();
                break;
            case R.id.iv_edit:
                editPalette();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_bot_left:
                onFavouriteClick();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-time hint above the first color block. It is skipped if it was already shown in
     * this activity, or if the settings record that the color-square detail page has been opened.
     */
    private void showColorSquareTip() {
        if (tipShown) {
            return;
        }
        if (app.getAppComponent().getSettings().hasOpenedColorSquareDetail()) {
            return;
        }
        // Window coordinates of colorView0 become the bubble's margins. This only gives real
        // values after layout, which is why initViews posts this call.
        int[] location = new int[2];
        colorView0.getLocationInWindow(location);
        tipBubble = new BubbleTextView(this);
        tipBubble.setTextContent(getString(R.string.tip_msg_color_square_detail));
        tipBubble.setLook(BubbleLayout.Look.BOTTOM);
        // Measures the bubble against the root size so its measured height is known before it is
        // placed.
        tipBubble.measure(getRootLayout().getMeasuredWidth(), getRootLayout().getMeasuredHeight());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        // Lifts the bubble above the block by its own height plus 10dp. For example, a block at
        // window y 1200, a bubble 150px tall and 10dp equal to 30px give a top margin of 1020.
        params.topMargin = location[1] - tipBubble.getMeasuredHeight() - SizeUtils.dp2px(10);
        getRootLayout().addView(tipBubble, params);

        LogUtils.i(location, tipBubble.getMeasuredWidth() / 2);

        tipShown = true;
    }

    // Saves pending name/content edits once the keyboard is dismissed.
    private void onKeyboardHeightChanged(int height) {
        // Runs on every keyboard height change. The save happens only if the keyboard was shown at
        // the previous callback, so closing the keyboard after editing commits the text. Settings
        // mode 1 saves the name typed in the top field; any other mode saves the name and content
        // typed on the card itself.
        if (adapter != null && keyboardShown) {
            if (app.getAppComponent().getSettings().getMode() == 1) {
                saveRenamedPalette();
            } else {
                saveCardEdits();
            }
        }
        // Updated after the save check; swapping the order would compare against the new state and
        // the save on dismiss would never happen.
        keyboardShown = height > 0;
    }

    public final void switchColorMode() {
        // Cycles 1, 2, 3, 4 and then back to 1: from 4 the value becomes 5 and is reset to 1. The
        // choice is persisted in settings and the value texts of the centered card are redrawn.
        colorMode++;
        if (colorMode > 4) {
            colorMode = 1;
        }
        app.getAppComponent().getSettings().setColorMode(colorMode);
        updateColorValueText(adapter.getItemOrNull(recyclerView.getCurrentItem()));
    }

    /**
     * Removes the hint bubble if it is showing. It then parses every color string of the centered
     * palette into an int and opens the detail page anchored on the tapped block, with the tapped
     * index.
     */
    public final void showColorBlockMenu(View view, int colorIndex) {
        if (tipBubble != null && tipShown) {
            getRootLayout().removeView(tipBubble);
        }
        List<Integer> colors = new ArrayList<>();
        for (String color : adapter.getItemOrNull(recyclerView.getCurrentItem()).colors) {
            colors.add(ColorUtils.parseColor(color));
        }
        getUiHelper().openColorSquareDetailPage(view, colorIndex, colors);
    }

    public final void saveCardEdits() {
        // Finds the ColorCard of the centered item. The adapter returns null if that position has
        // no bound view, and the method then does nothing.
        ColorCard cardView = (ColorCard) adapter.getViewByPosition(recyclerView.getCurrentItem(), R.id.card_view);
        if (cardView == null) {
            return;
        }
        String newName = cardView.inputCardName.getText().toString();
        String newContent = cardView.inputContent.getText().toString();
        boolean hasChange = false;
        // Edits are made on a copy, so the adapter's item is not changed here. After the update
        // finishes, the card is rebound on both success and error.
        PaletteBean palette = adapter.getItemOrNull(recyclerView.getCurrentItem()).copy();

        // The name and its ZH variant are compared separately; if either differs, both are
        // overwritten with the typed text. The content fields below follow the same rule. The
        // update is sent only if at least one of them changed.
        if (!newName.equals(palette.getName()) || !newName.equals(palette.getNameZH())) {
            palette.setName(newName);
            palette.setNameZH(newName);
            hasChange = true;
        }

        if (!newContent.equals(palette.getContent()) || !newContent.equals(palette.getContentZH())) {
            palette.setContent(newContent);
            palette.setContentZH(newContent);
            hasChange = true;
        }

        if (hasChange)
            app.getAppComponent().getPaletteManager().updatePaletteWithCheck(palette).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer id) {
                            adapter.notifyItemChanged(recyclerView.getCurrentItem());
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            adapter.notifyItemChanged(recyclerView.getCurrentItem());
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }
                    });
    }

    /**
     * Confirmation for removing a favourite. Its yes-listener goes to onDeleteConfirmed, which
     * runs the same path as addPaletteToFavourite.
     */
    public final void showDeleteDialog() {
        YesNoDialogFragment dialogFragment = new YesNoDialogFragment.Builder()
                .setTitle(getResources().getText(R.string.delete_this_palette).toString())
                .setContent(getResources().getText(R.string.delete_descibe).toString())
                .build();
        dialogFragment.setYesListener(this::onDeleteConfirmed);
        dialogFragment.show(getSupportFragmentManager(), "deleteDialog");
    }

    public void onFavouriteClick() {

        // checkLogin gets the fragment manager; if it returns false the click is dropped and
        // nothing else runs.
        if (!app.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager())) {
            return;
        }

        if (activityType == 3) {
            showDeleteDialog();
        } else {
            // When the button is switched on, or no palette is centered, the tap goes through
            // addPaletteToFavourite, which returns at once if no palette is centered. When the
            // button is off, the palette is saved remotely and, on success, the button switches
            // on.
            if (sIvBotLeft.isSwitched() || adapter.getItemOrNull(recyclerView.getCurrentItem()) == null) {
                addPaletteToFavourite();
            } else {
                saveEditedPalette(adapter.getItemOrNull(recyclerView.getCurrentItem()));
            }
        }
    }

    /**
     * Called on the UI thread after a favourite-removal result. It always switches the button off,
     * but removes the centered card only for types 3 and 4. The screen closes once the list is
     * empty.
     */
    private void removeCurrentPalette() {
        sIvBotLeft.switchOff();
        if (activityType == 3 || activityType == 4) {

            adapter.removeAt(recyclerView.getCurrentItem());
            ToastUtils.showShort(R.string.delete_success);

            if (adapter.getItemCount() <= 0) {
                onBackPressed();
            }
        }
    }

    /**
     * Position 30 is the last card a limited user who is not VIP may reach. Moving to 31 scrolls
     * back to 30 and opens the pay page with 5, and that card is not bound. Other positions bind
     * the new centered palette.
     */
    private void onItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (limited && !app.getAppComponent().getAccountManager().isVip() && adapterPosition > 30) {
            recyclerView.smoothScrollToPosition(30);
            getUiHelper().openProPayPage(5);
        } else {
            bindPalette(adapter.getData().get(adapterPosition));
        }
    }

    /**
     * Tapping the image opens the picture viewer, but only when the image path is non-empty.
     * Tapping elsewhere needs at least two colors and opens the gradient page from colors 0 and 1.
     */
    private void onCardItemClick(BaseViewHolder holder, PaletteBean paletteBean, boolean isImage) {
        if (isImage) {
            if (!TextUtils.isEmpty(paletteBean.imgPath))
                getUiHelper().openPicturePage(holder.getView(R.id.image), paletteBean.imgPath);
        } else {
            if (paletteBean != null && paletteBean.getColors() != null && paletteBean.getColors().size() >= 2) {
                int color0 = ColorUtils.parseColor(paletteBean.getColor(0));
                int color1 = ColorUtils.parseColor(paletteBean.getColor(1));
                getUiHelper().openGradualColorPage(color0, color1);
            }
        }
    }

    /**
     * Returns true only for an Enter key event, so the name field's editor listener consumes Enter
     * and leaves other editor actions to the default handling.
     */
    public static boolean isEnterKeyEvent(TextView v, int actionId, KeyEvent event) {
        return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    /**
     * Half of 15% of the display width, rounded, minus 2px. For a 1080px wide display, 0.15 × 1080
     * = 162, 162 / 2 = 81 and 81 − 2 = 79. The division is integer division.
     */
    public final int getSideMargin() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return Math.round(0.15f * point.x) / 2 - 2;
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. Bitmap.createBitmap
     * rejects a zero width or height, so the view must be laid out first. Drawing a view belongs
     * on the main thread, which the image pipelines below rely on.
     */
    public Bitmap captureCardBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // paint white strips over the left and right side margins
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Both white strips use the same side margin, so the left and right edges of the capture
        // are covered evenly.
        int margin = getSideMargin();
        canvas.drawRect(0, 0, margin, view.getHeight(), paint);
        // The right strip ends at the view's own right edge (the canvas starts at its left edge).
        canvas.drawRect(view.getWidth() - margin, 0, view.getWidth(), view.getHeight(), paint);
        return bitmap;
    }

    /**
     * Sends the palette itself only when its inspired ID is "0" and the activity type is 3; in
     * every other case a copy is sent. On success the server's result is merged back into the
     * original bean, so the list item reflects the save, and the favourite button is switched on.
     */
    public void saveEditedPalette(PaletteBean p) {
        PaletteBean palette = p;
        if (!p.getInspiredID().equals("0") || activityType != 3) {
            palette = p.copy();
        }

        app.getAppComponent().getPaletteManager().savePaletteRemote(palette, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PaletteBean>() {
                    @Override
                    public void onSuccess(PaletteBean updatedPalette) {
                        p.update(updatedPalette);
                        onPaletteUpdated();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Builds a JSON object with one member named after the palette, holding its colors in the
     * current color mode, and a "describe" member holding its content. In mode 1 with the hex
     * setting off, the first character of each color string is dropped, so "#112233" would become
     * "112233". Modes 2 to 4 convert each color with ColorUtils. A null color list, or a mode
     * outside 1 to 4, leaves the array empty.
     */
    public final String buildPaletteJson(PaletteBean p) {
        JsonObject jsonObject = new JsonObject();
        JsonArray colors = new JsonArray();
        switch (colorMode) {
            case 1:
                if (p.getColors() != null) {
                    for (String hexColor : p.getColors()) {
                        if (!app.getAppComponent().getSettings().isHexEnabled()) {
                            hexColor = hexColor.substring(1);
                        }
                        colors.add(hexColor);
                    }
                }
                break;
            case 2:
                if (p.getColors() != null) {
                    for (String hexColor : p.getColors()) {
                        colors.add(ColorUtils.toRgbValue(hexColor));
                    }
                }
                break;
            case 3:
                if (p.getColors() != null) {
                    for (String hexColor : p.getColors()) {
                        colors.add(ColorUtils.toHsbValue(hexColor));
                    }
                }
                break;
            case 4:
                if (p.getColors() != null) {
                    for (String hexColor : p.getColors()) {
                        colors.add(ColorUtils.toCmykValue(hexColor));
                    }
                }
                break;
            default:
                break;
        }

        // The palette name is used as a key. A name equal to describeKey would be replaced by the
        // description member added next.
        jsonObject.add(p.getName(), colors);
        jsonObject.add(describeKey, new JsonPrimitive(p.getRealContent()));

        // The serialized form is pretty-printed.
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
        return json;
    }

    /**
     * Adds "#" in front of the text when the hex setting is on; otherwise returns the text
     * unchanged.
     */
    public final String formatHexColor(String hexColor) {
        // prefix "#" when the setting asks for it
        if (app.getAppComponent().getSettings().isHexEnabled()) {
            return String.format("#%s", hexColor);
        }
        return hexColor;
    }

    /**
     * Registers onKeyboardHeightChanged with the soft-input listener; onCreate calls this before
     * initViews.
     */
    public final void watchKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardHeightChanged);
    }

    /**
     * The favourites list shown for activity type 3. It is rebuilt from the palette manager's
     * current palettes each time it is called.
     */
    public final List<PaletteBean> loadFavouritePalettes() {
        return ColorCardUtils.toList(app.getAppComponent().getPaletteManager().getCurrentPalettes());
    }

    /**
     * Calls the palette manager's deletePaletteRemote with false and the bean. On success it
     * clears the bean's identifiers on the main thread; errors are only logged. The subscription
     * is not added to disposables.
     */
    public void insertPalette(PaletteBean p) {
        MyApplication.getInstance().getAppComponent().getPaletteManager().deletePaletteRemote(false, p).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((id) -> {
                    clearPaletteIdForInsert(p, id);
                }).subscribe((id) -> {
                }, (e) -> LogUtils.i(e));
    }

    /**
     * Sets the local ID to 0, the category to the default category and the server ID to an empty
     * string, on the same bean object that the adapter holds.
     */
    private void clearPaletteIdForInsert(PaletteBean p, Integer id) throws Exception {
        p.setID(Long.valueOf(0));
        p.setCategoryID(app.getAppComponent().getPaletteManager().getDefaultCategoryId());
        p.setServerId("");
    }

    /**
     * Calls deletePaletteByInspiredId with the bean's inspired ID and false. On success it resets
     * the identifiers the same way as insertPalette; errors are only logged.
     */
    public void fetchInspiredPalette(PaletteBean p) {
        MyApplication.getInstance().getAppComponent().getPaletteManager().deletePaletteByInspiredId(p.getInspiredID(), false).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((id) -> {
                    clearPaletteIdForFetch(p, id);
                }).subscribe((id) -> {
                }, (e) -> LogUtils.i(e));
    }

    private void clearPaletteIdForFetch(PaletteBean p, Integer id) throws Exception {
        p.setID(Long.valueOf(0));
        p.setCategoryID(app.getAppComponent().getPaletteManager().getDefaultCategoryId());
        p.setServerId("");
    }

    /**
     * Does nothing if no palette is centered. A palette whose inspired ID is "0" goes to
     * insertPalette when the activity type is 2, 3 or 4; any other palette or type goes to
     * fetchInspiredPalette.
     */
    public final void addPaletteToFavourite() {
        PaletteBean p = adapter.getItemOrNull(recyclerView.getCurrentItem());
        if (p == null) return;
        if (p.getInspiredID().equals("0") && (activityType == 3 || activityType == 4 || activityType == 2)) {
            insertPalette(adapter.getItemOrNull(recyclerView.getCurrentItem()));
        } else if (activityType == 2) {
            fetchInspiredPalette(p);
        } else {
            fetchInspiredPalette(p);
        }
    }

    public final void saveRenamedPalette() {
        // Clearing focus first ends editing in the name field before its text is read.
        imageColorCardName.clearFocus();
        String newName = imageColorCardName.getText().toString();
        // An empty name is rejected with a toast. A name equal to the current real name returns
        // without sending a request.
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.showShort(R.string.color_card_name_empty);
            return;
        }
        PaletteBean p = adapter.getItemOrNull(recyclerView.getCurrentItem());
        PaletteBean palette = p.copy();
        if (newName.equals(p.getRealName())) return;
        palette.setName(newName);
        palette.setNameZH(newName);

        app.getAppComponent().getPaletteManager().updatePaletteWithCheck(palette).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                        adapter.notifyItemChanged(recyclerView.getCurrentItem());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        adapter.notifyItemChanged(recyclerView.getCurrentItem());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * A true argument shares a capture file at once, without asking for permission. A false
     * argument asks for read and write storage permission with request code 4 and saves to the
     * gallery once it is granted; a denial does nothing.
     */
    public final void shareImageWithPermission(boolean save) {
        if (save) {
            showLoading();
            shareImageFile();
        } else {
            PermissionBuilder.with(this).setTitle(R.string.app_setting_dialog_title)
                    .setMessage(R.string.activity_color_card_permission_describe)
                    .setRationale(R.string.activity_color_card_permission_describe)
                    .setPermissions(4, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    })
                    .request(new PermissionHandler.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showLoading();
                            saveImageToGallery();
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
        }
    }

    public final void shareColorCardOnline(PaletteBean colorCard) {
        // Only palettes with source type 6, 2 or 3 may be shared online; any other type shows the
        // limit toast and stops before loading starts.
        if (colorCard.getSourceType() == 6 || colorCard.getSourceType() == 2 || colorCard.getSourceType() == 3) {
        } else {
            ToastUtils.showShort(getString(R.string.share_color_card_today_palette_type_limit));
            return;
        }

        showLoading();

        // Sends the real name, the color list serialized to a JSON string, and the real content.
        // The loading indicator is hidden in both the success and the error callback.
        new ShareColorCardCall(app).share(new ShareColorCardRequest(colorCard.getRealName(), GsonHelper.getGson().toJson(colorCard.getColors()), colorCard.getRealContent()))
                .subscribe((response) -> {
                    onShareSuccess(response);
                }, this::onShareError);
    }

    private void onShareSuccess(BaseResponseBean response) throws Exception {
        hideLoading();
        ToastUtils.showShort(getString(R.string.share_color_card_today_success));
    }

    private void onShareError(Throwable error) throws Exception {
        hideLoading();
        // An ApiException shows its own message; any other error shows the generic failure text.
        if (error instanceof ApiException) {
            ToastUtils.showShort(error.getMessage());
        } else {
            ToastUtils.showShort(getString(R.string.share_color_card_today_failure));
        }
    }

    /**
     * Removal results come through the event bus; this posts the removal to the UI thread because
     * it touches the adapter and views.
     */
    public final void removeCurrentPaletteOnUi() {
        runOnUiThread(this::removeCurrentPalette);
    }

    public final void shareImageFile() {
        // There is no subscribeOn, so the capture and file save run on the thread that subscribes,
        // which is the main thread when called from the share dialog. observeOn moves later steps
        // to the io scheduler, the path is delayed by 300ms and then delivered on the main thread,
        // where it is shared as a File.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Bitmap bitmap = captureCardBitmap(llContent);
                emitter.onNext(ScreenshotSaver.saveBitmap(ColorCardActivity.this, bitmap, false, false));
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io())
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String bg) {
                        hideLoading();
                        getUiHelper().shareImageFile(new File(bg));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pipeline as shareImageFile but with different flags to saveBitmap, and nothing is
     * shared afterwards. The loading indicator is hidden on success and on error.
     */
    public final void saveImageToGallery() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Bitmap bitmap = captureCardBitmap(llContent);
                emitter.onNext(ScreenshotSaver.saveBitmap(ColorCardActivity.this, bitmap, true, true));
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io())
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String bg) {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes all five value texts from color slots 0 to 4 of the palette and sets the mode icon. A
     * mode outside 1 to 4 leaves the texts and the icon unchanged.
     */
    public final void updateColorValueText(PaletteBean p) {
        switch (colorMode) {
            case 1:
                switchColorValueTextType.setImageResource(R.drawable.icon_hex);
                tvColor0.setText(ColorUtils.toHexText(p.getColor(0)));
                tvColor1.setText(ColorUtils.toHexText(p.getColor(1)));
                tvColor2.setText(ColorUtils.toHexText(p.getColor(2)));
                tvColor3.setText(ColorUtils.toHexText(p.getColor(3)));
                tvColor4.setText(ColorUtils.toHexText(p.getColor(4)));
                break;
            case 2:
                switchColorValueTextType.setImageResource(R.drawable.icon_color_mode_rgb);
                tvColor0.setText(ColorUtils.toRgbText(p.getColor(0)));
                tvColor1.setText(ColorUtils.toRgbText(p.getColor(1)));
                tvColor2.setText(ColorUtils.toRgbText(p.getColor(2)));
                tvColor3.setText(ColorUtils.toRgbText(p.getColor(3)));
                tvColor4.setText(ColorUtils.toRgbText(p.getColor(4)));
                break;
            case 3:
                switchColorValueTextType.setImageResource(R.drawable.icon_color_mode_hsb);
                tvColor0.setText(ColorUtils.toHsbText(p.getColor(0)));
                tvColor1.setText(ColorUtils.toHsbText(p.getColor(1)));
                tvColor2.setText(ColorUtils.toHsbText(p.getColor(2)));
                tvColor3.setText(ColorUtils.toHsbText(p.getColor(3)));
                tvColor4.setText(ColorUtils.toHsbText(p.getColor(4)));
                break;
            case 4:
                switchColorValueTextType.setImageResource(R.drawable.icon_color_mode_cmyk);
                tvColor0.setText(ColorUtils.toCmykText(p.getColor(0)));
                tvColor1.setText(ColorUtils.toCmykText(p.getColor(1)));
                tvColor2.setText(ColorUtils.toCmykText(p.getColor(2)));
                tvColor3.setText(ColorUtils.toCmykText(p.getColor(3)));
                tvColor4.setText(ColorUtils.toCmykText(p.getColor(4)));
                break;
            default:
                break;
        }
    }

    /**
     * Called from the save callback; posting to the UI thread keeps the view change on the main
     * thread.
     */
    public void onPaletteUpdated() {
        runOnUiThread(this::setFavouriteOn);
    }

    private void setFavouriteOn() {
        sIvBotLeft.switchOn();
    }

    /**
     * Reads the color mode before the adapter is built so the first bind formats values correctly.
     * The limit flag, activity type and start index come from the intent, with defaults false, 1
     * and 0.
     */
    public final void initViews() {

        updateNameVisibility();

        colorMode = app.getAppComponent().getSettings().getColorMode();

        Intent intent = getIntent();
        limited = intent.getBooleanExtra("TO_COLOR_CARD_ACTIVITY_LIMIT", false);

        activityType = intent.getIntExtra("ACTIVITY_TYPE", 1);
        int selectedPaletteIndex = intent.getIntExtra("TO_COLOR_CARD_ACTIVITY_DATA_INDEX", 0);


        if (activityType == 3) {
            palettes = loadFavouritePalettes();
        } else {
            // Types other than 3 read the list that DataCache holds under ColorCardData at
            // "KEY_COLOR_CARD"; onDestroy removes that entry.
            palettes = (List<PaletteBean>) DataCache.getInstance().with(ColorCardData.class).get("KEY_COLOR_CARD");
        }

        adapter = new ColorCardAdapter(app, getSupportFragmentManager(), new ColorCardAdapter.Config(app, activityType));

        recyclerView.setAdapter(adapter);

        // The list must be set before scrollToPosition, so the start index refers to a loaded
        // item.
        adapter.setList(palettes);

        recyclerView.scrollToPosition(selectedPaletteIndex);
        recyclerView.setItemTransitionTimeMillis(200);
        // Cards away from the center are scaled down to 87% as they move, with a 200ms transition
        // between items.
        recyclerView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.87f)
                .build());

        recyclerView.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            onItemChanged(viewHolder, adapterPosition);
        });

        adapter.setImageColorCardClickListener((holder, p, isClickOnImage) -> {
            onCardItemClick(holder, p, isClickOnImage);
        });

        // The off image is always the plain heart. The on image is a trash icon for types 3 and 4,
        // where the button removes the card, and the selected heart otherwise.
        sIvBotLeft.setOffImageID(R.drawable.icon_heart_default);
        if (activityType == 3 || activityType == 4) {
            sIvBotLeft.setOnImageID(R.drawable.icon_trash);
        } else {
            sIvBotLeft.setOnImageID(R.drawable.icon_heart_selected);
        }

        imageColorCardName.setOnEditorActionListener((v, actionId, event) -> isEnterKeyEvent(v, actionId, event));

        // Posted so it runs after layout, when colorView0 has a window position and the root
        // layout has measured sizes.
        colorView0.post(() -> showColorSquareTip());

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The top name field is shown only when the app's mode is 1 and is removed from layout
     * otherwise.
     */
    public final void updateNameVisibility() {
        if (imageColorCardName != null) {
            if (app.getMode() == 1) {
                imageColorCardName.setVisibility(View.VISIBLE);
            } else {
                imageColorCardName.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The dialog and its listener are created once. Each tap dispatches the chosen item's type to
     * handleShareOption and then dismisses the dialog.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareSelectDialog();
            shareDialog.setItemClickListener((baseQuickAdapter, view, i) -> {
                handleShareOption(((ShareDialog.ShareItem) baseQuickAdapter.getItem(i)).type);
                shareDialog.dismiss();
            });
        }
        shareDialog.show(getSupportFragmentManager(), "shareSelectDialog");
    }

    /**
     * Type 1 passes colors 0, 2 and 4, so the palette must have at least five colors. Types 2 and
     * 6 pass 1 with the palette's share data. Type 3 shares its JSON text. Type 4 copies
     * buildPaletteJson output and toasts. Type 5 starts the permission-gated gallery save. Type 7
     * shares online. Any other type is ignored.
     */
    public final void handleShareOption(int type) {
        switch (type) {
            case 1:
                PaletteBean p = adapter.getItemOrNull(recyclerView.getCurrentItem());
                if (p != null) {
                    List<String> colors = p.getColors();
                    getUiHelper().shareToQianJi(colors.get(0), colors.get(2), colors.get(4));
                }

                break;
            case 2:
                PaletteBean toShare1 = adapter.getItemOrNull(recyclerView.getCurrentItem());
                if (toShare1 != null)
                    getUiHelper().shareToColorClock(1, toShare1.getSharePaletteData());
                break;
            case 3:
                PaletteBean toShare4 = adapter.getItemOrNull(recyclerView.getCurrentItem());
                if (toShare4 != null)
                    getUiHelper().shareText(toShare4.getSharePaletteDataJson());
                break;
            case 4:
                PaletteBean copyPalette = adapter.getItemOrNull(recyclerView.getCurrentItem());
                if (copyPalette != null)
                    ColorCardUtils.copyToClipboard(this, "colors", buildPaletteJson(copyPalette), getString(R.string.copied_to_the_clipboard));
                break;
            case 5:
                shareImageWithPermission(false);
                break;
            case 6:
                PaletteBean s = adapter.getItemOrNull(recyclerView.getCurrentItem());
                if (s != null)
                    getUiHelper().shareToDialogWidget(1, s.getSharePaletteData());
                break;
            case 7:
                PaletteBean toShare3 = adapter.getItemOrNull(recyclerView.getCurrentItem());
                if (toShare3 != null)
                    shareColorCardOnline(toShare3);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the edit page with the centered palette and the current activity type, or shows an
     * error toast when no palette is centered.
     */
    public final void editPalette() {
        PaletteBean p = adapter.getItemOrNull(recyclerView.getCurrentItem());
        if (p != null) {
            getUiHelper().openEditColorCardPage(p, activityType);
        } else {
            ToastUtils.showShort(R.string.activity_color_card_get_palette_data_error);
        }
    }

    /**
     * Needs a non-empty image path whose bitmap loads and passes isValidBitmap. Otherwise it shows
     * the missing-image toast. It then opens the photo page with 3 and the palette.
     */
    public final void editImagePalette() {

        PaletteBean p = adapter.getItemOrNull(recyclerView.getCurrentItem());
        if (p != null && !TextUtils.isEmpty(p.getImgPath())) {
            Bitmap bitmap = ScreenshotSaver.loadBitmap(this, Uri.parse(p.getImgPath()));
            if (!ColorCardUtils.isValidBitmap(bitmap)) {
                ToastUtils.showShort(R.string.image_resource_no_exist);
                return;
            }

            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < p.getColors().size(); i++) {
                colors.add(ColorUtils.parseColor(p.getColor(i)));
            }

            getUiHelper().openPhotoPage(3, p);
        } else {
            ToastUtils.showShort(R.string.image_resource_no_exist);
        }
    }

    /**
     * A confirmed delete runs the same path as addPaletteToFavourite for the centered palette.
     */
    private void onDeleteConfirmed(View view, YesNoDialogFragment dialog) {
        addPaletteToFavourite();
    }

    /**
     * Fills the controls around the carousel from the palette passed in. The photo-edit icon is
     * shown only for type 3 when the centered item has an image path.
     */
    public final void bindPalette(PaletteBean p) {
        PaletteBean currentPaletteBean = adapter.getItemOrNull(recyclerView.getCurrentItem());

        if (ivPhotoEdit != null) {
            if (activityType == 3 && currentPaletteBean != null && !TextUtils.isEmpty(currentPaletteBean.getImgPath())) {
                ivPhotoEdit.setVisibility(View.VISIBLE);
            } else {
                ivPhotoEdit.setVisibility(View.GONE);
            }
        }

        imageColorCardName.setText(p.getRealName());

        if (colorView0 != null && colorView1 != null && colorView2 != null && colorView3 != null && colorView4 != null) {
            colorView0.setColor(p.getColor(0));
            colorView1.setColor(p.getColor(1));
            colorView2.setColor(p.getColor(2));
            colorView3.setColor(p.getColor(3));
            colorView4.setColor(p.getColor(4));

            // The block animation runs only on API 21 (Lollipop) and above; on older versions the
            // colors are set without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                new ViewAnimator()
                        .target(colorView0)
                        .start();
                new ViewAnimator()
                        .target(colorView1)
                        .start();
                new ViewAnimator()
                        .target(colorView2)
                        .start();
                new ViewAnimator()
                        .target(colorView3)
                        .start();
                new ViewAnimator()
                        .target(colorView4)
                        .start();
            }
        }

        updateColorValueText(p);

        // Type 3 always shows the trash icon. Other types switch the button on or off depending on
        // whether the palette manager already holds this palette.
        if (activityType == 3) {
            if (sIvBotLeft != null) {
                sIvBotLeft.setImageResource(R.drawable.icon_trash);
            }
        } else {
            if (sIvBotLeft != null) {

                if (app.getAppComponent().getPaletteManager().hasPalette(p)) {
                    LogUtils.i(p.getNameZH(), p.getName());
                    sIvBotLeft.switchOn();
                } else {
                    sIvBotLeft.switchOff();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshColorCardType(RefreshColorCardTypeEvent event) {
        // Rebinds every card so a change of card type is shown at once.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUserBeanEvent(RefreshUserEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSyncDataResultEvent(PaletteSyncEvent event) {
        // After a sync, type 3 reloads the favourites list. Types 2 and 4 look up each item by ID
        // and merge in the stored version, keeping their own list. Type 1 ignores the event.
        if (activityType == 3) {
            palettes = loadFavouritePalettes();
            adapter.setList(palettes);
        } else if (activityType == 4 || activityType == 2) {
            for (PaletteBean p : adapter.getData()) {
                PaletteBean updatedPalette = app.getAppComponent().getPaletteManager().getPaletteById(p.getID());
                if (updatedPalette != null) {
                    p.edit(updatedPalette);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateFavouritePalette(OperationResult event) {
        // Code 1 means the centered card should be removed. Any other code reloads the favourites
        // for type 3 and, when the result reports success, scrolls back to the first card.
        if (event.code == 1) {
            removeCurrentPaletteOnUi();
        } else {
            if (activityType == 3) {
                adapter.setList(loadFavouritePalettes());
                if (event.isSuccess()) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar helper is applied before super.onCreate. initViews uses the bound views,
        // so it runs after setContentView.
        new StatusBarHelper(getWindow()).apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_card);
        watchKeyboard();
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending save, rename or image work so no callback reaches the destroyed
        // activity; the shared palette list is then removed from DataCache.
        disposables.dispose();
        DataCache.getInstance().remove(ColorCardData.class);
    }

    public boolean useButterKnife() {
        return true;
    }

}
