/*
 * Connects a ToolbarView to the views of its inflated layout. The constructor looks up each child
 * by id, casts it to the field's type and stores it on the target. It also hooks the back, left
 * and right buttons to target.onViewClicked through debouncing click listeners, and keeps those
 * three button views so unbind can detach their listeners. unbind reverses all of this once, after
 * which the target's null checks make its update methods do nothing.
 */
package com.pelvevo.colorcapture.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.colorcapture.R;

public class ToolbarView_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    public ToolbarView target;
    public View backBtnView;
    public View leftBtnView;
    public View rightBtnView;
    
    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source, so the
     * layout must contain all eleven ids looked up here.
     */
    public ToolbarView_ViewBinding(final ToolbarView target, final View source) {
        this.target = target;
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
        target.titleBottomArrow = Utils.findRequiredViewAsType(source, R.id.title_bottom_arrow, "field 'titleBottomArrow'", ImageView.class);
        // Each button is first found as a plain View so the same reference can take the listener
        // and be kept for unbind, then cast for the target's field.
        final View backButton = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(backButton, R.id.back_btn, "field 'backBtn'", RelativeLayout.class);
        (this.backBtnView = backButton).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a click that comes right after another and forwards
            // the rest with the clicked view, whose id onViewClicked switches on.
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
        final View leftButton = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
        target.leftBtn = Utils.castView(leftButton, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
        (this.leftBtnView = leftButton).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'leftImage'", ImageView.class);
        final View rightButton = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = Utils.castView(rightButton, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
        (this.rightBtnView = rightButton).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightImage'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.leftDot = Utils.findRequiredViewAsType(source, R.id.left_dot, "field 'leftDot'", ImageView.class);
    }
    
    @Override
    public void unbind() {
        final ToolbarView target = this.target;
        if (target != null) {
            this.target = null;
            target.llTitle = null;
            target.tvTitle = null;
            target.titleBottomArrow = null;
            target.backBtn = null;
            target.backText = null;
            target.leftBtn = null;
            target.leftImage = null;
            target.rightBtn = null;
            target.rightImage = null;
            target.rightText = null;
            target.leftDot = null;
            // Removing the listeners stops the button views from calling into the target after
            // unbind.
            this.backBtnView.setOnClickListener(null);
            this.backBtnView = null;
            this.leftBtnView.setOnClickListener(null);
            this.leftBtnView = null;
            this.rightBtnView.setOnClickListener(null);
            this.rightBtnView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
