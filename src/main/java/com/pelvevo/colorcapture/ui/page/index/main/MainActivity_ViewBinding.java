/*
 * Binds MainActivity's pager, bottom bar, camera button and four tab views from the inflated
 * layout. Clicks on the camera and the four tabs all go to onViewClick, which tells them apart by
 * view id. Each clickable view is also kept in its own field, so unbind can remove its listener as
 * well as null the activity's fields.
 */
package com.pelvevo.colorcapture.ui.page.index.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.MyCheckBox;
import com.pelvevo.colorcapture.ui.view.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept so unbind can detach the camera's listener; the four tab view fields below do the same
   * for their tabs.
   */
  public View cameraView;

  public View tabInspirationView;

  public View tabFavouriteView;

  public View tabAlbumView;

  public View tabMyView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without the pager fails here at bind time.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", NoScrollViewPager.class);
    View view;
    // The view is looked up once and then cast for the field, so one lookup serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClick'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    cameraView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so quick repeated taps can collapse into one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    view = Utils.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onViewClick'");
    target.tabMy = Utils.castView(view, R.id.tab_my, "field 'tabMy'", MyCheckBox.class);
    tabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.camera = null;
    target.tabInspiration = null;
    target.tabFavourite = null;
    target.tabAlbum = null;
    target.tabMy = null;
    target.bottomTabLayout = null;

    // Listeners are removed as well as fields nulled, because each listener holds the activity as
    // its target.
    cameraView.setOnClickListener(null);
    cameraView = null;
    tabInspirationView.setOnClickListener(null);
    tabInspirationView = null;
    tabFavouriteView.setOnClickListener(null);
    tabFavouriteView = null;
    tabAlbumView.setOnClickListener(null);
    tabAlbumView = null;
    tabMyView.setOnClickListener(null);
    tabMyView = null;
  }
}
