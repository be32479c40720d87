package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.SearchAssociationBean;

/**
 * The live search suggestions: one text row each, with a colour swatch when the suggestion is a
 * colour.
 */
public class SearchAssociationAdapter extends BaseQuickAdapter<SearchAssociationBean, BaseViewHolder> {

    public SearchAssociationAdapter() {
        super(R.layout.item_popup_search_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAssociationBean item) {
        holder.setText(R.id.tv_content, item.getSearchText());
        View swatch = holder.getView(R.id.view_color_search);
        swatch.setVisibility(item.isBackgroundColor() ? View.VISIBLE : View.GONE);
        swatch.setBackgroundColor(item.getBackgroundColor());
    }
}
