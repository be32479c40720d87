package com.pelvevo.colorcapture.ui.base;

import com.lz.base.ui.base.AActivity;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import unnamed.AppNavigator;

public class BaseActivity extends AActivity<MyApplication> {
    public AppNavigator uiHelper;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.statue_bar_color);
    }

    /**
     * Lazily creates one navigator for this activity on first call and reuses it afterwards; the
     * public field stays null until then.
     */
    public AppNavigator getUiHelper() {
        if (uiHelper == null) {
            uiHelper = new AppNavigator(this);
        }
        return uiHelper;
    }
}
