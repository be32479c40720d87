/*
 * Binds each Play order to a ColorCollectProItemView row and reports row taps to an optional
 * listener. convert() fills in the price, title, description, border and activity flag for each
 * row. The listener is read only when a row is tapped, so it can be set after the rows are bound.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.OrderInfoGPBean;
import com.pelvevo.colorcapture.ui.view.ColorCollectProItemView;

import java.util.List;

/**
 * Rows of the Play paywall's orders, laid out like OrderAdapter's; the price is Play's own text
 * once the sku details are known.
 */
public class OrderGPAdapter extends BaseQuickAdapter<OrderInfoGPBean, BaseViewHolder> {
    public interface OnOrderClickListener {
        void onOrderClick(View view, OrderInfoGPBean item);
    }

    private OnOrderClickListener listener;

    public OrderGPAdapter(List<OrderInfoGPBean> list) {
        super(R.layout.item_color_collect_pro_order, list);
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoGPBean item) {
        TextView flag = helper.getView(R.id.item_flag);
        ColorCollectProItemView view = helper.getView(R.id.item);
        // Until the sku details are known, the server's pay price is shown through the
        // money_suffix format string.
        view.setPrice(item.getSkuDetails() != null ? item.getSkuDetails().getPrice()
                : getContext().getString(R.string.money_suffix, String.valueOf(item.getPayPrice())));
        view.setTitle(item.getTitle());
        view.setDescribe(item.getContent());
        // Only the value 1 draws the border; any other value leaves it off.
        view.setBorder(item.getIsShowBoarder() == 1);
        // The flag is hidden when the activity text is null or empty, and shown otherwise.
        flag.setVisibility(TextUtils.isEmpty(item.getActivity()) ? View.GONE : View.VISIBLE);
        flag.setText(item.getActivity());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderClick(v, item);
            }
        });
    }
}
