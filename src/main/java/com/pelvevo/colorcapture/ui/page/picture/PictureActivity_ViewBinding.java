/*
 * Connects PictureActivity to its layout: the constructor finds the required PhotoView by
 * R.id.image inside the given root view and stores it in the activity's image field, and unbind
 * clears that field again; a second unbind throws.
 */
package com.pelvevo.colorcapture.ui.page.picture;

import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class PictureActivity_ViewBinding implements Unbinder {
    public PictureActivity target;

    public PictureActivity_ViewBinding(PictureActivity target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    }

    @Override
    public void unbind() {
        PictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
