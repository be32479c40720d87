/*
 * Pairs a list of PaletteBean with a boolean named for deleting the current palette category. It
 * has the same shape as SyncPullPaletteDaoResult, and both values are set by the constructor or by
 * setters.
 */
package com.pelvevo.colorcapture.bean.sync;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.List;

public class SyncPushPaletteDaoResult {

    private List<PaletteBean> paletteBeanList;
    /**
     * The flag is named for a category, although the list holds PaletteBean entries.
     */
    private boolean isDeleteCurPaletteCategory;

    public SyncPushPaletteDaoResult(List<PaletteBean> paletteBeanList, boolean isDeleteCurPaletteCategory) {
        this.paletteBeanList = paletteBeanList;
        this.isDeleteCurPaletteCategory = isDeleteCurPaletteCategory;
    }

    public List<PaletteBean> getPaletteBeanList() {
        return paletteBeanList;
    }

    public boolean isDeleteCurPaletteCategory() {
        return isDeleteCurPaletteCategory;
    }

    public void setDeleteCurPaletteCategory(boolean isDeleteCurPaletteCategory) {
        this.isDeleteCurPaletteCategory = isDeleteCurPaletteCategory;
    }

    public void setPaletteBeanList(List<PaletteBean> paletteBeanList) {
        this.paletteBeanList = paletteBeanList;
    }
}
