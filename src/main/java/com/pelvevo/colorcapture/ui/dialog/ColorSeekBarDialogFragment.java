/*
 * Shows a bottom-anchored dialog for editing one color through hue, saturation and value seek
 * bars, a hex text field, random and reset buttons, and a four-column grid of analogous swatches.
 * show(int, FragmentManager) stores the starting color in defaultBean. onViewCreated then runs
 * setupTopTools, which builds the swatch adapter, wires the seek bars and hex field, and applies a
 * copy of defaultBean as currentBean. Each color change ends in applyColor, which repaints the hex
 * field, rebuilds the swatches, may notify colorChangeListener, and syncs the seek bars. On
 * dismissal, dismissListener receives defaultBean and the saved flag.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.EditColorCardColorSeekBarBean;
import com.pelvevo.colorcapture.ui.view.ColorSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BaseDialogFragment;
import unnamed.ColorCardUtils;
import unnamed.ColorSchemeGenerator;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ColorSeekBarDialogFragment extends BaseDialogFragment {
    @BindView(R.id.cur_color_view)
    public EditText curColorView;
    @BindView(R.id.color_seek_bar1)
    public ColorSeekBar colorSeekBarHue;
    @BindView(R.id.color_seek_bar2)
    public ColorSeekBar colorSeekBarSat;
    @BindView(R.id.color_seek_bar3)
    public ColorSeekBar colorSeekBarVal;
    @BindView(R.id.top_tools)
    public FixedHeightRecyclerView topTools;
    @BindView(R.id.iv_random)
    public ImageView ivRandom;

    /**
     * Starting color set by show(int, ...). Reset and setup apply copies of it, so later in-place
     * edits of currentBean leave it unchanged. It must be set before onViewCreated, because
     * setupTopTools copies it.
     */
    public EditColorCardColorSeekBarBean defaultBean;

    /**
     * Color being edited. setHue, setSaturation, setValue, setColorAndNotify and randomizeColor
     * mutate it in place, while setColor replaces the reference.
     */
    public EditColorCardColorSeekBarBean currentBean;

    /**
     * Called from applyColor only when fromSeekBars is true. Every caller here passes true except
     * the initial apply in setupTopTools, so the starting color is not reported.
     */
    public ColorChangeListener colorChangeListener;

    public DismissListener dismissListener;
    public ProgressListener hueListener;
    public ProgressListener satListener;
    public ProgressListener valListener;
    /**
     * True only after the save button is pressed. setupTopTools resets it to false, and onDismiss
     * passes it on.
     */
    public boolean saved;
    /**
     * Cleared just before applyColor sets the hex text itself, so the TextWatcher skips that one
     * change. onTextChanged sets it back to true after every change.
     */
    public boolean textUpdateEnabled = true;

    public ColorSwatchAdapter colorAdapter;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                // The dialog window only exists once the dialog is created, so the fullscreen flag
                // is applied here instead of in onCreate.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void show(int color, androidx.fragment.app.FragmentManager fm) {
        // The bean is built with 0 as its first argument, while swatches built in setupAnalogous
        // use 1 upward.
        defaultBean = new EditColorCardColorSeekBarBean(0, color);
        show(fm, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hsv, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        super.onViewCreated(inflater, container, savedInstanceState, rootView);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down on the dialog body commits what was typed in the hex field.
                // Returning false lets the touch continue to normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    commitHexInput();
                }
                return false;
            }
        });
        setupTopTools();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // is done in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ColorSeekBarDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        com.blankj.utilcode.util.LogUtils.i("onDismiss");
        if (dismissListener != null) {
            // Passes the starting color and whether save was pressed. The caller must read the
            // saved flag to tell a save from a close.
            dismissListener.onDismissed(defaultBean, saved);
        }
    }

    @OnClick({R.id.btn_random, R.id.btn_reset, R.id.btn_close, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_random:
                randomizeColor();
                break;
            case R.id.btn_reset:
                resetColor();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.iv_save:
                saved = true;
                dismiss();
                break;
        }
    }

    public final void randomizeColor() {
        // Hue falls in [0, 360), while saturation and value fall in [0, 1). setColor then
        // refreshes every view and notifies the listener.
        float hue = (float) (Math.random() * 360);
        float sat = (float) (Math.random());
        float val = (float) (Math.random());
        currentBean.setHSV(hue, sat, val);
        setColor(currentBean);
    }

    public final void setColor(EditColorCardColorSeekBarBean colorCardClickBean) {
        applyColor(colorCardClickBean, true, true);
    }

    /**
     * fromSeekBars decides whether colorChangeListener hears about the change. fromViews decides
     * whether the hex text is rewritten. For example, applyTypedHex passes fromViews false, so the
     * text the user is typing is not replaced mid-edit. The swatch list is regenerated around the
     * new color on every call.
     */
    public final void applyColor(EditColorCardColorSeekBarBean colorCardClickBean, boolean fromSeekBars, boolean fromViews) {
        currentBean = colorCardClickBean;
        curColorView.setBackgroundColor(colorCardClickBean.color);
        colorAdapter.setList(setupAnalogous(currentBean.color));
        if (fromViews) {
            textUpdateEnabled = false; // prevent textwatcher update causing loop
            curColorView.setText(currentBean.colorHex);
        }
        // Black or white text is chosen from the color's lightness, so the hex stays readable on
        // its own background.
        if (ColorUtils.isLight(currentBean.color))
            curColorView.setTextColor(Color.BLACK);
        else
            curColorView.setTextColor(Color.WHITE);
        if (colorChangeListener != null && fromSeekBars) {
            colorChangeListener.onColorChanged(currentBean);
        }
        // The seek bars are synced last, from the final state of currentBean.
        refreshSeekBars();
    }

    public final void refreshSeekBars() {
        // Hue progress is divided by the bar's scale field, while saturation and value go in as
        // stored in the bean. Each bar then receives the full HSV triple.
        colorSeekBarHue.setProgress(currentBean.hue / colorSeekBarHue.scale);
        colorSeekBarSat.setProgress(currentBean.sat);
        colorSeekBarVal.setProgress(currentBean.val);
        colorSeekBarHue.setHsv(currentBean.hue, currentBean.sat, currentBean.val, true);
        colorSeekBarSat.setHsv(currentBean.hue, currentBean.sat, currentBean.val, true);
        colorSeekBarVal.setHsv(currentBean.hue, currentBean.sat, currentBean.val, true);
        colorSeekBarHue.invalidate();
        colorSeekBarSat.invalidate();
        colorSeekBarVal.invalidate();
    }

    public final void resetColor() {
        // A copy is applied, so later in-place edits of currentBean cannot alter defaultBean.
        setColor(defaultBean.copy());
    }

    public final void commitHexInput() {
        // Acts only when there is an activity and the screen is landscape. It hides the keyboard,
        // makes the root view clickable and focusable so focus can leave the field, then parses
        // the field's text.
        if (getActivity() != null && ScreenUtils.isLandscape()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null & getView() != null) {
                imm.hideSoftInputFromWindow(curColorView.getWindowToken(), 0);
                getView().setClickable(true);
                getView().setFocusable(true);
                getView().setFocusableInTouchMode(true);
                applyHexInput(curColorView.getText().toString());
            }
        }
    }

    public final void setupTopTools() {
        // Order matters here. The adapter must exist before the final applyColor, because
        // applyColor calls colorAdapter.setList. That last call passes fromSeekBars false, so the
        // initial color fills the hex field without notifying the listener.
        saved = false;
        colorAdapter = new ColorSwatchAdapter();
        // Swatches are laid out four per row.
        topTools.setLayoutManagerWrapper(new FixedHeightRecyclerView.GridLayoutManagerWrapper(getContext(), 4));
        topTools.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Swap the tapped swatch with the current color
                EditColorCardColorSeekBarBean bean = colorAdapter.getItem(position);
                colorAdapter.getData().set(position, currentBean);
                // setColor makes the tapped swatch the current color, notifies the listener and
                // rebuilds the swatches around it.
                setColor(bean);
                colorAdapter.notifyItemChanged(position);
            }
        });
        setupSeekBars();
        setupHexInput();
        applyColor(defaultBean.copy(), false, true);
    }

    public final void setupSeekBars() {
        colorSeekBarHue.setType(1);
        colorSeekBarSat.setType(2);
        colorSeekBarVal.setType(3);
        // Each bar's integer value is routed to its own handler below.
        colorSeekBarHue.setValueChangeListener(this::onHueChanged);
        colorSeekBarSat.setValueChangeListener(this::onSaturationChanged);
        colorSeekBarVal.setValueChangeListener(this::onValueChanged);
    }

    public final void setupHexInput() {
        // The first filter accepts an inserted chunk only if it is hex digits, optionally after a
        // leading '#'. Typing "g" returns "", so the character is dropped, while pasting "#1A2B3C"
        // passes. A deletion has an empty source, which fails the regex and returns "", so the
        // deletion still happens. LengthFilter(7) caps the text at '#' plus six digits.
        curColorView.setFilters(
                new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                com.blankj.utilcode.util.LogUtils.i(source);
                                String subContent = source.toString();
                                if (subContent.indexOf("#") == 0 && subContent.length() > 1) {
                                    subContent = subContent.substring(1);
                                }
                                String regex = "^[a-fA-F0-9]+$";
                                if (Pattern.matches(regex, subContent)) {
                                    return source;
                                }
                                return "";
                            }
                        },
                        new InputFilter.LengthFilter(7)
                });
        curColorView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Commits on the Send or Done IME action, or on a hardware Enter key-down.
                // Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String inputStr = v.getText().toString();
                    applyHexInput(inputStr);
                    return true;
                }
                return false;
            }
        });

        curColorView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                com.blankj.utilcode.util.LogUtils.i(s);
                // Only user edits reach applyTypedHex. Resetting the flag after every change means
                // only the one setText from applyColor is skipped.
                if (textUpdateEnabled) applyTypedHex(s.toString());
                textUpdateEnabled = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        curColorView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus == curColorView) {
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        // When the hex field gains focus, the dialog's decor view is moved to the
                        // field's Y offset minus 50.
                        getDialog().getWindow().getDecorView().setY(curColorView.getY() - 50);
                    }
                }
            }
        });
    }

    public final void applyHexInput(String inputStr) {
        // Empty input falls back to the current hex. After any leading '#' is stripped, the digits
        // are left-padded with zeros to six and '#' is put back. For example, "#abc" becomes
        // "abc", then "000abc", then "#000abc".
        if (TextUtils.isEmpty(inputStr)) inputStr = currentBean.colorHex;
        StringBuilder subContent;
        if (inputStr.indexOf("#") == 0 && inputStr.length() > 1) {
            subContent = new StringBuilder(inputStr.substring(1));
        } else {
            subContent = new StringBuilder(inputStr);
        }
        int size = 6 - subContent.length();
        for (int i = 0; i < size; i++) {
            subContent.insert(0, "0");
        }
        subContent.insert(0, "#");
        try {
            int c = ColorUtils.parseColor(subContent.toString());
            curColorView.setText(subContent.toString());
            // fromViews is false because the field was just set to the padded text above.
            setColorAndNotify(c, false);
        } catch (IllegalArgumentException e) {
            // On a parse failure, the exception message is shown and the field is restored to the
            // current hex.
            ToastUtils.showShort(e.getMessage());
            curColorView.setText(currentBean.colorHex);
        }
    }

    public final void applyTypedHex(String inputStr) {
        if (!inputStr.startsWith("#")) {
            inputStr = "#" + inputStr;
        }
        // Applied live while typing, but only once exactly six characters follow '#'. For example,
        // "12ab" becomes "#12ab", which has length 5 and is ignored. A parse failure is only
        // logged.
        if (inputStr.length() == 7) {
            if (ColorCardUtils.isValidHex(inputStr.substring(1))) {
                try {
                    setColorAndNotify(ColorUtils.parseColor(inputStr), false);
                } catch (IllegalArgumentException e) {
                    com.blankj.utilcode.util.LogUtils.i(e);
                }
            }
        }
    }

    private void onHueChanged(int hue) {
        com.blankj.utilcode.util.LogUtils.i(hue);
        setHue(hue);
        // The progress listener runs after currentBean is updated and receives the raw bar value.
        // Hue is passed as-is, unlike saturation and value.
        if (hueListener != null) hueListener.onProgressChanged(hue, currentBean);
    }

    public final void setHue(float hue) {
        // The hue, saturation and value setters all mutate currentBean and then do a full apply
        // with notification and a hex text rewrite.
        currentBean.setHue(hue);
        applyColor(currentBean, true, true);
    }

    private void onSaturationChanged(int progress) {
        // Integer progress is turned into a fraction, so 45 becomes 0.45. The value handler below
        // does the same.
        setSaturation(progress * 1f / 100);
        if (satListener != null) satListener.onProgressChanged(progress, currentBean);
    }

    public final void setSaturation(float saturation) {
        currentBean.setSat(saturation);
        applyColor(currentBean, true, true);
    }

    private void onValueChanged(int progress) {
        setValue(progress * 1f / 100);
        if (valListener != null) valListener.onProgressChanged(progress, currentBean);
    }

    public final void setValue(float value) {
        currentBean.setVal(value);
        applyColor(currentBean, true, true);
    }

    public final void setColorAndNotify(int color, boolean fromViews) {
        // Always notifies colorChangeListener. Both callers here pass fromViews false, so the hex
        // text is left as typed.
        currentBean.setColor(color);
        applyColor(currentBean, true, fromViews);
    }

    public final List<EditColorCardColorSeekBarBean> setupAnalogous(int color) {
        List<EditColorCardColorSeekBarBean> list = new ArrayList<>();
        // Each generated color is wrapped in a bean numbered from 1. A null result gives an empty
        // list, which clears the swatch grid.
        int[] colorList = ColorSchemeGenerator.generate(color, ColorSchemeGenerator.SchemeType.ColorSchemeAnalogous);
        if (colorList != null) {
            for (int i = 0; i < colorList.length; i++) {
                list.add(new EditColorCardColorSeekBarBean(i + 1, colorList[i]));
            }
        }
        return list;
    }

    public void setOnColorChangeListener(ColorChangeListener l) {
        colorChangeListener = l;
    }

    public void setOnDismissListener(DismissListener l) {
        dismissListener = l;
    }

    public void setOnProgressListenerHue(ProgressListener l) {
        hueListener = l;
    }

    public void setOnProgressListenerSat(ProgressListener l) {
        satListener = l;
    }

    public void setOnProgressListenerVal(ProgressListener l) {
        valListener = l;
    }

    public interface ColorChangeListener {
        void onColorChanged(EditColorCardColorSeekBarBean colorCardClickBean);
    }

    public interface DismissListener {
        void onDismissed(EditColorCardColorSeekBarBean currentBean, boolean saved);
    }

    public interface ProgressListener {
        void onProgressChanged(int progress, EditColorCardColorSeekBarBean colorCardClickBean);
    }


    /**
     * Binds only the background of item_view to each bean's color.
     */
    public static class ColorSwatchAdapter extends BaseQuickAdapter<EditColorCardColorSeekBarBean, BaseViewHolder> {

        public ColorSwatchAdapter() {
            super(R.layout.item_color_seek_bar_dialog);
        }

        @Override
        public void convert(BaseViewHolder helper, EditColorCardColorSeekBarBean item) {
            helper.setBackgroundColor(R.id.item_view, item.color);
        }
    }


}
