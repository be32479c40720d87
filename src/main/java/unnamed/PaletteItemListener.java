package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;

/** A tap on a palette card of a list. */
public interface PaletteItemListener {
    void onItem(BaseViewHolder helper, PaletteBean item);
}
