/*
 * Compound card view that inflates a fixed layout into itself and keeps references to its color
 * swatches, texts, icons and save row. Getters expose these views so callers can fill in colors
 * and content. During construction it reads its styleable attributes, sizes the content text to a
 * card width picked by the app language, and sets a formatted resource string.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import unnamed.ColorCardUtils;

public class ColorCard extends LinearLayout {
    private Context context;

    private View viewColorTop;
    private View viewColor0;
    private View viewColor1;
    private View viewColor2;
    private View viewColor3;
    private View viewColor4;
    LinearLayout llBackground;
    LinearLayout llContent;
    LinearLayout llBtn;
    TextView tvCardName;
    TextView tvContent;
    SwitchImageView sIvLeft;
    ImageView ivRight;
    ImageView ivQuote;
    private View viewDivide;

    /**
     * Runs once from the three-argument constructor, which the other two chain into, so every
     * instance is set up the same way.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Inflating with this card as root attaches the layout's views to the card, which is why
        // the findViewById calls below find them on the card itself.
        inflate(this.context, R.layout.view_color_card, this);
        viewColorTop = findViewById(R.id.view_color_top);
        viewColor0 = findViewById(R.id.view_color0);
        viewColor1 = findViewById(R.id.view_color1);
        viewColor2 = findViewById(R.id.view_color2);
        viewColor3 = findViewById(R.id.view_color3);
        viewColor4 = findViewById(R.id.view_color4);
        llBackground = findViewById(R.id.ll_white_background);
        llContent = findViewById(R.id.ll_content);
        llBtn = findViewById(R.id.ll_save);
        tvCardName = findViewById(R.id.tv_card_name);
        ivQuote = findViewById(R.id.iv_quote);
        viewDivide = findViewById(R.id.view_divide);
        tvContent = findViewById(R.id.tv_content);
        sIvLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);

        // getIndexCount and getIndex cover only the attributes actually set, so the loop visits
        // just those.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorCard, defStyle, 0);
        for(int i =0; i<typedArray.getIndexCount(); i++){
            int attr = typedArray.getIndex(i);
            switch (attr){
                // the first attribute hides the save button
                case 0:
                    // The attribute's value is never read, so setting it at all hides the row.
                    llBtn.setVisibility(GONE);
                    break;
            }
        }
        // The TypedArray must be recycled once reading is done and must not be read after this
        // call.
        typedArray.recycle();
        setupContentText();
    }

    /**
     * Needs tvContent already found, which is why init calls it last.
     */
    private void setupContentText(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int width;
        // The Chinese-language setting gets the vertical card width, and any other setting gets
        // the horizontal one.
        if(MyApplication.getInstance().getSettings().isChineseLanguage()){
            width = ColorCardUtils.getVerticalCardWidth();
        }else{
            width = ColorCardUtils.getHorizontalCardWidth();
        }

        // One is added to the chosen width, so a width of 300 gives the text view 301.
        params.width = width+1;
        tvContent.setLayoutParams(params);

        Resources res = getResources();
        String text = res.getString(R.string.card_text5);
        // The raw resource text passes through ColorCardUtils.formatText before it is shown.
        tvContent.setText(ColorCardUtils.formatText(text));
    }

    public ColorCard(Context context) {
        this(context, null);
    }

    public ColorCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * These getters return the live child views, so changes made through them show on the card
     * directly.
     */
    public View getViewColorTop() {
        return viewColorTop;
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

    public View getViewDivide() {
        return viewDivide;
    }

    public LinearLayout getLlBackground() {
        return llBackground;
    }

    public LinearLayout getLlContent() {
        return llContent;
    }

    public LinearLayout getLlBtn() {
        return llBtn;
    }

    public TextView getTvCardName() {
        return tvCardName;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public ImageView getIvQuote() {
        return ivQuote;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public SwitchImageView getSIvLeft() {
        return sIvLeft;
    }

}
