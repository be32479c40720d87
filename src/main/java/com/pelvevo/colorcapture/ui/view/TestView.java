/*
 * A plain View whose constructors all go through the three-argument one, which calls setup. onDraw
 * draws only what View itself draws.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class TestView extends View {
    public TestView(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
        setup();
    }

    public TestView(Context paramContext) {
        this(paramContext, null);
    }

    public TestView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public final void setup() {
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
    }
}
