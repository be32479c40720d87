/*
 * A plain View that shows one color as its background and keeps that value for getColor. setColor
 * stores the value and paints the background together, while writing the public field directly
 * does not repaint.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlbumColorView extends View {

    public int color;

    public AlbumColorView(Context context) {
        this(context, null);
    }

    public AlbumColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty; all three constructors reach it through the constructor chain.
     */
    public final void init() {

    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Takes a color int, not a resource id, as setBackgroundColor expects.
        setBackgroundColor(color);
    }
}
