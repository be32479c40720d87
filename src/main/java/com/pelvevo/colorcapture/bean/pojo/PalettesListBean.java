/*
 * Holds a named list of PaletteBean entries, with an English name, nameZH and an id. It is
 * Serializable, and has a no-argument constructor alongside the full one, which leaves id unset.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.io.Serializable;
import java.util.List;

public class PalettesListBean implements Serializable {

    private String id;

    private String name;

    private String nameZH;

    private List<PaletteBean> palettes;

    public PalettesListBean() {
    }

    public PalettesListBean(String name, String nameZH, List<PaletteBean> palettes) {
        this.name = name;
        this.nameZH = nameZH;
        this.palettes = palettes;
    }

    /**
     * A shallow copy: the new bean shares the same palettes list and PaletteBean objects, and id
     * is not copied, so it starts null.
     */
    public PalettesListBean copy() {
        return new PalettesListBean(this.name, this.nameZH, this.palettes);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameZH() {
        return nameZH;
    }

    public List<PaletteBean> getPalettes() {
        return palettes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameZH(String nameZH) {
        this.nameZH = nameZH;
    }

    public void setPalettes(List<PaletteBean> palettes) {
        this.palettes = palettes;
    }

    /**
     * Leaves out id, so two beans differing only by id print the same.
     */
    @Override
    public String toString() {
        return "PalettesListBean{" +
                "name='" + name + '\'' +
                ", nameZH='" + nameZH + '\'' +
                ", palettes=" + palettes +
                '}';
    }
}
