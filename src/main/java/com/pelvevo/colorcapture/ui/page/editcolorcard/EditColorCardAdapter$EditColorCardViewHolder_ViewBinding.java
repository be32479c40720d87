/*
 * Connects an EditColorCardViewHolder to its item view. ButterKnife.bind in the holder constructor
 * creates this object, which finds the required edit_color_button view as an EditColorButtonView
 * and stores it in the holder field. unbind clears both references.
 */
package com.pelvevo.colorcapture.ui.page.editcolorcard;

import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.EditColorButtonView;

import butterknife.internal.Utils;

public class EditColorCardAdapter$EditColorCardViewHolder_ViewBinding implements Unbinder {
    public EditColorCardAdapter.EditColorCardViewHolder target;

    public EditColorCardAdapter$EditColorCardViewHolder_ViewBinding(EditColorCardAdapter.EditColorCardViewHolder target, View source) {
        this.target = target;
        target.editColorButtonView = Utils.findRequiredViewAsType(source, R.id.edit_color_button, "field 'editColorButtonView'", EditColorButtonView.class);
    }

    @Override
    public void unbind() {
        EditColorCardAdapter.EditColorCardViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field so a second unbind call hits the null check and
        // throws instead of clearing twice.
        this.target = null;
        target.editColorButtonView = null;
    }
}
