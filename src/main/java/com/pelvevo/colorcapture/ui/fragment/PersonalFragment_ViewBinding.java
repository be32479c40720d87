/*
 * Binds PersonalFragment's recyclerView field to the view with id recycler_view, and clears that
 * field again on unbind.
 */
package com.pelvevo.colorcapture.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.Utils;

public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        this.target = target;

        // Fails with an error naming recyclerView if the layout lacks that id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        // unbind works only once: target is set to null next, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
