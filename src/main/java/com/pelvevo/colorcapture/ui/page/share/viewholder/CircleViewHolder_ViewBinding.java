/*
 * Binds CircleViewHolder's views by id and clears them again. The logo view gets a debouncing
 * listener that calls onViewClicked on the holder and is kept in logoRoot for unbind. Lookups
 * throw at once if a view is missing or has the wrong type.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.AutoMediumScalePhotoView;
import com.pelvevo.colorcapture.ui.view.ColorCircleView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then throws if called again.
   */
  public CircleViewHolder target;

  /**
   * Held only so that unbind can detach the logo's click listener.
   */
  public View logoRoot;

  public CircleViewHolder_ViewBinding(CircleViewHolder target, View source) {
    this.target = target;
    target.colorCircleView = Utils.findRequiredViewAsType(source, R.id.color_circle, "field 'colorCircleView'", ColorCircleView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AutoMediumScalePhotoView.class);
    View view;
    // The logo is found untyped so that the same view can be both cast and given the listener.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.logoInput = Utils.findRequiredViewAsType(source, R.id.logo_input, "field 'logoInput'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied before clearing so the holder's fields can still be nulled.
    CircleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.colorCircleView = null;
    target.img = null;
    target.logo = null;
    target.logoInput = null;

    // The listener is detached so the logo no longer calls into the cleared holder.
    logoRoot.setOnClickListener(null);
    logoRoot = null;
  }
}
