package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.AutoMediumScalePhotoView;
import com.pelvevo.colorcapture.ui.view.ColorCircleByPercentView;
import com.pelvevo.colorcapture.ui.view.ShareCircleColorItemView;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class CircleColorViewHolder_ViewBinding implements Unbinder {
  public CircleColorViewHolder target;

  public View logoRoot;

  public CircleColorViewHolder_ViewBinding(CircleColorViewHolder target, View source) {
    this.target = target;

    target.colorCircleView = ViewFinder.findViewAsType(source, R.id.color_circle, "field 'colorCircleView'", ColorCircleByPercentView.class);
    target.img = ViewFinder.findViewAsType(source, R.id.img, "field 'img'", AutoMediumScalePhotoView.class);
    View view;
    view = ViewFinder.findView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = ViewFinder.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoRoot = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.logoInput = ViewFinder.findViewAsType(source, R.id.logo_input, "field 'logoInput'", EditText.class);

    target.shareCircleColorItemView1 = ViewFinder.findViewAsType(source, R.id.share_circle_color1, "field 'shareCircleColorItemView1'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView2 = ViewFinder.findViewAsType(source, R.id.share_circle_color2, "field 'shareCircleColorItemView2'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView3 = ViewFinder.findViewAsType(source, R.id.share_circle_color3, "field 'shareCircleColorItemView3'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView4 = ViewFinder.findViewAsType(source, R.id.share_circle_color4, "field 'shareCircleColorItemView4'", ShareCircleColorItemView.class);
    target.shareCircleColorItemView5 = ViewFinder.findViewAsType(source, R.id.share_circle_color5, "field 'shareCircleColorItemView5'", ShareCircleColorItemView.class);
  }

  @Override
  public void unbind() {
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

    logoRoot.setOnClickListener(null);
    logoRoot = null;
  }
}
