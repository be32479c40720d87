/*
 * Connects TodayFragment's five annotated fields to views under source and sends clicks on the
 * close and save buttons to onClickView. The two clickable views are kept in their own fields so
 * unbind can detach their listeners. unbind also sets every field on the fragment to null and may
 * run only once.
 */
package com.pelvevo.colorcapture.ui.page.index.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.R;

import link.fls.swipestack.SwipeStack;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayFragment_ViewBinding implements Unbinder {
    private TodayFragment target;

    private View sbCloseView;
    private View sbSaveView;

    @UiThread
    public TodayFragment_ViewBinding(final TodayFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sb_close, "field 'sbClose' and method 'onClickView'");
        target.sbClose = Utils.castView(view, R.id.sb_close, "field 'sbClose'", ShineButton.class);
        sbCloseView = view;
        // This listener is debounced like the other ButterKnife listeners, and both buttons call
        // the same onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_save, "field 'sbSave' and method 'onClickView'");
        target.sbSave = Utils.castView(view, R.id.sb_save, "field 'sbSave'", ShineButton.class);
        sbSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
        // viewTodayEmpty is a plain View, so it needs no type cast.
        target.viewTodayEmpty = Utils.findRequiredView(source, R.id.view_today_empty, "field 'viewTodayEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayFragment target = this.target;
        // A second unbind throws, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeStack = null;
        target.sbClose = null;
        target.sbSave = null;
        target.adView = null;
        target.viewTodayEmpty = null;

        // Removing the listeners ends their hold on the fragment through target.
        sbCloseView.setOnClickListener(null);
        sbCloseView = null;
        sbSaveView.setOnClickListener(null);
        sbSaveView = null;
    }
}
