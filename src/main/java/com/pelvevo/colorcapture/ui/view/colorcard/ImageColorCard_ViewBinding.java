/*
 * Binds and releases the child views of an ImageColorCard for ButterKnife, following the same
 * pattern as ColorCard_ViewBinding. The constructor finds each id under the source view and
 * assigns it to the card's public field. Typed lookups are used for the image, gradient, text,
 * button and layout views. unbind clears those fields and the held card, and throws if called
 * again.
 */
package com.pelvevo.colorcapture.ui.view.colorcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.GradualColorView;
import com.pelvevo.colorcapture.ui.view.SquareBorderLayout;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import butterknife.internal.Utils;

public class ImageColorCard_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there turns a repeated call into an exception.
   */
  public ImageColorCard target;

  public ImageColorCard_ViewBinding(ImageColorCard target, View source) {
    this.target = target;

    // The layout must declare card_view_layout as a SquareBorderLayout, or the typed lookup fails
    // with this field name in its message.
    target.cardViewLayout = Utils.findRequiredViewAsType(source, R.id.card_view_layout, "field 'cardViewLayout'", SquareBorderLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.gradualColorView = Utils.findRequiredViewAsType(source, R.id.gradual_color_view, "field 'gradualColorView'", GradualColorView.class);
    // The five swatches are bound as plain View, so any view type in the layout is accepted for
    // them.
    target.viewColor0 = Utils.findRequiredView(source, R.id.view_color0, "field 'viewColor0'");
    target.viewColor1 = Utils.findRequiredView(source, R.id.view_color1, "field 'viewColor1'");
    target.viewColor2 = Utils.findRequiredView(source, R.id.view_color2, "field 'viewColor2'");
    target.viewColor3 = Utils.findRequiredView(source, R.id.view_color3, "field 'viewColor3'");
    target.viewColor4 = Utils.findRequiredView(source, R.id.view_color4, "field 'viewColor4'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftBtn'", SwitchImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightBtn'", SwitchImageView.class);
    target.colorSquareLayout = Utils.findRequiredViewAsType(source, R.id.color_square_layout, "field 'colorSquareLayout'", LinearLayout.class);
    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageColorCard target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Released first, so the binding stops holding the card before its fields are cleared.
    this.target = null;

    // Fields are cleared in the order they were bound; afterwards every bound field on the card is
    // null until a new binding fills them.
    target.cardViewLayout = null;
    target.image = null;
    target.gradualColorView = null;
    target.viewColor0 = null;
    target.viewColor1 = null;
    target.viewColor2 = null;
    target.viewColor3 = null;
    target.viewColor4 = null;
    target.name = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.colorSquareLayout = null;
    target.bottomBtnLayout = null;
  }
}
