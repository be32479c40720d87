/*
 * Binds HorizontalViewHolder's views by id and clears them again. The logo view gets a debouncing
 * listener that calls onViewClicked on the holder. It is also kept in logoRoot so that unbind can
 * detach that listener. Each lookup throws at once if the id is missing or the view has the wrong
 * class, and unbind throws if called twice.
 */
package com.pelvevo.colorcapture.ui.page.share.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.lz.base.ui.view.BorderLayout;
import com.lz.base.ui.view.FixedHeightMockListView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HorizontalViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A later call sees null and throws.
   */
  public HorizontalViewHolder target;

  /**
   * Held only so that unbind can remove the logo's listener.
   */
  public View logoRoot;

  public HorizontalViewHolder_ViewBinding(HorizontalViewHolder target, View source) {
    this.target = target;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
    target.colorList = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'colorList'", FixedHeightMockListView.class);
    View view;
    // The logo is found untyped so that the same view can be cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoRoot = view;
    // Debounced, so quick repeat taps on the logo trigger a single swap to the input field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.logoInput = Utils.findRequiredViewAsType(source, R.id.logo_input, "field 'logoInput'", EditText.class);
    target.borderLayout = Utils.findRequiredViewAsType(source, R.id.border_view, "field 'borderLayout'", BorderLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so its fields can still be nulled after the member is
    // cleared.
    HorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.colorList = null;
    target.logo = null;
    target.logoInput = null;
    target.borderLayout = null;
    target.llItem = null;

    // The listener is detached before the reference is dropped, so the logo stops calling into the
    // unbound holder.
    logoRoot.setOnClickListener(null);
    logoRoot = null;
  }
}
