package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The share page's style pager. Pages change only through the style buttons (setCurrentItem), so
 * drags go to the picture on the page (pan and zoom) instead of turning the page.
 */
public class ShareScrollViewPager extends ViewPager {
    public ShareScrollViewPager(Context context) {
        super(context);
    }

    public ShareScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
