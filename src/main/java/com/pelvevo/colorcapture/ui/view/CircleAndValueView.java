/*
 * Shows a color as a circle beside its hex text. The constructor inflates a row layout and binds
 * its circle and text views with ButterKnife. It then reads the starting color from the
 * CircleAndValueView styled attribute, falling back to black, and applies it to both views.
 * setColor later repaints both views from a new value.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.animation.CircleView;

import unnamed.ColorUtils;

public class CircleAndValueView extends RelativeLayout {

    @BindView(R.id.circle)
    public CircleView circleView;
    @BindView(R.id.color_value)
    public TextView colorValue;

    public int color;

    public CircleAndValueView(Context context) {
        this(context, null);
    }

    public CircleAndValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAndValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot false, so this RelativeLayout generates the layout params
        // while the row is added explicitly by addView at the end.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_share_style_horizontal_list_item, this, false);

        // Binding has to come before the attribute read, because circleView and colorValue are
        // used right after it. Lookups run inside the inflated row, which is not yet attached.
        ButterKnife.bind(this, contentView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleAndValueView, defStyleAttr, 0);
        // attribute index 0 holds the displayed color
        color =typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        circleView.setColor(color);

        colorValue.setText(ColorUtils.toHex(color));





        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        addView(contentView);
    }

    /**
     * Updates only the two child views; the color field keeps the value read at construction.
     */
    public void setColor(int color){
        circleView.setColor(color);
        colorValue.setText(ColorUtils.toHex(color));
    }
}
