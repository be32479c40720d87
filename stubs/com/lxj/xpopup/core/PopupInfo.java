// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the options a Builder collects.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public int offsetX;
    public int offsetY;
    public View atView;
    public PopupAnimation popupAnimation;
}
