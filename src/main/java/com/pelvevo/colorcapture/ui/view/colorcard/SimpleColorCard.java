/*
 * Builds its whole view tree in code: a vertical LinearLayout holding a 56dp row of five
 * equal-width colour views and, beneath it, a row of two 40dp SwitchImageView buttons around a
 * centred name. Callers fill it through the five colour setters and setName, and reach the buttons
 * and the colour row through the public fields or the getters.
 */
package com.pelvevo.colorcapture.ui.view.colorcard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

/**
 * The compact card of the list's simple mode: a strip of the five colours over a row with the
 * left button, the name and the right button.
 */
public class SimpleColorCard extends LinearLayout {
    public LinearLayout cardViewLayout;
    /**
     * Exactly five slots; each setViewColorNColor method writes one index, from 0 to 4.
     */
    public View[] colorViews = new View[5];
    public TextView name;
    public SwitchImageView leftBtn;
    public SwitchImageView rightBtn;

    public SimpleColorCard(Context context) {
        this(context, null);
    }

    public SimpleColorCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardViewLayout = new LinearLayout(context);
        for (int i = 0; i < colorViews.length; i++) {
            colorViews[i] = new View(context);
            // Width 0 with weight 1 splits the row evenly, so each colour takes a fifth of it.
            cardViewLayout.addView(colorViews[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(cardViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(56)));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int button = SizeUtils.dp2px(40);
        leftBtn = new SwitchImageView(context);
        rightBtn = new SwitchImageView(context);
        name = new TextView(context);
        name.setTextColor(Color.BLACK);
        // setTextSize with a bare number is in sp.
        name.setTextSize(14);
        name.setSingleLine();
        name.setGravity(Gravity.CENTER);
        bottom.addView(leftBtn, new LayoutParams(button, button));
        // Width 0 with weight 1 gives the name all the space left between the two fixed-size
        // buttons.
        bottom.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(rightBtn, new LayoutParams(button, button));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewColor0Color(int color) {
        colorViews[0].setBackgroundColor(color);
    }

    public void setViewColor1Color(int color) {
        colorViews[1].setBackgroundColor(color);
    }

    public void setViewColor2Color(int color) {
        colorViews[2].setBackgroundColor(color);
    }

    public void setViewColor3Color(int color) {
        colorViews[3].setBackgroundColor(color);
    }

    public void setViewColor4Color(int color) {
        colorViews[4].setBackgroundColor(color);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public SwitchImageView getLeftBtn() {
        return leftBtn;
    }

    public SwitchImageView getRightBtn() {
        return rightBtn;
    }

    public LinearLayout getCardViewLayout() {
        return cardViewLayout;
    }
}
