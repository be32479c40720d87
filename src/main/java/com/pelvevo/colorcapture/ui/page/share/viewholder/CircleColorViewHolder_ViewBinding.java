/*
 * Binds CircleColorViewHolder's views from its inflated layout and clears them again. The
 * constructor finds each required view by id. The logo view is also kept in logoRoot and given a
 * debouncing listener that calls onViewClicked on the holder. unbind clears every holder field,
 * detaches that listener and throws if it is called twice.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.AutoMediumScalePhotoView;
import com.pelvevo.colorcapture.ui.view.ColorCircleByPercentView;
import com.pelvevo.colorcapture.ui.view.ShareCircleColorItemView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleColorViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call throws because of this.
   */
  public CircleColorViewHolder target;

  /**
   * The clickable logo is kept here only so that unbind can remove its listener.
   */
  public View logoRoot;

  /**
   * Any missing id or wrong view type throws at once. The layout must contain all nine views with
   * the expected classes.
   */
  public CircleColorViewHolder_ViewBinding(CircleColorViewHolder target, View source) {
    this.target = target;

    target.colorCircleView = Utils.findRequiredViewAsType(source, R.id.color_circle, "field 'colorCircleView'", ColorCircleByPercentView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AutoMediumScalePhotoView.class);
    View view;
    // The logo is found untyped first so that the same view can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoRoot = view;
    // Quick repeat taps are debounced, so the logo-to-input swap runs once for each burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.logoInput = Utils.findRequiredViewAsType(source, R.id.logo_input, "field 'logoInput'", EditText.class);

    // All five colour item views are required, matching the five fixed indexes the holder reads
    // from its colour list.
    target.shareCircleColorItemView1 = Utils.findRequiredViewAsType(source, R.id.share_circle_color1, "field 'shareCircleColorItemView1'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView2 = Utils.findRequiredViewAsType(source, R.id.share_circle_color2, "field 'shareCircleColorItemView2'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView3 = Utils.findRequiredViewAsType(source, R.id.share_circle_color3, "field 'shareCircleColorItemView3'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView4 = Utils.findRequiredViewAsType(source, R.id.share_circle_color4, "field 'shareCircleColorItemView4'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView5 = Utils.findRequiredViewAsType(source, R.id.share_circle_color5, "field 'shareCircleColorItemView5'", ShareCircleColorItemView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the holder's fields can
    // still be nulled below.
    CircleColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorCircleView = null;
    target.img = null;
    target.logo = null;
    target.logoInput = null;
    target.shareCircleColorItemView1 = null;
    target.shareCircleColorItemView2 = null;
    target.shareCircleColorItemView3 = null;
    target.shareCircleColorItemView4 = null;
    target.shareCircleColorItemView5 = null;

    // The listener is removed before the reference is dropped. Otherwise the logo view would still
    // call back into the holder.
    logoRoot.setOnClickListener(null);
    logoRoot = null;
  }
}
