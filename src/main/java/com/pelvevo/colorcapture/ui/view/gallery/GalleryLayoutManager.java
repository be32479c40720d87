/*
 * Lays items out in one row or column as a LinearLayoutManager does. attachToRecyclerView installs
 * this manager, a LinearSnapHelper and a scroll listener on the given RecyclerView. Scrolling and
 * each finished layout both call notifyScroll, which forwards to the single listener set.
 */
package com.pelvevo.colorcapture.ui.view.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row (or one-column) gallery: items side by side, the list snapping so one item stands in
 * the centre. The scroll listener hears every scroll and each finished layout.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private RecyclerView recyclerView;
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(RecyclerView recyclerView, GalleryLayoutManager layoutManager);
    }

    public GalleryLayoutManager(int orientation) {
        // Any value other than VERTICAL gives a horizontal layout; no context is passed.
        super(null, orientation == VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                notifyScroll();
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Reporting after layout lets the listener see item positions before any scroll, such as
        // on first display or after a data change.
        notifyScroll();
    }

    private void notifyScroll() {
        // Nothing is sent until both attachToRecyclerView and setOnScrollListener have run.
        if (onScrollListener != null && recyclerView != null) onScrollListener.onScroll(recyclerView, this);
    }
}
