/*
 * Wraps a PaletteBean with a per-instance flag for showing the Chinese name. The one-argument
 * constructor delegates with false, so the name is hidden unless a caller asks for it.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

public class SearchPalettesBean {

    //显示中文名
    public static final boolean showNameZH = true;
    private PaletteBean palettesBean;
    /**
     * Separate from the static constant above, which is always true. None of this class's methods
     * read that constant.
     */
    private boolean isShowNameZH = false;

    public SearchPalettesBean(PaletteBean paletteBean) {
        this(paletteBean, false);
    }

    public SearchPalettesBean(PaletteBean paletteBean, boolean isShowNameZH) {
        this.isShowNameZH = isShowNameZH;
        this.palettesBean = paletteBean;
    }

    public PaletteBean getPalettesBean() {
        return palettesBean;
    }

    public boolean isShowNameZH() {
        return isShowNameZH;
    }

    public void setPalettesBean(PaletteBean paletteBean) {
        this.palettesBean = paletteBean;
    }

    public void setShowNameZH(boolean isShowNameZH) {
        this.isShowNameZH = isShowNameZH;
    }
}
