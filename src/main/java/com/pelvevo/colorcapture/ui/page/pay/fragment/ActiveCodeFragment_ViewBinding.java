/*
 * Wires ActiveCodeFragment to its inflated layout. The constructor looks up the title, error text
 * and code field by id and assigns them into the fragment. It also routes clicks on the active
 * button to onViewClicked through a debouncing listener. unbind reverses this by nulling those
 * fields and removing the listener, and it may run only once.
 */
package com.pelvevo.colorcapture.ui.page.pay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActiveCodeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; null then marks the binding as already cleared.
     */
    public ActiveCodeFragment target;

    public View viewActive;

    public ActiveCodeFragment_ViewBinding(final ActiveCodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or has the wrong view type, so a
        // layout without these views fails at bind time rather than later.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.errorLog = Utils.findRequiredViewAsType(source, R.id.error_log, "field 'errorLog'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.active, "method 'onViewClicked'");
        viewActive = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        ActiveCodeFragment target = this.target;
        // Calling unbind a second time throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.errorLog = null;
        target.code = null;

        viewActive.setOnClickListener(null);
        viewActive = null;
    }
}
