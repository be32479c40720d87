/*
 * Builds an image color card from the view_color_card_img layout. The card has a picture area that
 * shows either an image or a gradient, five color squares, a name, and left and right buttons in a
 * bottom bar. The constructor inflates and binds the layout, then reads one boolean styleable
 * attribute that hides the bottom bar. showImage and showGradualColors toggle which of the two
 * picture views is visible, and setGradualColors switches to the gradient before handing it the
 * colors.
 */
package com.pelvevo.colorcapture.ui.view.colorcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.GradualColorView;
import com.pelvevo.colorcapture.ui.view.SquareBorderLayout;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;


public class ImageColorCard extends LinearLayout {
    public Context context;

    @BindView(R.id.card_view_layout)
    public SquareBorderLayout cardViewLayout;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.gradual_color_view)
    public GradualColorView gradualColorView;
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
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.iv_left)
    public SwitchImageView leftBtn;
    @BindView(R.id.iv_right)
    public SwitchImageView rightBtn;

    @BindView(R.id.color_square_layout)
    public LinearLayout colorSquareLayout;
    @BindView(R.id.bottom_btn_layout)
    public RelativeLayout bottomBtnLayout;

    public ImageColorCard(Context context) {
        this(context, null);
    }

    public ImageColorCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageColorCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Inflating with this card as parent adds the layout's children to it, so binding can find
        // them under the returned view.
        View view = LinearLayout.inflate(context, R.layout.view_color_card_img, this);
        ButterKnife.bind(this, view);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageColorCard, defStyle, 0);
        // Reads index 0 of the ImageColorCard styleable; when the attribute is absent it defaults
        // to false and the bottom bar stays visible.
        boolean isHideBottomBtnLayout = ta.getBoolean(0, false);
        ta.recycle();
        // Visibility is set in both cases, so the attribute overrides whatever visibility the
        // layout file gives the bar.
        bottomBtnLayout.setVisibility(isHideBottomBtnLayout ? GONE : VISIBLE);
    }

    public void showGradualColors() {
        // INVISIBLE rather than GONE keeps the hidden view's space, so the picture area does not
        // change size when switching.
        image.setVisibility(INVISIBLE);
        gradualColorView.setVisibility(VISIBLE);
    }

    /**
     * Switches to the gradient view first, then hands it the colors exactly as given.
     */
    public void setGradualColors(int[] colors) {
        showGradualColors();
        gradualColorView.setColors(colors);
    }

    public void showImage() {
        image.setVisibility(VISIBLE);
        gradualColorView.setVisibility(INVISIBLE);
    }

    public RelativeLayout getBottomBtnLayout() {
        return bottomBtnLayout;
    }

    public SquareBorderLayout getCardViewLayout() {
        return cardViewLayout;
    }

    public LinearLayout getColorSquareLayout() {
        return colorSquareLayout;
    }

    public GradualColorView getGradualColorView() {
        return gradualColorView;
    }

    public ImageView getImage() {
        return image;
    }

    public SwitchImageView getLeftBtn() {
        return leftBtn;
    }

    public TextView getName() {
        return name;
    }

    public SwitchImageView getRightBtn() {
        return rightBtn;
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
    /**
     * Sets the text only; there is a single name view, so no visibility changes are needed.
     */
    public void setName(String text) {
        name.setText(text);
    }

    public void setViewColor0Color(int color) {
        // A plain background color replaces any background drawable that is not already a color,
        // and unlike a tint it works on every API level.
        viewColor0.setBackgroundColor(color);
    }

    public void setViewColor1Color(int color) {
        viewColor1.setBackgroundColor(color);
    }

    public void setViewColor2Color(int color) {
        viewColor2.setBackgroundColor(color);
    }

    public void setViewColor3Color(int color) {
        viewColor3.setBackgroundColor(color);
    }

    public void setViewColor4Color(int color) {
        viewColor4.setBackgroundColor(color);
    }

}
