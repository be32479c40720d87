/*
 * Base class for dialogs that show an optional title above a vertical RecyclerView list.
 * onViewCreated shows or hides the title according to getTitle, then calls setupList and finally
 * onViewReady, which subclasses override as hooks. The adapter field is left for subclasses to set
 * and attach. ListAdapter shows each ListItem by its name, with a divider between rows.
 */
package com.pelvevo.colorcapture.ui.dialog.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;

public class CommonListDialog extends BaseDialogFragment {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.list)
    public RecyclerView list;

    public BaseQuickAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is returned without being attached to container.
        return inflater.inflate(R.layout.dialog_common_list, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        String title = getTitle();
        // TextUtils.isEmpty treats null and "" alike, so the default getTitle hides the title
        // view.
        if (TextUtils.isEmpty(title)) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(title);
        }
        setupList();
        // Runs last, once the title and list have been set up.
        onViewReady();
    }

    public void onViewReady() {
    }

    public String getTitle() {
        return "";
    }

    /**
     * An override that skips super must set its own layout manager.
     */
    public void setupList() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.Alert_DefaultAlertDialog);
    }

    public static interface ListItem {
        public String getName();
    }

    public class ListAdapter<T extends ListItem> extends BaseQuickAdapter<T, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.dialog_common_list_item);
        }

        /**
         * Inner class, so it is created from a dialog instance. With 3 items, positions 0 and 1
         * show the divider and position 2 hides it.
         */
        @Override
        public void convert(BaseViewHolder helper, T item) {
            helper.setText(R.id.name, item.getName());
            // No divider below the last item
            if (helper.getAdapterPosition() != getItemCount() - 1) {
                helper.getView(R.id.divider).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.divider).setVisibility(View.GONE);
            }
        }
    }
}
