/*
 * A row showing one color as a ColorBall next to its hex text. color and hex are kept together:
 * setColor derives the hex from the int, and setHex parses the int from the string. Both setters
 * then push the pair to the views through updateViews.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;

import unnamed.ColorUtils;

public class ShareCircleColorItemView extends RelativeLayout {
    @BindView(R.id.color_ball)
    public ColorBall colorBall;
    @BindView(R.id.tv_hex)
    public TextView tvHex;

    public int color;

    public String hex;

    public ShareCircleColorItemView(Context context) {
        this(context, null);
    }

    public ShareCircleColorItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareCircleColorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Black is the starting pair, so the views show a consistent color before any setter is
        // called.
        hex = "#000000";
        color = Color.BLACK;

        // Inflated with no parent, so the root's layout_ attributes are not applied; addView gives
        // it default params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_share_circle_color_item, null);
        addView(view);
        // The fields are bound only here, after construction has begun, which is why updateViews
        // checks them for null.
        ButterKnife.bind(this, view);
        updateViews();
    }

    public final void updateViews() {
        // Each view is updated only if binding has filled it.
        if (colorBall != null)
            colorBall.setColor(color);
        if (tvHex != null)
            tvHex.setText(hex);
    }

    public void setColor(int color) {
        this.color = color;
        // Recomputes the text from the int, so the label never goes stale after a color change.
        this.hex = ColorUtils.toHex(color);
        updateViews();
    }

    public void setHex(String hex) {
        // Null or empty input leaves both color and hex as they were.
        if (TextUtils.isEmpty(hex))
            return;
        this.hex = hex;
        this.color = ColorUtils.parseColor(hex);
        updateViews();
    }
}
