/*
 * Shows a list of ShareItem text rows in a dialog window anchored to the bottom and stretched to
 * full width. onViewCreated hands the items held at that moment to a new adapter. The click
 * listener field is looked up on every tap, so it can be set before or after the dialog appears.
 * Subclasses can fill items in their constructor, as ShareSelectDialog does.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing share or export entries; a tap goes to the listener set with
 * setItemClickListener, whose adapter item is a ShareItem. Cancel closes it.
 */
public class ShareDialog extends BaseDialogFragment {
    /**
     * Starts as an empty list, so a dialog with no items shows an empty list rather than failing.
     */
    public List<ShareItem> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The list is kept by reference and read only when the view is built; calling this later does
     * not change an open dialog.
     */
    public void setItems(List<ShareItem> items) {
        this.items = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the bottom-sheet theme
        // applies to its window.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_select, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        RecyclerView list = contentView.findViewById(R.id.share_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows only each item's text resource; type is left for the click handler to
        // read.
        BaseQuickAdapter<ShareItem, BaseViewHolder> adapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share_select, items) {
            @Override
            protected void convert(BaseViewHolder holder, ShareItem item) {
                holder.setText(R.id.share_item_text, item.textRes);
            }
        };
        // A null listener makes taps do nothing; the lambda re-reads the field, so a listener set
        // later still receives clicks.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (itemClickListener != null) itemClickListener.onItemClick(a, v, position);
        });
        list.setAdapter(adapter);
        // Cancel only dismisses; it does not call the item listener.
        contentView.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, when the dialog's window exists; the null checks skip
        // this when no dialog or window is present.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** One entry: the code the caller switches on and the text shown. */
    public static class ShareItem {
        public int type;
        public int textRes;

        public ShareItem(int type, int textRes) {
            this.type = type;
            this.textRes = textRes;
        }
    }
}
