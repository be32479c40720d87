/*
 * Lists saved search history entries, one text row each. The constructor registers both the entry
 * text and the close icon as child-click views.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {
    public SearchHistoryAdapter() {
        this(R.layout.item_search_history_list);
    }

    public SearchHistoryAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public SearchHistoryAdapter(int layoutResId, @Nullable List<SearchHistoryBean> data) {
        super(layoutResId, data);
        // 给控件添加点击事件
        // The text and the close icon report to the same child-click listener, which must tell
        // them apart by view id.
        addChildClickViewIds(R.id.iv_close, R.id.tv_content);
    }

    @Override
    public void convert(final BaseViewHolder helper, final SearchHistoryBean item) {
        bindCard(helper, item);
    }

    /**
     * Only the text is bound for each row. The close icon carries no per-item data, and a tap on
     * it reaches the listener together with the row's position.
     */
    protected void bindCard(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
