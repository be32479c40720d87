package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.view.SwitchImageView;

/** A tap on one of a palette card's buttons; position is the row's place when tapped. */
public interface PaletteButtonListener {
    void onItemButtonClick(SwitchImageView button, BaseViewHolder helper, PaletteBean item, int position);
}
