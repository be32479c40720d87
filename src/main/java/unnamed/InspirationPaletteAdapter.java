package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;

/**
 * The horizontal row of small palette cards of one inspiration category: five colour stripes and
 * the name. In a locked category the cards past the first 31 carry a lock mark (InspirationListAdapter
 * shows the lock tip for them).
 */
public class InspirationPaletteAdapter extends BaseQuickAdapter<PaletteBean, BaseViewHolder> {
    public static final int FREE_PALETTES = 31;
    private static final int[] COLOR_IDS = {R.id.color0, R.id.color1, R.id.color2, R.id.color3, R.id.color4};

    public final String categoryName;

    public InspirationPaletteAdapter(String categoryName) {
        super(R.layout.item_inspiration_palette);
        this.categoryName = categoryName;
    }

    @Override
    protected void convert(BaseViewHolder holder, PaletteBean item) {
        for (int i = 0; i < COLOR_IDS.length; i++) {
            String color = item.getColor(i);
            holder.setBackgroundColor(COLOR_IDS[i], color.isEmpty() ? 0 : ColorUtils.parseColor(color));
        }
        holder.setText(R.id.palette_name, item.getRealName());
        boolean locked = holder.getLayoutPosition() >= FREE_PALETTES
                && MyApplication.getInstance().getAppComponent().getLockManager().isLocked(categoryName);
        holder.getView(R.id.palette_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
