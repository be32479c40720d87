/*
 * Connects GradualColorActivity's views to its fields and routes clicks on the back and export
 * icons to onViewClick. The constructor looks up each required view in source and assigns it to
 * the target, failing if a view is missing or has the wrong type. unbind reverses this once,
 * clearing the fields and detaching the click listeners.
 */
package com.pelvevo.colorcapture.ui.page.gradualcolor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.GradualColorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GradualColorActivity_ViewBinding implements Unbinder {
    public GradualColorActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the gradient view gets no listener, so
     * it needs no such field.
     */
    public View backView;
    public View exportView;

    public GradualColorActivity_ViewBinding(final GradualColorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.export, "field 'export' and method 'onViewClick'");
        target.export = Utils.castView(view, R.id.export, "field 'export'", ImageView.class);
        exportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.gradualColorView = Utils.findRequiredViewAsType(source, R.id.gradual_color_view, "field 'gradualColorView'", GradualColorView.class);
    }

    @Override
    public void unbind() {
        GradualColorActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.export = null;
        target.gradualColorView = null;

        backView.setOnClickListener(null);
        backView = null;
        exportView.setOnClickListener(null);
        exportView = null;
    }
}
