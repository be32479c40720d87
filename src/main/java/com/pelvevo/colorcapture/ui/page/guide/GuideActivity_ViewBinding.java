/*
 * Assigns GuideActivity's ViewPager field from the inflated layout, throwing if that view is
 * missing or is not a ViewPager. unbind clears the field again and may be called only once.
 */
package com.pelvevo.colorcapture.ui.page.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
