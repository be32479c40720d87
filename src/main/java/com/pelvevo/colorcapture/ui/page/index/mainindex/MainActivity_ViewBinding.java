/*
 * Connects MainActivity's annotated fields to views under source, and routes clicks on the camera
 * button and the four tabs to onViewClick. The constructor looks up each view by id and keeps its
 * own reference to each clickable view, so unbind can detach the listener later. unbind clears
 * every field it set on the activity and every listener, and it may run only once.
 */
package com.pelvevo.colorcapture.ui.page.index.mainindex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.MyCheckBox;
import com.pelvevo.colorcapture.ui.view.StatusBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View llCameraView;
    private View tabInspirationView;
    private View tabFavouriteView;
    private View tabAlbumView;
    private View tabTodayView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type, so the layout must contain all seven views.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBar.class);
        View view;
        // Clickable views are fetched first as plain Views, so one reference serves both the typed
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onViewClick'");
        target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
        llCameraView = view;
        // DebouncingOnClickListener passes a click on only when no other debounced click was
        // accepted earlier in the same main-thread turn, so a rapid double tap reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five listeners call the same method, and onViewClick tells them apart by
                // view id.
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_inspiration, "field 'tabInspiration' and method 'onViewClick'");
        target.tabInspiration = Utils.castView(view, R.id.tab_inspiration, "field 'tabInspiration'", MyCheckBox.class);
        tabInspirationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_favourite, "field 'tabFavourite' and method 'onViewClick'");
        target.tabFavourite = Utils.castView(view, R.id.tab_favourite, "field 'tabFavourite'", MyCheckBox.class);
        tabFavouriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_album, "field 'tabAlbum' and method 'onViewClick'");
        target.tabAlbum = Utils.castView(view, R.id.tab_album, "field 'tabAlbum'", MyCheckBox.class);
        tabAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_today, "field 'tabToday' and method 'onViewClick'");
        target.tabToday = Utils.castView(view, R.id.tab_today, "field 'tabToday'", MyCheckBox.class);
        tabTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target also serves as the bound flag: the first unbind sets it to null, so a second call
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.statusBar = null;
        target.llCamera = null;
        target.tabInspiration = null;
        target.tabFavourite = null;
        target.tabAlbum = null;
        target.tabToday = null;

        // Removing the listeners from the kept views stops them holding the activity through
        // target.
        llCameraView.setOnClickListener(null);
        llCameraView = null;
        tabInspirationView.setOnClickListener(null);
        tabInspirationView = null;
        tabFavouriteView.setOnClickListener(null);
        tabFavouriteView = null;
        tabAlbumView.setOnClickListener(null);
        tabAlbumView = null;
        tabTodayView.setOnClickListener(null);
        tabTodayView = null;
    }
}
