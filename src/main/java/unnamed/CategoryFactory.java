package unnamed;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

/** Builds new, not yet stored favourite categories; create and update times are now. */
public class CategoryFactory {

    /** The default category: id 1, first in order. */
    public static PaletteCategoryBean createDefaultCategory() {
        PaletteCategoryBean category = create(MyApplication.getInstance().getString(R.string.favourite_default_category), 0);
        category.setId(1);
        return category;
    }

    /** orderId: its place among the categories, for example the current count for a new last one. */
    public static PaletteCategoryBean create(String name, int orderId) {
        PaletteCategoryBean category = new PaletteCategoryBean(name);
        long now = System.currentTimeMillis();
        category.setOrderId(orderId);
        category.setCreateTime(now);
        category.setUpdateTime(now);
        category.setDataType(PaletteFactory.getDataType());
        return category;
    }
}
