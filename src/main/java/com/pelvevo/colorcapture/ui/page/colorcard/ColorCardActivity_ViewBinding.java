/*
 * Connects a ColorCardActivity to its inflated layout. The constructor resolves each view id and
 * stores typed references in 18 activity fields. It also routes clicks on 16 views through
 * debouncing listeners to the activity's single onViewClick handler. The clickable views are kept
 * in this object as well, so unbind can strip their listeners after the activity's fields are
 * cleared. iv_export is the one clickable view with no activity field, so the activity hears its
 * clicks but holds no reference to it. unbind may run once; afterwards this.target is null and a
 * second call throws IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.page.colorcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.lz.base.ui.view.autofittextview.AutofitEditText;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.ColorBlockView;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorCardActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null once unbind has run.
     */
    public ColorCardActivity target;
    /**
     * References to the 16 clickable views, kept so unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    public View ivCloseView;
    public View switchColorValueTextTypeView;
    public View colorView0View;
    public View tvColor0View;
    public View colorView1View;
    public View tvColor1View;
    public View colorView2View;
    public View tvColor2View;
    public View colorView3View;
    public View tvColor3View;
    public View colorView4View;
    public View tvColor4View;
    public View sIvBotLeftView;
    public View ivEditView;
    public View ivPhotoEditView;
    /**
     * The export view's only reference: the activity gets no field for it.
     */
    public View ivExportView;

    /**
     * Every lookup throws if source lacks the id, and each cast throws on a wrong view type; the
     * quoted strings only name the field and method in that error. Nothing is rolled back, so a
     * failure leaves the fields and listeners set before it in place.
     */
    public ColorCardActivity_ViewBinding(final ColorCardActivity target, View source) {
        this.target = target;
        // The card name is bound as an auto-fitting EditText, so the cast fails if the layout
        // holds a plain TextView there.
        target.imageColorCardName = Utils.findRequiredViewAsType(source, R.id.img_color_card_name, "field 'imageColorCardName'", AutofitEditText.class);
        // The field is typed as DiscreteScrollView, and the cast fails if the layout holds another
        // class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", DiscreteScrollView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view;
        // Debouncing drops a click that arrives before the previous one was dispatched, so a
        // double tap on close reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The value-text-type switch is clickable and shares the one onViewClick handler with
        // every other clickable view here.
        View view2 = Utils.findRequiredView(source, R.id.switch_color_value_text_type, "field 'switchColorValueTextType' and method 'onViewClick'");
        target.switchColorValueTextType = Utils.castView(view2, R.id.switch_color_value_text_type, "field 'switchColorValueTextType'", ImageView.class);
        this.switchColorValueTextTypeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ConstraintLayout.class);
        // Each of the five colors binds a block view and a text label, and both are clickable.
        // onViewClick therefore receives ten color-related views and has only the passed view to
        // tell which index and which half was tapped.
        View view3 = Utils.findRequiredView(source, R.id.color_view0, "field 'colorView0' and method 'onViewClick'");
        target.colorView0 = Utils.castView(view3, R.id.color_view0, "field 'colorView0'", ColorBlockView.class);
        this.colorView0View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The label for color 0 sends its click to the same handler as its block.
        View view4 = Utils.findRequiredView(source, R.id.tv_color0, "field 'tvColor0' and method 'onViewClick'");
        target.tvColor0 = Utils.castView(view4, R.id.tv_color0, "field 'tvColor0'", TextView.class);
        this.tvColor0View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.color_view1, "field 'colorView1' and method 'onViewClick'");
        target.colorView1 = Utils.castView(view5, R.id.color_view1, "field 'colorView1'", ColorBlockView.class);
        this.colorView1View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_color1, "field 'tvColor1' and method 'onViewClick'");
        target.tvColor1 = Utils.castView(view6, R.id.tv_color1, "field 'tvColor1'", TextView.class);
        this.tvColor1View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.color_view2, "field 'colorView2' and method 'onViewClick'");
        target.colorView2 = Utils.castView(view7, R.id.color_view2, "field 'colorView2'", ColorBlockView.class);
        this.colorView2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_color2, "field 'tvColor2' and method 'onViewClick'");
        target.tvColor2 = Utils.castView(view8, R.id.tv_color2, "field 'tvColor2'", TextView.class);
        this.tvColor2View = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.color_view3, "field 'colorView3' and method 'onViewClick'");
        target.colorView3 = Utils.castView(view9, R.id.color_view3, "field 'colorView3'", ColorBlockView.class);
        this.colorView3View = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.tv_color3, "field 'tvColor3' and method 'onViewClick'");
        target.tvColor3 = Utils.castView(view10, R.id.tv_color3, "field 'tvColor3'", TextView.class);
        this.tvColor3View = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.color_view4, "field 'colorView4' and method 'onViewClick'");
        target.colorView4 = Utils.castView(view11, R.id.color_view4, "field 'colorView4'", ColorBlockView.class);
        this.colorView4View = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.tv_color4, "field 'tvColor4' and method 'onViewClick'");
        target.tvColor4 = Utils.castView(view12, R.id.tv_color4, "field 'tvColor4'", TextView.class);
        this.tvColor4View = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // sIvBotLeft is cast to SwitchImageView, the type that carries the switched state used
        // elsewhere with isSwitched, switchOn and switchOff.
        View view13 = Utils.findRequiredView(source, R.id.iv_bot_left, "field 'sIvBotLeft' and method 'onViewClick'");
        target.sIvBotLeft = Utils.castView(view13, R.id.iv_bot_left, "field 'sIvBotLeft'", SwitchImageView.class);
        this.sIvBotLeftView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClick'");
        target.ivEdit = Utils.castView(view14, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        this.ivEditView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.iv_photo_edit, "field 'ivPhotoEdit' and method 'onViewClick'");
        target.ivPhotoEdit = Utils.castView(view15, R.id.iv_photo_edit, "field 'ivPhotoEdit'", ImageView.class);
        this.ivPhotoEditView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The error text names only the method, since no field receives this view; a missing
        // iv_export id still throws here.
        View view16 = Utils.findRequiredView(source, R.id.iv_export, "method 'onViewClick'");
        this.ivExportView = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Runs once per binding; a second call reaches the throw at the end.
     */
    @Override
    public void unbind() {
        ColorCardActivity target = this.target;
        if (target != null) {
            // target is nulled first, so a repeat call fails the null check even if a later step
            // throws.
            this.target = null;
            // All 18 activity fields are cleared, so activity code running after unbind must not
            // touch these views.
            target.imageColorCardName = null;
            target.recyclerView = null;
            target.ivClose = null;
            target.switchColorValueTextType = null;
            target.llContent = null;
            target.colorView0 = null;
            target.tvColor0 = null;
            target.colorView1 = null;
            target.tvColor1 = null;
            target.colorView2 = null;
            target.tvColor2 = null;
            target.colorView3 = null;
            target.tvColor3 = null;
            target.colorView4 = null;
            target.tvColor4 = null;
            target.sIvBotLeft = null;
            target.ivEdit = null;
            target.ivPhotoEdit = null;
            // Listeners are removed through the stored references because the activity's fields
            // are already null; detaching them ends each listener's hold on the activity.
            this.ivCloseView.setOnClickListener(null);
            this.ivCloseView = null;
            this.switchColorValueTextTypeView.setOnClickListener(null);
            this.switchColorValueTextTypeView = null;
            this.colorView0View.setOnClickListener(null);
            this.colorView0View = null;
            this.tvColor0View.setOnClickListener(null);
            this.tvColor0View = null;
            this.colorView1View.setOnClickListener(null);
            this.colorView1View = null;
            this.tvColor1View.setOnClickListener(null);
            this.tvColor1View = null;
            this.colorView2View.setOnClickListener(null);
            this.colorView2View = null;
            this.tvColor2View.setOnClickListener(null);
            this.tvColor2View = null;
            this.colorView3View.setOnClickListener(null);
            this.colorView3View = null;
            this.tvColor3View.setOnClickListener(null);
            this.tvColor3View = null;
            this.colorView4View.setOnClickListener(null);
            this.colorView4View = null;
            this.tvColor4View.setOnClickListener(null);
            this.tvColor4View = null;
            this.sIvBotLeftView.setOnClickListener(null);
            this.sIvBotLeftView = null;
            this.ivEditView.setOnClickListener(null);
            this.ivEditView = null;
            this.ivPhotoEditView.setOnClickListener(null);
            this.ivPhotoEditView = null;
            // The export view is cleared only here, since it never had an activity field.
            this.ivExportView.setOnClickListener(null);
            this.ivExportView = null;
            return;
        }
        // Reached only when target is already null, meaning the bindings were cleared before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
