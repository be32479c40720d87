/*
 * Builds a color card from the view_color_card layout. The card has a title shown in one of three
 * text views, a description that is either read-only text or an editable field, a row of color
 * swatches, a divider and tinted icons. The constructor inflates the layout, binds its child views
 * through ButterKnife, reads the ColorCard styleable, sizes the content views for the current
 * orientation and wires enter-key handling on the title field. Callers then style the card through
 * the setters: each title setter leaves exactly one title view visible, and the content setters
 * switch between the text and input views.
 */
package com.pelvevo.colorcapture.ui.view.colorcard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ScrollEditText;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import unnamed.ColorCardUtils;

public class ColorCard extends LinearLayout {
    public Context context;

    /**
     * Whether tvContent scrolls on its own; updateScrolling applies it, and both
     * updateContentWidth and setContentScrolling call that method.
     */
    public boolean contentScrolling = false;

    @BindView(R.id.card_view_layout)
    public View cardViewLayout;
    @BindView(R.id.view_color_top)
    public View viewColorTop;
    @BindView(R.id.view_color0)
    public View viewColor0;
    @BindView(R.id.view_color1)
    public View viewColor1;
    @BindView(R.id.view_color2)
    public View viewColor2;
    @BindView(R.id.view_color3)
    public View viewColor3;
    @BindView(R.id.view_color4)
    public View viewColor4;
    @BindView(R.id.view_divide)
    public View viewDivide;
    @BindView(R.id.ll_background)
    public LinearLayout llBackground;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_btn)
    public LinearLayout llBtn;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.input_content)
    public ScrollEditText inputContent;
    @BindView(R.id.auto_fit_tv_card_name)
    public TextView autoCardName;
    @BindView(R.id.normal_card_name)
    public TextView tvCardName;
    @BindView(R.id.input_card_name)
    public EditText inputCardName;
    @BindView(R.id.iv_quote)
    public ImageView ivQuote;
    @BindView(R.id.iv_right)
    public SwitchImageView ivRight;
    @BindView(R.id.iv_left)
    public SwitchImageView sIvLeft;

    public ColorCard(Context context) {
        this(context, null);
    }

    public ColorCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this.context = context;
        // Inflates with this card as parent so the layout's children become the card's children;
        // binding must follow before any bound field is used.
        View view = LinearLayout.inflate(context, R.layout.view_color_card, this);
        // Fills every @BindView field from the inflated tree; the steps below use llBtn,
        // tvContent, inputContent and inputCardName, so they must come after this line.
        ButterKnife.bind(this, view);

        // Reads attributes from the XML tag and the given default style attribute; the array is
        // recycled once the loop has read it.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.ColorCard, defStyleAttr, 0);
        for (int i = 0; i < ta.getIndexCount(); i++) {
            // the first ColorCard attribute hides the button row
            if (ta.getIndex(i) == 0) {
                // The loop only visits attributes that are present, so any value for that
                // attribute, even false, hides the row.
                llBtn.setVisibility(GONE);
            }
        }
        ta.recycle();

        // The widths come from the orientation at construction time; after an orientation change
        // these public methods have to be called again.
        updateContentWidth();
        updateInputWidth();

        // Returning true for an Enter key event consumes it, so the hardware Enter key never
        // reaches the name field; IME actions arriving with a null event return false and keep
        // their default handling.
        inputCardName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 监听回车键键盘事件
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Gives inputContent new WRAP_CONTENT params whose width is the ColorCardUtils card width for
     * the current orientation plus one; any earlier margins or weight are replaced along with
     * them.
     */
    public final void updateInputWidth() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (!ScreenUtils.isPortrait()) {
            params.width = ColorCardUtils.getHorizontalCardWidth() + 1;
        } else {
            params.width = ColorCardUtils.getVerticalCardWidth() + 1;
        }
        inputContent.setLayoutParams(params);
    }

    /**
     * Same width rule as updateInputWidth, applied to tvContent, after which the current scrolling
     * setting is applied again.
     */
    public final void updateContentWidth() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (!ScreenUtils.isPortrait()) {
            params.width = ColorCardUtils.getHorizontalCardWidth() + 1;
        } else {
            params.width = ColorCardUtils.getVerticalCardWidth() + 1;
        }
        tvContent.setLayoutParams(params);
        updateScrolling();
    }

    /**
     * Swaps the read-only text for the editable field; nothing in this class swaps them back.
     */
    public void showInputContent() {
        tvContent.setVisibility(GONE);
        inputContent.setVisibility(VISIBLE);
    }

    public final void updateScrolling() {
        // Guards calls made before binding has filled the field or after unbind has cleared it.
        if (tvContent != null) {
            if (contentScrolling) {
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvContent.setVerticalScrollBarEnabled(true);
            } else {
                // Turning scrolling off only hides the scroll bar; a movement method set earlier
                // stays on the view.
                tvContent.setVerticalScrollBarEnabled(false);
            }
        }
    }

    public View getCardViewLayout() {
        return cardViewLayout;
    }

    public ImageView getIvQuote() {
        return ivQuote;
    }

    public SwitchImageView getLeftBtn() {
        return sIvLeft;
    }

    public LinearLayout getLlBackground() {
        return llBackground;
    }

    public LinearLayout getLlBtn() {
        return llBtn;
    }

    public LinearLayout getLlContent() {
        return llContent;
    }

    public SwitchImageView getRightBtn() {
        return ivRight;
    }

    public TextView getTvCardName() {
        return tvCardName;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public View getViewColor0() {
        return viewColor0;
    }

    public View getViewColor1() {
        return viewColor1;
    }

    public View getViewColor2() {
        return viewColor2;
    }

    public View getViewColor3() {
        return viewColor3;
    }

    public View getViewColor4() {
        return viewColor4;
    }

    public View getViewColorTop() {
        return viewColorTop;
    }

    public View getViewDivide() {
        return viewDivide;
    }

    /**
     * All three title setters follow one rule: the view written to becomes the only visible one of
     * inputCardName, autoCardName and tvCardName.
     */
    public void setAutoCardName(String name) {
        autoCardName.setText(name);

        inputCardName.setVisibility(GONE);
        autoCardName.setVisibility(VISIBLE);
        tvCardName.setVisibility(GONE);
    }

    /**
     * Colors all three title views, so the color survives a later switch between them.
     */
    public void setCardNameColor(int color) {
        inputCardName.setTextColor(color);
        autoCardName.setTextColor(color);
        tvCardName.setTextColor(color);
    }

    /**
     * Null or empty content shows the default description string instead of a blank card.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(getResources().getString(R.string.default_color_card_describe));
        } else {
            tvContent.setText(content);
        }
    }

    public void setContentColor(int color) {
        // Colors the background container; text color is set separately through
        // setContentTextColor.
        llBackground.setBackgroundColor(color);
    }

    public void setContentScrolling(boolean contentScrolling) {
        this.contentScrolling = contentScrolling;
        updateScrolling();
    }

    /**
     * Applied to both content views so that switching with showInputContent keeps the color.
     */
    public void setContentTextColor(int color) {
        tvContent.setTextColor(color);
        inputContent.setTextColor(color);
    }

    public void setDivideColor(int color) {
        viewDivide.setBackgroundColor(color);
    }

    public void setInputCardName(String name) {
        inputCardName.setText(name);

        inputCardName.setVisibility(VISIBLE);
        autoCardName.setVisibility(GONE);
        tvCardName.setVisibility(GONE);
    }

    /**
     * Shows the input view first, then writes to it; null or empty text falls back to the default
     * description, so the field starts with that text rather than empty.
     */
    public void setInputContent(String content) {
        showInputContent();
        if (TextUtils.isEmpty(content)) {
            inputContent.setText(getResources().getString(R.string.default_color_card_describe));
        } else {
            inputContent.setText(content);
        }
    }

    public void setIvQuoteColor(int color) {
        // The image tint setter exists only from API 21; on older devices the call is skipped and
        // the icon keeps its own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivQuote.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    public void setIvRightColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivRight.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    public void setSIvLeftColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sIvLeft.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    public void setTvCardName(String name) {
        tvCardName.setText(name);

        inputCardName.setVisibility(GONE);
        autoCardName.setVisibility(GONE);
        tvCardName.setVisibility(VISIBLE);
    }

    public void setViewColor0Color(int color) {
        // Swatches are colored through a background tint, which keeps the shape of their
        // background drawable; below API 21 they stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColor0.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void setViewColor1Color(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColor1.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void setViewColor2Color(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColor2.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void setViewColor3Color(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColor3.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void setViewColor4Color(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColor4.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void setViewColorTopColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewColorTop.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
