package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

/**
 * Rows of the favourite categories: the name, a rename and a delete button (taps reach the item
 * child listener). The default category (id 1) cannot be deleted.
 */
public class CategoryAdapter extends BaseQuickAdapter<PaletteCategoryBean, BaseViewHolder> {

    public CategoryAdapter() {
        super(R.layout.item_favourite_category);
        addChildClickViewIds(R.id.edit, R.id.delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, PaletteCategoryBean item) {
        holder.setText(R.id.name, item.getName());
        holder.setGone(R.id.delete, item.getId() == 1);
    }
}
