/*
 * Ties a VerticalRightViewHolder to its layout for ButterKnife. It finds each required view by id
 * in source, assigns it to the holder's field, and forwards logo clicks to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listener, and it throws if called twice.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.lz.base.ui.view.BorderLayout;
import com.lz.base.ui.view.FixedHeightMockListView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerticalRightViewHolder_ViewBinding implements Unbinder {
  public VerticalRightViewHolder target;

  public View logoView;

  public VerticalRightViewHolder_ViewBinding(final VerticalRightViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
    target.colorList = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'colorList'", FixedHeightMockListView.class);
    View view;
    // The single lookup of the logo serves both the field and the click listener. The quoted
    // description is used only in the exception raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // Clicks arriving too quickly after a handled one are dropped by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.logoInput = Utils.findRequiredViewAsType(source, R.id.logo_input, "field 'logoInput'", EditText.class);
    target.borderLayout = Utils.findRequiredViewAsType(source, R.id.border_view, "field 'borderLayout'", BorderLayout.class);
  }

  @Override
  public void unbind() {
    VerticalRightViewHolder target = this.target;
    // target is nulled on the first call, so a repeated unbind hits this check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.img = null;
    target.colorList = null;
    target.logo = null;
    target.logoInput = null;
    target.borderLayout = null;

    // logoView exists only so that the listener can be detached here.
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
