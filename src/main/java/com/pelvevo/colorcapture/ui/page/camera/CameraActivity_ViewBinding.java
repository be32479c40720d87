/*
 * Connects a CameraActivity to its inflated layout. The constructor resolves 19 views by resource
 * id into the activity's fields. Eight of them, the five color views plus the random, close and
 * export icons, also get a debouncing click listener that calls the activity's OnViewClick. Those
 * eight views are stored here as well, so unbind can remove their listeners after it has nulled
 * the activity's fields. unbind may run only once: a null this.target marks the bindings as
 * cleared, and a second call throws IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.page.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.cameraview.CameraView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.BallLayout;
import com.pelvevo.colorcapture.ui.view.IndexView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this object fills; unbind sets it to null, and that null is what
     * marks the bindings as already cleared.
     */
    public CameraActivity target;
    /**
     * Raw references to the eight clickable views, held apart from the activity's typed fields so
     * unbind can still reach them to remove listeners after nulling those fields.
     */
    public View viewColor0View;
    public View viewColor1View;
    public View viewColor2View;
    public View viewColor3View;
    public View viewColor4View;
    public View ivRandomView;
    public View ivCloseView;
    public View exportView;

    /**
     * Each lookup throws if source lacks the id, and each cast throws if the view has another
     * type; the quoted strings only name the field and method in that error. source must therefore
     * already contain the inflated layout.
     */
    public CameraActivity_ViewBinding(final CameraActivity target, View source){
        this.target=target;
        View view = Utils.findRequiredView(source, R.id.view_color0, "field 'viewColor0' and method 'OnViewClick'");
        target.viewColor0 = Utils.castView(view, R.id.view_color0, "field 'viewColor0'", IndexView.class);
        this.viewColor0View = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a fast double tap reaches OnViewClick once. All eight clickable views
        // share that single handler, which receives the tapped view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.view_color1, "field 'viewColor1' and method 'OnViewClick'");
        target.viewColor1 = Utils.castView(view2, R.id.view_color1, "field 'viewColor1'", IndexView.class);
        this.viewColor1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.view_color2, "field 'viewColor2' and method 'OnViewClick'");
        target.viewColor2 = Utils.castView(view3, R.id.view_color2, "field 'viewColor2'", IndexView.class);
        this.viewColor2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.view_color3, "field 'viewColor3' and method 'OnViewClick'");
        target.viewColor3 = Utils.castView(view4, R.id.view_color3, "field 'viewColor3'", IndexView.class);
        this.viewColor3View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.view_color4, "field 'viewColor4' and method 'OnViewClick'");
        target.viewColor4 = Utils.castView(view5, R.id.view_color4, "field 'viewColor4'", IndexView.class);
        this.viewColor4View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        // Views from here on that have no listener are looked up and cast in one call and need no
        // entry in this object.
        target.viewCurColor = Utils.findRequiredViewAsType(source, R.id.view_cur_color, "field 'viewCurColor'", IndexView.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", LinearLayout.class);
        target.ivQuote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'ivQuote'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // viewDivide stays a plain View, so no type check is made for it.
        target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cameraView2 = Utils.findRequiredViewAsType(source, R.id.camera_view2, "field 'cameraView2'", CameraView.class);
        target.ballLayout = Utils.findRequiredViewAsType(source, R.id.my_ball_layout, "field 'ballLayout'", BallLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.iv_random, "field 'ivRandom' and method 'OnViewClick'");
        target.ivRandom = Utils.castView(view6, R.id.iv_random, "field 'ivRandom'", ImageView.class);
        this.ivRandomView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        // ivSave is bound without a click listener, unlike the icons around it.
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        View view7 = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnViewClick'");
        target.ivClose = Utils.castView(view7, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.export, "field 'export' and method 'OnViewClick'");
        target.export = Utils.castView(view8, R.id.export, "field 'export'", ImageView.class);
        this.exportView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        target.lockTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'lockTime'", TextView.class);
        target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    }

    /**
     * May run only once: the local copy of target is checked, and a null means an earlier call
     * already cleared everything.
     */
    @Override
    public void unbind() {
        CameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so even if a later step throws, a repeat call fails
        // at the null check instead of running again.
        this.target = null;
        // From here on the activity's view fields are null, so activity code running after unbind
        // must not use them.
        target.viewColor0 = null;
        target.viewColor1 = null;
        target.viewColor2 = null;
        target.viewColor3 = null;
        target.viewColor4 = null;
        target.viewCurColor = null;
        target.rlBackground = null;
        target.ivQuote = null;
        target.tvContent = null;
        target.viewDivide = null;
        target.tvTitle = null;
        target.cameraView2 = null;
        target.ballLayout = null;
        target.ivRandom = null;
        target.ivSave = null;
        target.ivClose = null;
        target.export = null;
        target.lockTime = null;
        target.imgLock = null;
        // Listeners are dropped through the stored references, since the activity's fields are
        // already null; removing them ends the anonymous listeners' hold on the activity.
        this.viewColor0View.setOnClickListener(null);
        this.viewColor0View = null;
        this.viewColor1View.setOnClickListener(null);
        this.viewColor1View = null;
        this.viewColor2View.setOnClickListener(null);
        this.viewColor2View = null;
        this.viewColor3View.setOnClickListener(null);
        this.viewColor3View = null;
        this.viewColor4View.setOnClickListener(null);
        this.viewColor4View = null;
        this.ivRandomView.setOnClickListener(null);
        this.ivRandomView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.exportView.setOnClickListener(null);
        this.exportView = null;
    }
}
