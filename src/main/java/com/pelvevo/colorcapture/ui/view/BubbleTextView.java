/*
 * A bubble container from BubbleLayout that holds one TextView. The text, size and colour come
 * from styled attributes, and setters change both the stored field and the view.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelvevo.colorcapture.R;
import android.widget.TextView;

import com.lz.base.ui.view.BubbleLayout;


/**
 * 显示文字的气泡
 */

public class BubbleTextView extends BubbleLayout {

    public TextView textView;
    public String text;
    public int textSize;
    public int textColor;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads attributes by position in the styleable array. Defaults are no text, size 0 (which
        // keeps the TextView's default) and black.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView, defStyleAttr, -1);
        text = array.getString(1);
        textSize = array.getInteger(2, 0);
        textColor = array.getColor(0, Color.BLACK);
        array.recycle();

        textView = new TextView(context);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // A size of 0 or less leaves the TextView's own size. TextView.setTextSize(float) takes sp
        // units.
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        textView.setTextColor(textColor);
        addView(textView);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The null check covers calls made before the constructor has created the text view.
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    public void setTextContent(String text) {
        this.text = text;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }
}
