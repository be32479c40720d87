package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.AutoMediumScalePhotoView;
import com.pelvevo.colorcapture.ui.view.ColorCircleView;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class CircleViewHolder_ViewBinding implements Unbinder {
  public CircleViewHolder target;

  public View logoRoot;

  public CircleViewHolder_ViewBinding(CircleViewHolder target, View source) {
    this.target = target;
    target.colorCircleView = ViewFinder.findViewAsType(source, R.id.color_circle, "field 'colorCircleView'", ColorCircleView.class);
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
  }

  @Override
  public void unbind() {
    CircleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.colorCircleView = null;
    target.img = null;
    target.logo = null;
    target.logoInput = null;

    logoRoot.setOnClickListener(null);
    logoRoot = null;
  }
}
