/*
 * Binds and releases the child views of a ColorCard for ButterKnife. The constructor looks up each
 * id in the source view and stores it in the matching public field of the card. A lookup fails at
 * once if the view is missing or, for typed lookups, if it has the wrong class. unbind clears the
 * same fields and the held card, and may run only once per binding.
 */
package com.pelvevo.colorcapture.ui.view.colorcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ScrollEditText;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

import butterknife.internal.Utils;

public class ColorCard_ViewBinding implements Unbinder {
    /**
     * The card whose fields are set; it becomes null once unbind has run, which is how unbind
     * detects a second call.
     */
    public ColorCard target;

    public ColorCard_ViewBinding(ColorCard target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is absent from the source
        // tree.
        target.cardViewLayout = Utils.findRequiredView(source, R.id.card_view_layout, "field 'cardViewLayout'");
        target.viewColorTop = Utils.findRequiredView(source, R.id.view_color_top, "field 'viewColorTop'");
        target.viewColor0 = Utils.findRequiredView(source, R.id.view_color0, "field 'viewColor0'");
        target.viewColor1 = Utils.findRequiredView(source, R.id.view_color1, "field 'viewColor1'");
        target.viewColor2 = Utils.findRequiredView(source, R.id.view_color2, "field 'viewColor2'");
        target.viewColor3 = Utils.findRequiredView(source, R.id.view_color3, "field 'viewColor3'");
        target.viewColor4 = Utils.findRequiredView(source, R.id.view_color4, "field 'viewColor4'");
        target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
        // Typed lookups cast the found view to the given class and report the field if it has
        // another type; plain View fields need no cast.
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // ScrollEditText and SwitchImageView are the app's own view classes, so the layout must
        // declare these ids with those types.
        target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", ScrollEditText.class);
        target.autoCardName = Utils.findRequiredViewAsType(source, R.id.auto_fit_tv_card_name, "field 'autoCardName'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.normal_card_name, "field 'tvCardName'", TextView.class);
        target.inputCardName = Utils.findRequiredViewAsType(source, R.id.input_card_name, "field 'inputCardName'", EditText.class);
        target.ivQuote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'ivQuote'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", SwitchImageView.class);
        target.sIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'sIvLeft'", SwitchImageView.class);
    }

    @Override
    public void unbind() {
        ColorCard target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Released before the fields are cleared, so the binding no longer holds the card.
        this.target = null;

        // After these assignments every bound field is null, and among the card's methods only
        // updateScrolling checks for that.
        target.cardViewLayout = null;
        target.viewColorTop = null;
        target.viewColor0 = null;
        target.viewColor1 = null;
        target.viewColor2 = null;
        target.viewColor3 = null;
        target.viewColor4 = null;
        target.viewDivide = null;
        target.llBackground = null;
        target.llContent = null;
        target.llBtn = null;
        target.tvContent = null;
        target.inputContent = null;
        target.autoCardName = null;
        target.tvCardName = null;
        target.inputCardName = null;
        target.ivQuote = null;
        target.ivRight = null;
        target.sIvLeft = null;
    }
}
