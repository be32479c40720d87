/*
 * Binds CircleAndValueView's circle and hex-text fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.animation.CircleView;

import butterknife.internal.Utils;

public class CircleAndValueView_ViewBinding implements Unbinder {
    public CircleAndValueView target;

    public CircleAndValueView_ViewBinding(CircleAndValueView target, View source) {
        this.target = target;

        // Looks the id up in source and casts it; if the view is missing or has another type, the
        // quoted field name appears in the thrown error.
        target.circleView = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circleView'",
                CircleView.class);
        target.colorValue = Utils.findRequiredViewAsType(source, R.id.color_value, "field 'colorValue'",
                TextView.class);
    }

    @Override
    public void unbind() {
        CircleAndValueView target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleView = null;
        target.colorValue = null;
    }
}
