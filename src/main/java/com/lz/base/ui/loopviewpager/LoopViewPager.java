/*
 * Makes a ViewPager loop by wrapping the caller's adapter in a LoopAdapter that repeats its pages
 * LOOPS times, then starting in the middle of that range so there is room to swipe either way.
 * Positions going from the pager to callers pass through toReal, which takes them modulo the real
 * count. setCurrentItem goes the other way by staying in the current round. Page-change listeners
 * are wrapped to see real positions, and a map from each listener to its wrapper lets removal find
 * the wrapper. The real adapter's change notifications reach the looping adapter through
 * realObserver.
 */
package com.lz.base.ui.loopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that loops: swiping past the last page shows the first again, and before the first
 * the last. Callers work with real page positions only: setAdapter, setCurrentItem,
 * getCurrentItem and the page-change listeners all use 0..count-1.
 */
public class LoopViewPager extends ViewPager {
    /** How many times the pages repeat on either side of the start. */
    private static final int LOOPS = 1000;
    private PagerAdapter realAdapter;
    /**
     * Keyed by the caller's listener; adding the same listener twice keeps only the newer wrapper
     * in this map.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> wrappers = new HashMap<>();
    /** Passes the real adapter's data-set-changed notification on to the looping adapter. */
    private final DataSetObserver realObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // LoopViewPager.super.getAdapter is needed here because this class's getAdapter
            // returns the real adapter, not the LoopAdapter that the pager actually holds.
            PagerAdapter loop = LoopViewPager.super.getAdapter();
            if (loop != null) loop.notifyDataSetChanged();
        }
    };

    public LoopViewPager(@NonNull Context context) {
        super(context);
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /**
     * Maps a looping position to a real one, e.g. with 4 pages position 2002 gives 2; with no
     * pages it returns 0 rather than dividing by zero.
     */
    private int toReal(int position) {
        int count = realCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Unregistering from the previous adapter first stops its later changes from reaching the
        // new looping adapter.
        if (realAdapter != null) realAdapter.unregisterDataSetObserver(realObserver);
        realAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(realObserver);
        // Each new real adapter gets a fresh LoopAdapter, and null clears the pager.
        super.setAdapter(adapter == null ? null : new LoopAdapter());
        // Starts in the middle: with 4 pages and LOOPS 1000 the start is 500 * 4 = 2000, which is
        // real page 0, with 2000 pages to the left and 2000 to the right.
        if (adapter != null && adapter.getCount() > 0) super.setCurrentItem(LOOPS / 2 * adapter.getCount(), false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Reports the real page, e.g. pager position 2003 with 4 pages is page 3.
        return toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = realCount();
        // No pages or a negative item changes nothing; an item of count or more wraps by modulo.
        if (count == 0 || item < 0) return;
        int current = super.getCurrentItem();
        // Moves within the current round, e.g. from 2003 (real 3) to item 1 gives 2003 - 3 + 1 =
        // 2001, so the target is never more than count - 1 pages away.
        super.setCurrentItem(current - toReal(current) + (item % count), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // The wrapper translates positions before the caller sees them; offsets and scroll states
        // pass through unchanged.
        OnPageChangeListener wrapper = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toReal(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        wrappers.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener wrapper = wrappers.remove(listener);
        // A listener that was never added through this method is handed to super as is.
        super.removeOnPageChangeListener(wrapper != null ? wrapper : listener);
    }

    /**
     * Repeats the real adapter's pages LOOPS times; each page view is made by the real adapter, which
     * also hears each update's start and finish and the primary page, as a fragment adapter needs.
     */
    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With no real adapter or no pages the count is 0.
            return realCount() * LOOPS;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Several looping positions share one real position, so the real adapter sees the same
            // index once for each round that is shown.
            return realAdapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            realAdapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            realAdapter.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            realAdapter.finishUpdate(container);
        }
    }
}
