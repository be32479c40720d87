/*
 * Sets the title's scale on each selection change: 1 for the selected tab and minScale for the
 * others, with no animation between them.
 */
package com.pelvevo.colorcapture.ui.view.tab;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Category tab title: full size when selected, shrunk to minScale otherwise.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    /**
     * Read at each deselection, so a new value takes effect from the next one.
     */
    public float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
    }
}
