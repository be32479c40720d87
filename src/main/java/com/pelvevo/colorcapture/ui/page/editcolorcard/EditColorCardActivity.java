/*
 * Edits a five-color palette card. It reads the palette and a scene type from the launching
 * intent, shows the colors in a draggable grid, and recolors the card preview to follow the grid
 * order. Reordering or randomizing the colors goes through markChanged, which reapplies the colors
 * and sets edited. save then uses the scene type, edited, and whether the name or text changed to
 * show a toast, overwrite the palette, or create a new one. Random colors use up lock-manager
 * uses, and the save and update requests run asynchronously, with their subscriptions collected in
 * disposables and disposed in onDestroy.
 */
package com.pelvevo.colorcapture.ui.page.editcolorcard;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lz.base.ui.view.BubbleLayout;
import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.EditColorButtonBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;
import com.pelvevo.colorcapture.ui.view.BubbleTextView;
import com.pelvevo.colorcapture.ui.view.EditColorCardRandomTypeView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.SizeUtils;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import unnamed.PaletteFactory;
import unnamed.OperationResult;
import unnamed.RefreshUserEvent;
import unnamed.ResultObserver;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SuffixUtils;
import unnamed.ColorUtils;

public class EditColorCardActivity extends BaseActivity {
    /**
     * 标题背景区
     */
    @BindView(R.id.view_top_stripe)
    public View             viewTopStripe;
    /**
     * 跟随色值变换的名称, 用于编辑
     */
    @BindView(R.id.et_card_name)
    public EditText         etCardName;
    /**
     * 背景区
     */
    @BindView(R.id.ll_background)
    public LinearLayout     llBackground;
    /**
     * 引号
     */
    @BindView(R.id.iv_quote)
    public ImageView        ivQuote;
    /**
     * 分隔线
     */
    @BindView(R.id.view_divide)
    public View             viewDivide;
    /**
     * 内容
     */
    @BindView(R.id.content)
    public EditText         content;
    /**
     * 关闭按钮
     */
    @BindView(R.id.iv_close)
    public ImageView        ivClose;
    //保存按钮
    @BindView(R.id.iv_save)
    public ImageView        ivSave;
    //随机方案按钮
    @BindView(R.id.iv_random)
    public ImageView        ivRandom;
    /**
     * Shows the remaining random-color uses for non-VIP users; initView, onRandomButtonClick and
     * handleRefreshUserInfo switch it with imgLock.
     */
    @BindView(R.id.lock_time)
    public TextView         lockTime;
    /**
     * 锁图片
     */
    @BindView(R.id.img_lock)
    public ImageView        imgLock;
    /**
     * 随机类型
     */
    @BindView(R.id.random_type)
    public TextView         randomType;
    /**
     * 色卡List
     */
    @BindView(R.id.color_list_layout)
    public FixedHeightRecyclerView colorListLayout;
    /**
     * 待编辑的色卡
     */
    public PaletteBean             palette;
    /**
     * 通过传递进来的type, 区分属于什么样的场景: 如默认色卡, 我的色卡
     */
    public int                     activityType;
    /**
     * 色卡颜色list
     */
    public EditColorCardAdapter    colorAdapter;
    /**
     * 内容保存提示框
     */
    public YesNoDialogFragment     saveDialog;
    /**
     * Set by the first touch on the description field; saveRandomPalette then keeps the typed text
     * instead of building one from the color names.
     */
    public boolean                 contentTouched = false;
    /**
     * Set by the first touch on the name field; once true, color-name changes from the adapter no
     * longer overwrite the card name.
     */
    public boolean                 nameTouched    = false;
    /**
     * 色卡颜色是否被修改
     */
    public boolean                 edited;
    /**
     * Holds every save and update subscription so onDestroy can dispose them all, which stops
     * their callbacks from reaching a destroyed activity.
     */
    public CompositeDisposable     disposables    = new CompositeDisposable();
    /**
     * 明确标记长按拖动功能的气泡
     */
    public BubbleTextView          tipBubble;
    /**
     * 是否展示了拖动提示的气泡
     */
    public boolean                 bubbleShown;
    /**
     * Built lazily by getRandomTypePopup on first use and reused after that.
     */
    public BasePopupView           randomTypePopup;
    /**
     * Content of the random-type popup; its type is read by applyRandomColors, and 0 selects
     * applyPalette instead of randomizeColors.
     */
    public EditColorCardRandomTypeView randomTypeView;

    /**
     * 在色卡列表上方显示长按拖动排序的提示气泡
     */
    private void showDragTip() {
        // Shown at most once per screen, and never again once a drag has started, because
        // onItemDragStart records that in settings.
        if (bubbleShown || app.getAppComponent().getSettings().isDragTipShown()) {
            return;
        }
        // Only the y position from the window is used, to place the bubble just above the list.
        int[] locations = new int[2];
        colorListLayout.getLocationInWindow(locations);
        tipBubble = new BubbleTextView(this);
        tipBubble.setTextContent(getString(R.string.long_press_and_drag_to_reorder_colors));
        tipBubble.setLook(BubbleLayout.Look.BOTTOM);
        tipBubble.measure(getRootLayout().getMeasuredWidth(), getRootLayout().getMeasuredHeight());
        ConstraintLayout.LayoutParams
                params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the bubble over the list: a list 1000 px wide and a bubble 400 px wide give an
        // offset of 300. A bubble wider than the list gives a negative value, which is clamped to
        // 0.
        int width = (colorListLayout.getMeasuredWidth() - tipBubble.getMeasuredWidth()) / 2;
        if (width < 0) {
            width = 0;
        }
        tipBubble.setTranslationX(width);
        // The extra 5 dp moves the bubble down so its arrow overlaps the top edge of the list a
        // little.
        tipBubble.setTranslationY(locations[1] - tipBubble.getMeasuredHeight() + SizeUtils.dp2px(5.0F));
        // Centers the arrow under the bubble's middle.
        tipBubble.setLookPosition(tipBubble.getMeasuredWidth() / 2 - tipBubble.getLookWidth() / 2);
        getRootLayout().addView(tipBubble, params);
        bubbleShown = true;
    }

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_color_card);
        // initView reads the bound view fields, so it has to run after setContentView.
        initView();
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so pending save or update results cannot call finish or
        // show toasts after destruction.
        disposables.dispose();
        super.onDestroy();
    }

    public final void initView() {
        // 初始化色卡信息
        palette = (PaletteBean) getIntent().getSerializableExtra("TO_EDIT_COLOR_CARD_ACTIVITY");
        // Type 5 takes the random-palette paths in save and in the name listener; types 1, 3 and 4
        // choose the save flow in save.
        activityType = getIntent().getIntExtra("ACTIVITY_TYPE", 0);
        // 是否展示生成次数
        if (app.getAppComponent().getAccountManager().isVip()) {
            // VIP不显示次数
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.GONE);
        } else if (!app.getAppComponent().getAccountManager().isVip() && app.getAppComponent().getLockManager().canUseLock()) {
            //非vip, 直接展示可用次数
            lockTime.setVisibility(View.VISIBLE);
            imgLock.setVisibility(View.GONE);
            lockTime.setText(String.valueOf(app.getAppComponent().getLockManager().getRemainingTimes()));
        } else if (!app.getAppComponent().getAccountManager().isVip() && !app.getAppComponent().getLockManager().canUseLock()) {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.VISIBLE);
        }
        // 拦截回车事件
        etCardName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so the card name cannot get a line break. IME actions
                // that arrive without a key event are passed through.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // 初始化色卡名
        etCardName.setText(palette.getRealName());
        //设置描述字
        if (TextUtils.isEmpty(palette.getContent())) {
            content.setText(getString(R.string.activity_edit_color_card_card_describe));
        } else {
            content.setText(palette.getContent());
        }
        // Must come before applyColorTheme, which reads colors from colorAdapter, and that adapter
        // is only created here.
        setupColorList();
        setupSaveDialog();
        // 使用色板中的颜色设置UI界面
        applyColorTheme();
        setupRandomType();
        setupTouchListeners();
        // Posted so the bubble is measured and placed after the list has been laid out; before
        // that its location and width would be zero.
        colorListLayout.post(() -> this.showDragTip());
    }

    public boolean isBackEnabled() {
        return true;
    }

    /**
     * 初始化色卡颜色列表
     */
    public final void setupColorList() {
        // One grid row of five cells holds the palette's five colors, read by index 0 to 4.
        colorListLayout.setLayoutManagerWrapper(new FixedHeightRecyclerView.GridLayoutManagerWrapper(this, 5));
        List<EditColorButtonBean> datas = new ArrayList<>();
        datas.add(new EditColorButtonBean(ColorUtils.parseColor(palette.getColor(0)), true));
        datas.add(new EditColorButtonBean(ColorUtils.parseColor(palette.getColor(1)), true));
        datas.add(new EditColorButtonBean(ColorUtils.parseColor(palette.getColor(2)), true));
        datas.add(new EditColorButtonBean(ColorUtils.parseColor(palette.getColor(3)), true));
        datas.add(new EditColorButtonBean(ColorUtils.parseColor(palette.getColor(4)), true));
        colorAdapter = new EditColorCardAdapter(this, datas);
        colorAdapter.getDraggableModule().setDragEnabled(true);
        colorListLayout.setAdapter(colorAdapter);
        // 设置颜色名称变化监听
        colorAdapter.setNameChangeListener(new EditColorCardAdapter.OnNameChangeListener() {
            @Override
            public void onNameChanged(String newName) {
                // The card name follows the adapter's reported color name only in scene 5, and
                // only until the user touches the name field.
                if (!nameTouched && activityType == 5) {
                    etCardName.setText(newName);
                }
            }
        });
        colorAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Starting a drag counts as having learned the gesture, so showDragTip is skipped
                // from then on.
                app.getAppComponent().getSettings().setDragTipShown();
                // Shrinks the dragged cell, and onItemDragEnd restores it to full size.
                viewHolder.itemView.animate().scaleX(0.85f).scaleY(0.96f).setDuration(120).start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source,
                                         int from,
                                         RecyclerView.ViewHolder target,
                                         int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                // A reorder changes which color drives which part of the preview, so the theme is
                // reapplied and the card counts as edited.
                markChanged();
            }
        });
    }

    public final void setupTouchListeners() {
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the field and normal editing goes on;
                // the flag is only recorded.
                contentTouched = true;
                return false;
            }
        });
        etCardName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                nameTouched = true;
                return false;
            }
        });
        colorListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Removes the drag-tip bubble on any touch of the list. Only the view is removed,
                // and bubbleShown is left unchanged.
                if (tipBubble != null && bubbleShown) {
                    getRootLayout().removeView(tipBubble);
                }
                return false;
            }
        });
    }

    public final void setupRandomType() {
        // When a random type is chosen, it updates the label, the popup's current type and the
        // repository's current type, then closes the popup if it is open.
        randomTypeView = new EditColorCardRandomTypeView(this, (adapter, view, position) -> {
            EditColorCardRandomTypeView.TypeItem item = (EditColorCardRandomTypeView.TypeItem) adapter.getItem(position);
            if (item != null) {
                randomType.setText(item.text);
                randomTypeView.setType(item.value);
                app.getAppComponent().getRandomColorRepository().setCurrentType(item.value);
                if (getRandomTypePopup() != null && getRandomTypePopup().isShow()) {
                    getRandomTypePopup().dismiss();
                }
            }
        });
        // Starts from the repository's current type, so the choice stays the same across screens
        // that read the same repository.
        randomTypeView.setType(app.getAppComponent().getRandomColorRepository().getCurrentType());
        this.randomType.setText(app.getAppComponent().getRandomColorRepository().getCurrentTypeName());
    }

    /**
     * 标记发生变化
     */
    public void markChanged() {
        // Recolors first, then sets edited, which save uses to decide between overwriting and
        // creating a new palette.
        applyColorTheme();
        edited = true;
    }

    /**
     * 使用色板中的颜色设置UI界面
     */
    public final void applyColorTheme() {
        // 根据不同颜色背景区取色
        if (llBackground != null) {
            // Position decides the role: item 0 is the background, 1 the top stripe, 2 the name
            // text and divider, 3 the quote tint, and 4 the description text. Reordering the grid
            // therefore moves colors between these roles.
            llBackground.setBackgroundColor(colorAdapter.getItem(0).getColor());
        }
        if (viewTopStripe != null) {
            viewTopStripe.setBackgroundColor(colorAdapter.getItem(1).getColor());
        }
        // 卡片名
        if (etCardName != null) {
            etCardName.setTextColor(colorAdapter.getItem(2).getColor());
        }
        if (viewDivide != null) {
            viewDivide.setBackgroundColor(colorAdapter.getItem(2).getColor());
        }
        // 引号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ivQuote != null) {
                ivQuote.setImageTintList(ColorStateList.valueOf(colorAdapter.getItem(3).getColor()));
            }
        }
        // 描述字
        if (content != null) {
            content.setTextColor(colorAdapter.getItem(4).getColor());
        }
    }

    public final boolean isContentLengthValid(String content) {
        // 140 characters pass and 141 fail; on failure the toast here is the only feedback the
        // callers give.
        if (content.length() > 140) {
            ToastUtils.showShort(R.string.color_card_content_length_max_toast);
            return false;
        }
        return true;
    }

    public final boolean isNameLengthValid(String name) {
        // 40 characters pass and 41 fail, and a toast is shown on failure.
        if (name.length() > 40) {
            ToastUtils.showShort(R.string.color_name_length_max_toast);
            return false;
        }
        return true;
    }

    @OnClick({R.id.iv_close, R.id.iv_save, R.id.iv_random, R.id.random_type})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_save:
                save();
                break;
            case R.id.iv_random:
                onRandomButtonClick();
                break;
            case R.id.random_type:
                // The popup is created on first click; it is null only if randomTypeView was never
                // set.
                if (this.getRandomTypePopup() != null) {
                    this.getRandomTypePopup().show();
                }
                break;
        }
    }

    /**
     * 处理随机按钮点击逻辑
     */
    public final void onRandomButtonClick() {
        // A usable lock applies new colors, uses up one use and refreshes the shown count.
        // Otherwise the count is swapped for the lock icon and the pro pay page opens.
        if (app.getAppComponent().getLockManager().canUseLock()) {
            applyRandomColors();
            app.getAppComponent().getLockManager().consumeLock();
            lockTime.setText(String.valueOf(app.getAppComponent().getLockManager().getRemainingTimes()));
        } else {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.VISIBLE);
            getUiHelper().openProPayPage(6);
        }
    }

    /**
     * 套用随机色板
     */
    public final void applyRandomColors() {
        // Type 0 calls the adapter's applyPalette; any other type is passed to randomizeColors.
        if (randomTypeView.getType() == 0) {
            colorAdapter.applyPalette();
        } else {
            colorAdapter.randomizeColors(randomTypeView.getType());
        }
        markChanged();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUserInfo(RefreshUserEvent userEvent) {
        // Only hides the lock views when the user has become VIP; nothing is shown again when VIP
        // is lost.
        if (app.getAppComponent().getAccountManager().isVip()) {
            lockTime.setVisibility(View.GONE);
            imgLock.setVisibility(View.GONE);
        }

    }

    public final void save() {
        // Nothing is saved unless checkLogin passes.
        if (!app.getAppComponent().getAccountManager().checkLogin(getSupportFragmentManager())) {
            return;
        }
        String name = etCardName.getText().toString();
        String content = this.content.getText().toString();
        // Decision example: in scene 1 with colors edited and the name unchanged, saveAsCopy runs;
        // if the name was changed, saveAsNew runs. In scenes 3 and 4, edited colors show the
        // overwrite-or-new dialog, and unedited colors with a changed name or text overwrite
        // directly. Any other scene type saves nothing.
        if (activityType == 5) {
            saveRandomPalette();
        } else {
            // 颜色未修改
            if (!edited) {
                // 名称与描述也未修改时提示用户
                if (name.equals(palette.getRealName()) && content.equals(palette.content)) {
                    ToastUtils.showShort(R.string.you_have_not_edit_this_palette);
                } else {
                    if (activityType == 3 || activityType == 4) {
                        updateExistingPalette();
                    } else if (activityType == 1) {
                        saveAsNew(name);
                    }
                }
            } else {
                if (activityType == 3 || activityType == 4) {
                    saveDialog.show(getSupportFragmentManager(), "ynDialog");
                } else if (activityType == 1) {
                    if (name.equals(palette.getRealName())) {
                        saveAsCopy();
                    } else {
                        saveAsNew(name);
                    }
                }
            }
        }
    }

    /**
     * 创建新的色卡
     *
     * @param nameZH                 中文名
     * @param nameUS                 英文名
     * @param content                描述字
     * @param colors                 色板中所有颜色
     * @param withPostfixAndTimestamp 为false时, 名称会追加后缀
     */
    public void createPalette(String nameZH, String nameUS, String content, List<String> colors, boolean withPostfixAndTimestamp) {
        //名称后缀
        String postfix = SuffixUtils.getNameSuffix();
        // Example: saveAsCopy passes false, so both the localized names get SuffixUtils' name
        // suffix; every other caller passes true and the names stay as given.
        if (!withPostfixAndTimestamp) {
            nameZH = nameZH + postfix;
            nameUS = nameUS + postfix;
        }
        //实例化色卡
        PaletteBean bean = PaletteFactory.create("0", 1L, nameZH, nameUS, content, 3, colors);
        //执行创建
        MyApplication.getInstance().getAppComponent().getPaletteManager().savePalette(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<PaletteBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added so onDestroy can cancel a save that is still pending.
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaletteBean paletteBean) {
                //通知刷新色卡列表
                EventBus.getDefault().post(new OperationResult(0, true));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to toString when the exception has no localized message, so the toast
                // is never empty.
                ToastUtils.showShort(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 随机色板专用保存
     */
    public final void saveRandomPalette() {
        List<String> colors = colorAdapter.getColorHexList();
        String name = etCardName.getText().toString();
        if (!isNameLengthValid(name)) {
            return;
        }
        // When the text was never touched in scene 5, the description is built from the color
        // names and the length check is skipped.
        if (!contentTouched && activityType == 5) {
            String content = buildRandomPaletteName();
            createPalette(name, name, content, colors, true);
            return;
        }
        String content = this.content.getText().toString();
        if (!isContentLengthValid(content)) {
            return;
        }
        createPalette(name, name, content, colors, true);
    }

    /**
     * 初始化保存提示框
     */
    public final void setupSaveDialog() {
        saveDialog = new YesNoDialogFragment.Builder().setTitle(getResources().getText(R.string.save_this_palette)
                .toString())
                .setYesText(getResources().getText(R.string.save).toString())
                .setNoText(getResources().getText(R.string.save_as_a_new_palette).toString())
                .build();
        // The dialog stays open after either button, so both actions run while it is still
        // showing.
        saveDialog.setDismissOnClick(false);
        saveDialog.setYesListener((view, dialog) -> onOverwriteConfirmed(view, dialog));
        saveDialog.setNoListener((view, dialog) -> onSaveAsNewConfirmed(view, dialog));
    }

    private void onOverwriteConfirmed(View view, YesNoDialogFragment dialog) {
        updateExistingPalette();
    }

    private void onSaveAsNewConfirmed(View view, YesNoDialogFragment dialog) {
        String inputName = etCardName.getText().toString();
        // Keeping the original name on "save as new" makes a suffixed default-named copy, while a
        // changed name creates a palette with that name.
        if (inputName.equals(palette.getRealName())) {
            saveAsCopy();
        } else {
            saveAsNew(inputName);
        }
    }

    /**
     * 修改色卡
     */
    public final void updateExistingPalette() {
        // Edits go to the copy, so the held palette is not changed by this method. A failed length
        // check returns without sending any update.
        PaletteBean bean = palette.copy();
        bean.setColors(colorAdapter.getColorHexList());
        String name = etCardName.getText().toString();
        if (!isNameLengthValid(name)) {
            return;
        }
        bean.setNameZH(name);
        bean.setName(name);
        String content = this.content.getText().toString();
        if (!isContentLengthValid(content)) {
            return;
        }
        bean.setCustomContent(content);
        MyApplication.getInstance().getAppComponent().getPaletteManager().updatePaletteWithCheck(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                // On success the screen closes without posting the OperationResult that
                // createPalette sends.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void saveAsNew(String name) {
        List<String> colors = colorAdapter.getColorHexList();
        // Both checks run before anything is sent, and a failure only shows a toast from the
        // validator.
        if (!isNameLengthValid(name)) {
            return;
        }
        String content = this.content.getText().toString();
        if (!isContentLengthValid(content)) {
            return;
        }
        createPalette(name, name, content, colors, true);
    }

    public final void saveAsCopy() {
        List<String> colors = colorAdapter.getColorHexList();
        // Uses the resource default names rather than the typed name, so no name-length check is
        // needed; createPalette adds the suffix.
        String nameZH = getString(R.string.custome_color_selection_zh);
        String nameUS = getString(R.string.custome_color_selection);
        String content = this.content.getText().toString();
        if (!isContentLengthValid(content)) {
            return;
        }
        createPalette(nameZH, nameUS, content, colors, false);
    }

    /**
     * 获取随机方案弹窗
     *
     * @return popupView
     */
    public final BasePopupView getRandomTypePopup() {
        // Returns null only while both the popup and its content view are unset; once
        // randomTypeView exists, the popup is built once and anchored above the random-type label.
        if (randomTypePopup == null && randomTypeView == null) {
            return null;
        }
        if (randomTypePopup == null) {
            randomTypePopup = new XPopup.Builder(this).dismissOnTouchOutside(true)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                    .offsetY(-SizeUtils.dp2px(20.0F))
                    .atView(randomType)
                    .asCustom(randomTypeView);
        }
        return randomTypePopup;
    }

    /**
     * 构建随机色卡的描述字
     *
     * @return 色卡颜色名字 + 标识 + 后缀
     */
    public final String buildRandomPaletteName() {
        StringBuilder sbPaletteName = new StringBuilder();
        //以·作为分隔符, 拼接颜色名字
        for (int i = 0; i < colorAdapter.getItemCount(); i++) {
            // Example: names A, B, C, D, E become "A·B·C·D·E·", and deleting the last character
            // removes the trailing separator. The logo string and content suffix are then added.
            sbPaletteName.append(colorAdapter.getItem(i).getNameWithoutPrefix() + "·");
        }
        sbPaletteName.deleteCharAt(sbPaletteName.length() - 1);
        String content = sbPaletteName.toString() + getString(R.string.color_card_random_color_content_logo) + SuffixUtils.getContentSuffix();
        return content;
    }
}
