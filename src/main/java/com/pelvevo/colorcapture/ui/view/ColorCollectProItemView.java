/*
 * Presents a product option as a card with price, title and description text and an optional
 * outlined background. The constructor inflates the card, binds its views with ButterKnife, then
 * reads the three strings from the ColorCollectProItemView styled attributes and applies them.
 * Text setters ignore null or empty strings, so text already in the layout stays in place.
 * setBorder switches the outline drawable on or off.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;


public class ColorCollectProItemView extends RelativeLayout {

    public boolean border = false;

    @BindView(R.id.stroke_bg)
    public RelativeLayout strokeBg;
    @BindView(R.id.content_bg)
    public RelativeLayout contentBg;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.describe)
    public TextView describe;

    public ColorCollectProItemView(Context context) {
        this(context, null);
    }

    public ColorCollectProItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCollectProItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Lookups run by id inside contentView, so adding it before binding does not change what
        // is found.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_color_collect_pro, this, false);
        addView(contentView);

        ButterKnife.bind(this, contentView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorCollectProItemView, defStyleAttr, 0);
        // Read by index: 1 into the price, 2 into the title and 0 into the description. getString
        // gives null for an attribute not set in XML, and the setters below skip null.
        String priceText = typedArray.getString(1);
        String titleText = typedArray.getString(2);
        String describeText = typedArray.getString(0);
        typedArray.recycle();

        setPrice(priceText);
        setTitle(titleText);
        setDescribe(describeText);
    }

    /**
     * Goes through the string overload, so an empty resource string also leaves the text
     * unchanged.
     */
    public void setDescribe(int resId) {
        setDescribe(getResources().getString(resId));
    }

    public void setDescribe(String describe) {
        if(!TextUtils.isEmpty(describe))
            this.describe.setText(describe);
    }

    public void setPrice(int resId) {
        setPrice(getResources().getString(resId));
    }

    public void setPrice(String price) {
        if(!TextUtils.isEmpty(price))
            this.price.setText(price);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title))
            this.title.setText(title);
    }

    /**
     * The outline goes only on strokeBg; passing false sets its background to null, removing any
     * background the layout gave it.
     */
    public void setBorder(boolean border) {
        this.border = border;

        if(border){
            strokeBg.setBackground(getResources().getDrawable(R.drawable.color_collect_pro_item_bg_stroke));
        }else {
            strokeBg.setBackground(null);
        }

    }
}
