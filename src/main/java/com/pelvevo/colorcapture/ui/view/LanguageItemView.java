/*
 * A RelativeLayout that wraps an inflated language row with a name label and a tick icon. The
 * constructor sets the label from a styled string attribute when that string is not empty.
 * showTick and hideTick toggle the tick, and GONE also frees its space in the row.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;

import com.blankj.utilcode.util.StringUtils;

public class LanguageItemView extends RelativeLayout {

    public TextView nameView;
    public ImageView tickView;

    public LanguageItemView(Context context) {
        this(context, null);
    }

    public LanguageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching, so the two children are looked up on the row itself before
        // it is added as this layout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, this, false);
        nameView = (TextView) view.findViewById(R.id.name);
        tickView = (ImageView) view.findViewById(R.id.tick);
        addView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LanguageItemView, defStyleAttr, 0);
        String name = typedArray.getString(0);
        typedArray.recycle();
        // An absent attribute yields null, which isEmpty also treats as empty, so the label keeps
        // its layout text.
        if (!StringUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }

    public void hideTick() {
        tickView.setVisibility(GONE);
    }

    public void setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    public void showTick() {
        tickView.setVisibility(VISIBLE);
    }
}
