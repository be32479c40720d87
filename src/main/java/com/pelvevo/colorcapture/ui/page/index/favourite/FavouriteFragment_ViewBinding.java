/*
 * Connects FavouriteFragment's annotated fields to views found in the source view and routes
 * clicks on menu, move-to, delete and cancel to onViewClick through debouncing listeners. Each
 * required lookup throws an exception naming the field when the view is missing or has the wrong
 * type. The clicked views are kept in their own fields so that unbind can remove their listeners.
 * unbind clears the fragment's view fields and works once: a second call finds target null and
 * throws.
 */
package com.pelvevo.colorcapture.ui.page.index.favourite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavouriteFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public FavouriteFragment target;

    public View menuView;
    public View editBottomBarMoveToView;
    public View editBottomBarDeleteView;
    /**
     * The cancel button has no field in the fragment; this is its only reference and is used to
     * detach its listener.
     */
    public View editBottomBarCancelView;

    public FavouriteFragment_ViewBinding(final FavouriteFragment target, View source) {
        this.target = target;

        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // menu is both a field and a click target, so it is found as a plain view, cast separately
        // and also kept in menuView.
        View view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        menuView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the
        // main thread has run, so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.editBottomBar = Utils.findRequiredViewAsType(source, R.id.edit_bottom_bar, "field 'editBottomBar'", ViewGroup.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.edit_bottom_bar_move_to, "field 'editBottomBarMoveTo' and method 'onViewClick'");
        target.editBottomBarMoveTo = Utils.castView(view, R.id.edit_bottom_bar_move_to, "field 'editBottomBarMoveTo'", TextView.class);
        editBottomBarMoveToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_bottom_bar_delete, "field 'editBottomBarDelete' and method 'onViewClick'");
        target.editBottomBarDelete = Utils.castView(view, R.id.edit_bottom_bar_delete, "field 'editBottomBarDelete'", TextView.class);
        editBottomBarDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        editBottomBarCancelView = Utils.findRequiredView(source, R.id.edit_bottom_bar_cancel, "method 'onViewClick'");
        editBottomBarCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the lines below still reach
        // the fragment.
        FavouriteFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarView = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.menu = null;
        target.editBottomBar = null;
        target.magicIndicator = null;
        target.editBottomBarMoveTo = null;
        target.editBottomBarDelete = null;

        // Listeners are removed and the view references dropped, so the binding holds no views
        // after unbind.
        menuView.setOnClickListener(null);
        menuView = null;
        editBottomBarMoveToView.setOnClickListener(null);
        editBottomBarMoveToView = null;
        editBottomBarDeleteView.setOnClickListener(null);
        editBottomBarDeleteView = null;
        editBottomBarCancelView.setOnClickListener(null);
        editBottomBarCancelView = null;
    }
}
