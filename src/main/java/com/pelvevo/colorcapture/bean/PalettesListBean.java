/*
 * A named group of palettes, with an English and a Chinese title and a list of PalettesBean
 * entries. It is Serializable like the beans it holds, and toString prints each entry through
 * PalettesBean.toString.
 */
package com.pelvevo.colorcapture.bean;

import java.io.Serializable;
import java.util.List;

public class PalettesListBean implements Serializable{

    private String name;
    private String nameZH;
    private List<PalettesBean> palettes;

    public PalettesListBean() {
    }

    /**
     * Leaves palettes null, so callers must check for that or call setPalettes before reading the
     * list.
     */
    public PalettesListBean(String name, String nameZH) {
        this.name = name;
        this.nameZH = nameZH;
    }

    public PalettesListBean(String name, String nameZH, List<PalettesBean> palettes) {
        this.name = name;
        this.nameZH = nameZH;
        this.palettes = palettes;
    }

    public String getNameZH() {
        return nameZH;
    }

    public void setNameZH(String nameZH) {
        this.nameZH = nameZH;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PalettesBean> getPalettes() {
        return palettes;
    }

    public void setPalettes(List<PalettesBean> palettes) {
        this.palettes = palettes;
    }

    @Override
    public String toString() {
        return "PalettesListBean{" +
                "name='" + name + '\'' +
                ", nameZH='" + nameZH + '\'' +
                ", palettes=" + palettes +
                '}';
    }
}
