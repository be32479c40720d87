/*
 * Pairs a list of PaletteCategoryBean with a boolean named for deleting the current palette
 * category. It has the same fields and methods as SyncPullPaletteCategoryDaoResult. Both values
 * come from the constructor and can be replaced through setters.
 */
package com.pelvevo.colorcapture.bean.sync;

import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

import java.util.List;

public class SyncPushPaletteCategoryDaoResult {
    private List<PaletteCategoryBean> paletteCategoryBeanList;
    /**
     * Set only from the constructor argument or the setter. The class never derives it from the
     * list.
     */
    private boolean isDeleteCurPaletteCategory;

    public SyncPushPaletteCategoryDaoResult(List<PaletteCategoryBean> paletteCategoryBeanList, boolean isDeleteCurPaletteCategory) {
        this.paletteCategoryBeanList = paletteCategoryBeanList;
        this.isDeleteCurPaletteCategory = isDeleteCurPaletteCategory;
    }

    public List<PaletteCategoryBean> getPaletteCategoryBeanList() {
        return paletteCategoryBeanList;
    }

    public boolean isDeleteCurPaletteCategory() {
        return isDeleteCurPaletteCategory;
    }

    /**
     * Named without "is" so that it pairs with the boolean getter isDeleteCurPaletteCategory().
     */
    public void setDeleteCurPaletteCategory(boolean isDeleteCurPaletteCategory) {
        this.isDeleteCurPaletteCategory = isDeleteCurPaletteCategory;
    }

    public void setPaletteCategoryBeanList(List<PaletteCategoryBean> paletteCategoryBeanList) {
        this.paletteCategoryBeanList = paletteCategoryBeanList;
    }
}
