/*
 * Binds the activity's views by id and wires the clear-all button to onViewClick, as Butter Knife
 * bindings do. The constructor fills the target's swipeRefreshLayout and list fields and keeps the
 * button so unbind can detach its listener. unbind nulls those references, and a second call
 * throws because target has already been cleared.
 */
package com.pelvevo.colorcapture.ui.page.deduplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeduplicationPaletteActivity_ViewBinding implements Unbinder {
  public DeduplicationPaletteActivity target;

  public View clearAllView;

  public DeduplicationPaletteActivity_ViewBinding(final DeduplicationPaletteActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain
    // swipe_refresh_layout, list and clear_all.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_all, "method 'onViewClick'");
    clearAllView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
    // starts only one bulk delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeduplicationPaletteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.list = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
