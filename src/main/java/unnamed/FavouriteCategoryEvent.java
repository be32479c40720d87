package unnamed;

import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

/** Posted when a category is picked on the category page opened to move palettes. */
public class FavouriteCategoryEvent {
    private final PaletteCategoryBean category;

    public FavouriteCategoryEvent(PaletteCategoryBean category) {
        this.category = category;
    }

    public PaletteCategoryBean getCategory() {
        return category;
    }
}
