/*
 * Fills WebActivity's view fields with views found by id under the given root and sends taps on
 * the share and back buttons to onViewClick. The binding keeps the target and both clickable views
 * so that unbind can clear the activity's fields and the listeners. A second call to unbind
 * throws.
 */
package com.pelvevo.colorcapture.ui.page.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    public View shareBtnView;
    public View backBtnView;

    /**
     * Each lookup throws, naming the field, if the id is missing from the layout or the view has
     * the wrong type.
     */
    public WebActivity_ViewBinding(final WebActivity targetActivity, View view) {
        this.target = targetActivity;
        targetActivity.llWebParent = Utils.findRequiredViewAsType(view, R.id.ll_web_parent, "field \'llWebParent\'", LinearLayout.class);
        targetActivity.toolBarView = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field \'toolBarView\'", RelativeLayout.class);
        targetActivity.titleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field \'titleView\'", TextView.class);
        // The share view serves both as a field and as a click source, so it is looked up once and
        // then cast separately.
        View view1 = Utils.findRequiredView(view, R.id.share_btn, "field \'shareBtn\' and method \'onViewClick\'");
        targetActivity.shareBtn = Utils.castView(view1, R.id.share_btn, "field \'shareBtn\'", RelativeLayout.class);
        shareBtnView = view1;
        // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
        // onViewClick twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                targetActivity.onViewClick(view);
            }
        });
        // back_btn has no field in the activity. Only its listener is bound, and the view is kept
        // here so unbind can clear it.
        View view2 = Utils.findRequiredView(view, R.id.back_btn, "method \'onViewClick\'");
        backBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                targetActivity.onViewClick(view);
            }
        });
    }


    @Override
    public void unbind() {
        WebActivity targetActivity = target;
        // A null target means unbind has already run.
        if (targetActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            targetActivity.llWebParent = null;
            targetActivity.toolBarView = null;
            targetActivity.titleView = null;
            targetActivity.shareBtn = null;
            // Clearing the listeners drops the references to the activity held by the anonymous
            // click listeners.
            shareBtnView.setOnClickListener(null);
            shareBtnView = null;
            backBtnView.setOnClickListener(null);
            backBtnView = null;
            return;
        }
    }
}
