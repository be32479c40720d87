/*
 * Callback that gives a grid item's span from its view type and position.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 说明: RecyclerView中用的占比重写方法
 */

public interface GridSpanSizeLookup {

    int getSpanSize(GridLayoutManager manager, int viewType, int position);
}
