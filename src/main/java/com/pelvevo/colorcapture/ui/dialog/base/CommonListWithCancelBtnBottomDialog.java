/*
 * Base class for list dialogs anchored to the bottom of the screen, with a cancel button below the
 * list. onViewCreated calls setupWindow, then setupList, then the empty onViewReady hook.
 * setupWindow is final, so the bottom gravity cannot be overridden, while subclasses can replace
 * the list setup. Subclasses must set and attach the adapter field themselves. Tapping cancel
 * dismisses the dialog, and ListAdapter shows each ListItem by its name, with a divider between
 * rows.
 */
package com.pelvevo.colorcapture.ui.dialog.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;

public class CommonListWithCancelBtnBottomDialog extends BaseDialogFragment {
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.edit_bottom_bar_cancel)
    public TextView cancel;

    public BaseQuickAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_list_with_cancel_btn_bottom, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        setupWindow();
        setupList();
        onViewReady();
    }

    public void onViewReady() {
    }

    public void setupList() {
        // An override that skips super must set its own layout manager.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public final void setupWindow() {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.BottomSelectDialog);
    }

    /**
     * Only the cancel id is bound, so the switch has a single case.
     */
    @OnClick({R.id.edit_bottom_bar_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_bottom_bar_cancel:
                dismiss();
                break;
        }
    }

    /**
     * A separate ListItem type from CommonListDialog's, with the same single method.
     */
    public static interface ListItem {
        public String getName();
    }

    public class ListAdapter<T extends ListItem> extends BaseQuickAdapter<T, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.dialog_common_list_item);
        }

        /**
         * With 2 items, position 0 shows the divider and position 1 hides it.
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
