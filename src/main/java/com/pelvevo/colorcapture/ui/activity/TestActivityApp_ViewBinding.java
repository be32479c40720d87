/*
 * Connects TestActivityApp to its inflated views. The constructor puts the EditText into target.et
 * and attaches a debounced click listener to text1, text2 and text3, each forwarding to
 * onViewClick. It keeps each of those views so unbind can detach it later. unbind works once; a
 * second call throws because target has already been cleared.
 */
package com.pelvevo.colorcapture.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivityApp_ViewBinding implements Unbinder {
    public TestActivityApp target;

    public View text1View;
    public View text2View;
    public View text3View;

    /**
     * Each required lookup fails if the id is absent from source; the quoted text names the field
     * or method being bound for that failure report.
     */
    public TestActivityApp_ViewBinding(TestActivityApp target, View source) {
        this.target = target;

        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.text1, "method 'onViewClick'");
        text1View = view;
        // Every listener passes the clicked view on, so onViewClick can switch on its id to tell
        // the three apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClick'");
        text2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text3, "method 'onViewClick'");
        text3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means any later unbind reaches the
        // null check and throws.
        TestActivityApp target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks into the activity.
        text1View.setOnClickListener(null);
        text1View = null;
        text2View.setOnClickListener(null);
        text2View = null;
        text3View.setOnClickListener(null);
        text3View = null;
    }
}
