/*
 * Wraps a PaletteBean with a flag that marks it as a color scheme. The one-argument constructor
 * leaves the flag false.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

public class SearchPaletteBean {
    private boolean isColorScheme = false;
    private PaletteBean paletteBean;

    public SearchPaletteBean(PaletteBean paletteBean) {
        this.paletteBean = paletteBean;
    }

    /**
     * Same as the one-argument form, except that the scheme flag is set explicitly. For example,
     * (bean, true) makes isColorScheme() return true.
     */
    public SearchPaletteBean(PaletteBean paletteBean, boolean isColorScheme) {
        this.isColorScheme = isColorScheme;
        this.paletteBean = paletteBean;
    }

    public PaletteBean getPaletteBean() {
        return paletteBean;
    }

    public boolean isColorScheme() {
        return isColorScheme;
    }

    public void setColorScheme(boolean isColorScheme) {
        this.isColorScheme = isColorScheme;
    }

    public void setPaletteBean(PaletteBean paletteBean) {
        this.paletteBean = paletteBean;
    }
}
