/*
 * A ButterKnife binding for ProfileItemView. The constructor looks up the three TextViews in the
 * inflated source view and assigns them to the target's fields. unbind clears them again and may
 * be called only once.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class ProfileItemView_ViewBinding implements Unbinder {
    public ProfileItemView target;

    public ProfileItemView_ViewBinding(ProfileItemView target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing from source or the view
        // is not a TextView, with the quoted field name in the message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileItemView target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.content = null;
        target.addBtn = null;
    }
}
