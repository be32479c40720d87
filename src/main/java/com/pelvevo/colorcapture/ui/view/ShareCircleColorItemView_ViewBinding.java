/*
 * A ButterKnife binding for ShareCircleColorItemView. It assigns the ColorBall and the hex
 * TextView from the inflated source and nulls them on unbind.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class ShareCircleColorItemView_ViewBinding implements Unbinder {
    public ShareCircleColorItemView target;

    public ShareCircleColorItemView_ViewBinding(ShareCircleColorItemView target, View source) {
        this.target = target;

        // A required lookup: it throws if color_ball is absent or is not a ColorBall.
        target.colorBall = Utils.findRequiredViewAsType(source, R.id.color_ball, "field 'colorBall'", ColorBall.class);
        target.tvHex = Utils.findRequiredViewAsType(source, R.id.tv_hex, "field 'tvHex'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareCircleColorItemView target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.colorBall = null;
        target.tvHex = null;
    }
}
