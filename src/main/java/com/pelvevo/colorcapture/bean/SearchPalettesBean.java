/*
 * Pairs a PalettesBean with its own flag for showing the Chinese name, kept apart from the flag
 * stored inside the bean.
 */
package com.pelvevo.colorcapture.bean;

public class SearchPalettesBean {
    public final static boolean showNameZH = true;

    private PalettesBean palettesBean;
    private boolean isShowNameZH = false;


    public SearchPalettesBean(PalettesBean palettesBean) {
        // !showNameZH is false, so this constructor starts with the Chinese name hidden.
        this(palettesBean, !showNameZH);
    }


    public SearchPalettesBean(PalettesBean palettesBean, boolean isShowNameZH) {
        this.isShowNameZH = isShowNameZH;
        this.palettesBean = palettesBean;
    }


    public PalettesBean getPalettesBean() {
        return palettesBean;
    }

    public void setPalettesBean(PalettesBean palettesBean) {
        this.palettesBean = palettesBean;
    }

    public boolean isShowNameZH() {
        return isShowNameZH;
    }

    public void setShowNameZH(boolean showNameZH) {
        isShowNameZH = showNameZH;
    }


}
