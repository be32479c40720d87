/*
 * A RecyclerView meant to sit inside another scrolling container and show all of its items. Nested
 * scrolling is turned off at construction. AT_MOST height specs are widened so the whole content
 * height is measured. The wrapper layout managers refuse to scroll in either direction. The
 * deprecated setLayoutManager steers callers to the setLayoutManagerWrapper overloads, which
 * accept only those wrappers. GridSpacingItemDecoration spreads a fixed gap evenly across grid
 * columns and adds a top gap from the second row on.
 */
package com.lz.base.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 可以固定高度的“RecyclerView”
 * 关闭嵌套滑动，在AT_MOST模式下按全部内容的高度进行测量
 */
public class FixedHeightRecyclerView extends RecyclerView {
    public FixedHeightRecyclerView(Context context) {
        this(context, null);
    }

    public FixedHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs at construction, so the view does not take part in nested scrolling from the start.
        disableNestedScrolling();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int width = widthSpec;
        int height = heightSpec;

        int heightMode = MeasureSpec.getMode(heightSpec);
        // Only AT_MOST, as with wrap_content inside a bounded parent, is widened. EXACTLY and
        // UNSPECIFIED specs pass through unchanged.
        if (heightMode == MeasureSpec.AT_MOST) {
            // A very large size that still fits a MeasureSpec's size bits. This effectively lifts
            // the parent's bound, so the measured height follows the full content.
            int heightSize = Integer.MAX_VALUE >> 2;
            height = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        }

        super.onMeasure(width, height);
    }

    /**
     * Marked deprecated so callers pick a wrapper overload, but it still accepts any
     * LayoutManager.
     */
    @Deprecated
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    /**
     * GridLayout的Wrapper
     */
    public void setLayoutManagerWrapper(GridLayoutManagerWrapper layout) {
        super.setLayoutManager(layout);
    }

    /**
     * LinearLayout的Wrapper
     */
    public void setLayoutManagerWrapper(LinearLayoutManagerWrapper layout) {
        super.setLayoutManager(layout);
    }

    /**
     * StaggeredGridLayout的Wrapper
     */
    public void setLayoutManagerWrapper(StaggeredGridLayoutManagerWrapper layout) {
        super.setLayoutManager(layout);
    }

    /**
     * 关闭嵌套滑动特性
     */
    public final void disableNestedScrolling() {
        setNestedScrollingEnabled(false);
    }


    /**
     * 自动适应间距的ItemDecoration
     */
    public static class GridSpacingItemDecoration extends ItemDecoration {
        /**
         * spanCount must match the grid's column count, because columns are derived from positions
         * with it.
         */
        public int spanCount;
        public int spacing;
        public int topSpacing;

        /**
         * 构造器中需要手动指定三个参数：每行的列数，item之间的间隔大小，顶部间距
         * @param spanCount 每行的列数
         * @param spacing item之间的间隔大小
         * @param topSpacing 顶部间距
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view); // item position

            int column = position % spanCount; // item column
            // Each item gets a total side inset of spacing*(spanCount-1)/spanCount, split between
            // left and right by column. Example: spanCount 3 and spacing 30 give 20 in total and a
            // left inset of column*10. Left/right per column is then 0/20, 10/10 and 20/0, which
            // leaves 30 between neighbours. Integer division can make the gaps slightly uneven.
            int maxLeftSpacing = spacing * (spanCount - 1) / spanCount;
            int newLeftSpacing = column * (spacing - maxLeftSpacing);

            outRect.left = newLeftSpacing;
            outRect.right = maxLeftSpacing - newLeftSpacing;

            // 第一行之后的item才加顶部间距
            if (position >= spanCount) {
                // Rows and columns come from the adapter position, so they match the layout only
                // when every item takes one span.
                outRect.top = topSpacing;
            }
        }
    }

    /**
     * 线性layout的封装View
     */
    public static class LinearLayoutManagerWrapper extends LinearLayoutManager {
        public LinearLayoutManagerWrapper(Context context) {
            super(context);
        }

        public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Both directions return false, so this manager never scrolls its content. The grid and
         * staggered wrappers below do the same.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    /**
     * 网格布局的封装View
     */
    public static class GridLayoutManagerWrapper extends GridLayoutManager {
        public GridLayoutManagerWrapper(Context context, int spanCount) {
            super(context, spanCount);
        }

        public GridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    /**
     * 瀑布流布局的封装View
     */
    public static class StaggeredGridLayoutManagerWrapper extends StaggeredGridLayoutManager {
        public StaggeredGridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }
}
