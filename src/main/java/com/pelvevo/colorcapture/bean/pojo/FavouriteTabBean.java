/*
 * Wraps one PaletteCategoryBean. toString embeds the category's own toString, and shows "null"
 * when no category is set.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

public class FavouriteTabBean{

    public PaletteCategoryBean categoryBean;

    public FavouriteTabBean(PaletteCategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public PaletteCategoryBean getCategoryBean() {
        return categoryBean;
    }

    public void setCategoryBean(PaletteCategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    @Override
    public String toString() {
        return "FavouriteTabBean{" +
                "categoryBean=" + categoryBean +
                '}';
    }
}
