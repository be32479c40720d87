/*
 * Creates a FavouriteToolbarPopup anchored to a given toolbar view, with no dimmed background and
 * offset 10dp left and 10dp down from the anchor. show returns the popup view from asCustom, which
 * the caller displays and later dismisses.
 */
package com.pelvevo.colorcapture.ui.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;

public class FavouriteToolbarPopupFactory {
    public Context context;

    public FavouriteToolbarPopupFactory(Context context) {
        this.context = context;
    }

    /**
     * dp2px scales by screen density, so the offset is the same physical distance on every device;
     * the negative X moves the popup left.
     */
    public BasePopupView show(View toolbar, FavouriteToolbarPopup.OnItemSelectListener listener) {
        return new XPopup.Builder(context)
                .hasShadowBg(false)
                .offsetX(-SizeUtils.dp2px(10f))
                .offsetY(SizeUtils.dp2px(10f))
                .atView(toolbar)
                .asCustom(new FavouriteToolbarPopup(context, listener));
    }
}
