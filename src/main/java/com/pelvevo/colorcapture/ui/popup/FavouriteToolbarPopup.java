/*
 * A popup attached to a toolbar that lists favourites actions in a vertical RecyclerView and
 * passes the tapped item to a listener. onCreate builds the item list, whose length depends on the
 * app's login setting, and gives it to the inner adapter, which draws each row's icon and title. A
 * tap's position is mapped back to its item, so callers should act on the item's type id.
 */
package com.pelvevo.colorcapture.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FavouriteToolbarPopup extends AttachPopupView {
    /**
     * May be null, in which case taps are ignored.
     */
    public OnItemSelectListener listener;

    public VerticalRecyclerView recyclerView;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_recycler_view;
    }

    public FavouriteToolbarPopup(Context context, OnItemSelectListener listener) {
        super(context);
        // Called in the constructor, before onCreate looks up recycler_view.
        addInnerContent();
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Type ids are 1 search, 2 category, 4 deduplication and 3 palette mode. Match on type,
        // not position. Items 2 and 4 are added only when login is enabled, so
        // palette mode sits at index 3 or index 1.
        List<FavouriteToolbarItem> items = new ArrayList<>();
        items.add(new FavouriteToolbarItem(1, R.string.favourite_popup_search, R.drawable.icon_search));
        if (MyApplication.getInstance().getSettings().isLoginEnabled()) {
            items.add(new FavouriteToolbarItem(2, R.string.favourite_popup_category, R.drawable.icon_category));
            items.add(new FavouriteToolbarItem(4, R.string.favourite_popup_deduplication_mode, R.drawable.icon_deduplication));
        }
        items.add(new FavouriteToolbarItem(3, R.string.favourite_popup_palette_mode, R.drawable.icon_palette_layout));

        // The adapter holds the list built just above, so a click position indexes straight into
        // it.
        FavouriteToolbarAdapter adapter = new FavouriteToolbarAdapter(items);
        recyclerView.setAdapter(adapter);
        // Passing the typed adapter along lets getItem return a FavouriteToolbarItem without a
        // cast.
        adapter.setOnItemClickListener((baseAdapter, view, i) -> {
            onItemClick(adapter, baseAdapter, view, i);
        });

        recyclerView.setupDivider(false);
    }

    private void onItemClick(FavouriteToolbarAdapter adapter, BaseQuickAdapter baseAdapter, View view, int i) {
        // With no listener the item is not looked up and nothing happens.
        if (listener != null) {
            FavouriteToolbarItem item = adapter.getItem(i);
            listener.onItemSelected(item);
        }
    }

    /**
     * Fills each item_favourite_popup row with the item's drawable in R.id.icon and its string
     * resource in R.id.name.
     */
    public class FavouriteToolbarAdapter extends BaseQuickAdapter<FavouriteToolbarItem, BaseViewHolder> {

        public FavouriteToolbarAdapter(List<FavouriteToolbarItem> data) {
            super(R.layout.item_favourite_popup, data);
        }

        @Override
        public void convert(BaseViewHolder holder, FavouriteToolbarItem item) {
            holder.setImageResource(R.id.icon, item.getIconRes());
            holder.setText(R.id.name, item.getTitleRes());
        }
    }

    /**
     * Receives the whole item; getType tells the actions apart.
     */
    public interface OnItemSelectListener {
        void onItemSelected(FavouriteToolbarItem favouriteToolbarItem);
    }

    /**
     * Holds a type id plus string and drawable resource ids. The type is the stable key because
     * positions shift with the login setting.
     */
    public class FavouriteToolbarItem {
        public int type;
        public int titleRes;
        public int iconRes;

        public FavouriteToolbarItem(int type, int titleRes, int iconRes) {
            this.type = type;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getType() {
            return type;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
