/*
 * Lays out every item of a small custom Adapter as a child of a vertical LinearLayout, in the
 * order head views, item views, foot views. The list therefore takes its full content height, with
 * no recycling or scrolling. setAdapter moves the observer registration to the new adapter, clears
 * the children and calls populate. The adapter's notifyDataSetChanged reaches AdapterDataObserver,
 * which either rebuilds all children or rebinds the existing item views in place. getDataViewList
 * relies on the children being exactly headViews, then items, then footViews.
 */
package com.lz.base.ui.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以固定高度的“ListView”
 * 基于纵向的LinearLayout，直接添加头部、数据项和尾部的所有view
 */
public class FixedHeightMockListView extends LinearLayout {
    /**
     * When true, every data change rebuilds all children instead of rebinding the existing item
     * views.
     */
    public boolean forceReloadView = false;

    public DataSetObserver adapterObserver;
    public Adapter adapter;
    /**
     * Only added to the layout during populate. Their sizes are also used by getDataViewList to
     * locate item views, so change these lists only before a rebuild.
     */
    public ArrayList<View> headViews = new ArrayList<>();
    public ArrayList<View> footViews = new ArrayList<>();

    public FixedHeightMockListView(Context context) {
        this(context, null);
    }

    public FixedHeightMockListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
    }

    /**
     * Appends children without clearing first, so callers remove all views beforehand, as
     * setAdapter and the observer do. Each item view is created for its view type, given
     * full-width wrap-content params if it has none, bound to its item, then added.
     */
    public final void populate(Adapter adapter) {
        addHeadViews();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = adapter.createView(this, i, adapter.getItemViewType(i));
            if (convertView.getLayoutParams() == null) {
                convertView.setLayoutParams(getDefaultLayoutParams());
            }

            adapter.bindView(convertView, i, adapter.getItem(i));
            addView(convertView);
        }

        addFootViews();
    }

    public void setAdapter(Adapter adapter) {
        // Unregister from the previous adapter so its later notifications no longer rebuild this
        // view.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterObserver(adapterObserver);
        }

        // Children are cleared even when the new adapter is null, which leaves the layout empty.
        removeAllViews();

        this.adapter = adapter;
        if (adapter != null) {
            // Each adapter gets a fresh observer, which is stored so it can be unregistered on the
            // next swap.
            adapterObserver = new AdapterDataObserver();
            this.adapter.registerObserver(adapterObserver);
            populate(adapter);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * 添加头部的view
     */
    public final void addHeadViews() {
        // Head views are reused across rebuilds. addView only accepts them because removeAllViews
        // has detached them beforehand.
        for (View headView : headViews) {
            if (headView.getLayoutParams() == null) {
                headView.setLayoutParams(getDefaultLayoutParams());
            }

            addView(headView);
        }
    }

    /**
     * 添加尾部的view
     */
    public final void addFootViews() {
        for (View footView : footViews) {
            if (footView.getLayoutParams() == null) {
                footView.setLayoutParams(getDefaultLayoutParams());
            }

            addView(footView);
        }
    }

    /**
     * 获取默认的布局参数
     */
    public LinearLayout.LayoutParams getDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取头部view的个数
     */
    public int getHeadViewCount() {
        return headViews.size();
    }

    /**
     * 获取底部view的个数
     */
    public int getFootViewCount() {
        return footViews.size();
    }

    /**
     * 获取到所有的数据项的view集合
     */
    public List<View> getDataViewList() {
        List<View> list = new ArrayList<>();

        // Example: 2 heads, 5 items and 1 foot give 8 children, so dataSize is 5 and the items sit
        // at indices 2 to 6.
        int children = this.getChildCount();
        int headSize = getHeadViewCount();
        int footSize = getFootViewCount();

        int dataSize = children - headSize - footSize;

        for (int i = 0; i < dataSize; i++) {
            list.add(this.getChildAt(i + headSize));
        }

        return list;
    }

    /**
     * Runs on each notifyDataSetChanged. The head callback fires before the item update and the
     * foot callback after it, so header and footer views can be refreshed in place.
     */
    public class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // 保存所有的旧的item对应的view
            List<View> oldDataViews = getDataViewList();

            // 通知Adapter可以更新头部的view了
            adapter.onHeadViewsChanged(headViews);

            // 如果需要强制重绘view，或者当前显示的item个数和Adapter的count不一样，则直接重绘所有的view
            if (forceReloadView || oldDataViews.size() != adapter.getCount()) {
                // A full rebuild creates fresh item views through createView and re-adds the same
                // head and foot view objects.
                removeAllViews();
                populate(adapter);
            } else {
                // 否则，复用上次的view，rebind其数据
                for (int i = 0; i < oldDataViews.size(); ++i) {
                    // With equal counts, position i maps to the i-th existing item view. View
                    // types are not compared, so an item whose type changed keeps its old view
                    // unless forceReloadView is set.
                    View contentView = oldDataViews.get(i);
                    adapter.bindView(contentView, i, adapter.getItem(i));
                }
            }

            adapter.onFootViewsChanged(footViews);
        }
    }

    /**
     * Subclasses supply the count, the items, and view creation and binding. observable holds the
     * observers that setAdapter registers.
     */
    public static abstract class Adapter<T> {
        public final DataSetObservable observable = new DataSetObservable();

        /**
         * Returns a single type 0 unless overridden. The value is passed to createView.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        public abstract int getCount();

        public abstract T getItem(int position);

        public abstract View createView(ViewGroup container, int position, int itemViewType);

        public abstract void bindView(View view, int position, T item);

        public void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        /**
         * Calls onChanged on every registered observer, which is how the list refreshes itself.
         */
        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        /**
         * 通知可以更新headViews对应的view数据了
         */
        public void onHeadViewsChanged(List<View> headViews) {

        }

        /**
         * 通知可以更新footViews对应的view数据了
         */
        public void onFootViewsChanged(List<View> footViews) {

        }
    }

    public void setForceReloadView(boolean forceReloadView) {
        this.forceReloadView = forceReloadView;
    }
}
