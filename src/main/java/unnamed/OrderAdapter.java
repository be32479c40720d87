/*
 * Fills each order row with a price formatted through the money_suffix string, a title, a
 * description, an optional border and an optional activity tag. Row clicks go to an optional
 * OnOrderClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.OrderInfoResponse;
import com.pelvevo.colorcapture.ui.view.ColorCollectProItemView;

import java.util.List;

/**
 * Binds each order to the item_color_collect_pro_order layout; convert fills one recycled row.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderInfoResponse , BaseViewHolder > {
    public interface OnOrderClickListener {
        void onClick(View view, OrderInfoResponse item);
    }

    /**
     * May stay null; onItemClicked checks it, so clicks without a listener are dropped.
     */
    public OnOrderClickListener listener;

    public void setOnItemClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    private void onItemClicked(OrderInfoResponse item, View view) {
        if (listener != null) {
            listener.onClick(view, item);
        }
    }

    public OrderAdapter(List<OrderInfoResponse> list) {
        super(R.layout.item_color_collect_pro_order, list);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderInfoResponse item) {
        TextView textView = helper.getView(R.id.item_flag);
        ColorCollectProItemView view = helper.getView(R.id.item);
        view.setPrice(getContext().getString(R.string.money_suffix, String.valueOf(item.getPayPrice())));
        view.setTitle(item.getTitle());
        view.setDescribe(item.getContent());
        // Only 1 turns the border on; both branches set it because rows are recycled.
        if (item.isShowBoarder == 1) {
            view.setBorder(true);
        } else {
            view.setBorder(false);
        }

        // A null or empty activity hides the tag; setting visibility in both branches clears a tag
        // left by a recycled row.
        if (!TextUtils.isEmpty(item.activity)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.activity);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Reattached on every bind so the click reports this row's item; the view passed is the
        // item view, not the flag text.
        view.setOnClickListener(v -> onItemClicked(item, view));
    }

}
