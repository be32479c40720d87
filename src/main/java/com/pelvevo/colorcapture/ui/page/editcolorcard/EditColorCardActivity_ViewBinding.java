/*
 * Wires the edit screen's views to its fields by id and sends clicks on the close, save, random
 * and random-type views to OnViewClick through listeners that filter out rapid repeated clicks.
 * The constructor fills the target's fields from the source view, and the four clickable views are
 * also kept here. unbind nulls every field, removes the four listeners and clears the target, so a
 * second unbind call throws.
 */
package com.pelvevo.colorcapture.ui.page.editcolorcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lz.base.ui.view.FixedHeightRecyclerView;
import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditColorCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings that were already released.
     */
    public EditColorCardActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    public View viewIvClose;

    public View viewIvSave;

    public View viewIvRandom;

    public View viewRandomType;

    public EditColorCardActivity_ViewBinding(final EditColorCardActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail right away when an id is missing from the layout, instead of
        // leaving a null field.
        target.viewTopStripe = Utils.findRequiredView(source, R.id.view_top_stripe, "field 'viewTopStripe'");
        target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
        target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
        target.ivQuote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'ivQuote'", ImageView.class);
        target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnViewClick'");
        // The view is found once and then cast, so the same instance serves both the field and the
        // click listener.
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener drops repeated clicks that arrive too close together, so a
        // double tap on save does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'OnViewClick'");
        target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
        viewIvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_random, "field 'ivRandom' and method 'OnViewClick'");
        target.ivRandom = Utils.castView(view, R.id.iv_random, "field 'ivRandom'", ImageView.class);
        viewIvRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        target.lockTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'lockTime'", TextView.class);
        target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.random_type, "field 'randomType' and method 'OnViewClick'");
        target.randomType = Utils.castView(view, R.id.random_type, "field 'randomType'", TextView.class);
        viewRandomType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        target.colorListLayout = Utils.findRequiredViewAsType(source, R.id.color_list_layout, "field 'colorListLayout'", FixedHeightRecyclerView.class);
    }

    @Override
    public void unbind() {
        EditColorCardActivity target = this.target;
        // Guards against a second call; after the first unbind the target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTopStripe = null;
        target.etCardName = null;
        target.llBackground = null;
        target.ivQuote = null;
        target.viewDivide = null;
        target.content = null;
        target.ivClose = null;
        target.ivSave = null;
        target.ivRandom = null;
        target.lockTime = null;
        target.imgLock = null;
        target.randomType = null;
        target.colorListLayout = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through the click callbacks.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvSave.setOnClickListener(null);
        viewIvSave = null;
        viewIvRandom.setOnClickListener(null);
        viewIvRandom = null;
        viewRandomType.setOnClickListener(null);
        viewRandomType = null;
    }
}
