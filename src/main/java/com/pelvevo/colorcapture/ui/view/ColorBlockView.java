/*
 * Fills its whole area with one color, drawn over whatever BorderLayout paints. It keeps both the
 * int color and a hex string for it. Either setter updates both forms and asks for a redraw.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lz.base.ui.view.BorderLayout;

import unnamed.ColorUtils;

public class ColorBlockView extends BorderLayout {

    public int color;
    public String colorHex;

    public Paint paint;

    public ColorBlockView(Context context) {
        super(context);
        initPaint();
    }

    public ColorBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ColorBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Called from every constructor, because each one calls a different super constructor instead
     * of chaining. It is final, so subclasses cannot replace it while the object is still being
     * built.
     */
    public final void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);

        // Drawn after super.onDraw, so the rectangle covers whatever the parent painted within the
        // same bounds.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }


    public void setColor(int color){
        this.color = color;
        colorHex = ColorUtils.toHex(color);

        invalidate();
    }

    public void setColor(String colorHex){
        // The string is stored as given, so it may differ in form from what toHex would
        // produce.
        this.colorHex = colorHex;
        color = ColorUtils.parseColor(colorHex);

        invalidate();
    }
}
