// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup placed at its anchor
// view (Builder.atView), moved by the Builder's offsets.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
