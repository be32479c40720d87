/*
 * Holds the ButterKnife binding for ColorCollectProItemView. The constructor fills five view
 * fields by id from a source view, and unbind nulls them and drops the target.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class ColorCollectProItemView_ViewBinding implements Unbinder {
    public ColorCollectProItemView target;

    public ColorCollectProItemView_ViewBinding(ColorCollectProItemView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if its id is missing or has another
        // type. A layout that drops one of these ids therefore breaks construction.
        target.strokeBg = Utils.findRequiredViewAsType(source, R.id.stroke_bg, "field 'strokeBg'",
                RelativeLayout.class);
        target.contentBg = Utils.findRequiredViewAsType(source, R.id.content_bg, "field 'contentBg'",
                RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'",
                TextView.class);
    }

    @Override
    public void unbind() {
        ColorCollectProItemView target = this.target;
        // target is cleared before the fields, so a repeated unbind stops at the check instead of
        // touching the view again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.strokeBg = null;
        target.contentBg = null;
        target.price = null;
        target.title = null;
        target.describe = null;
    }
}
