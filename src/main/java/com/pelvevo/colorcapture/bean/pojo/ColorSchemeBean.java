/*
 * Holds a named list of int colors plus a favourite flag and a linked PaletteBean. The constructor
 * sets only name and colors, so isFavourite starts false and favouritePaletteBean starts null.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.List;

public class ColorSchemeBean {

    public PaletteBean favouritePaletteBean;

    public boolean isFavourite;

    public List<Integer> colors;

    public String name;

    public ColorSchemeBean(String name, List<Integer> colors) {
        this.name = name;
        this.colors = colors;
    }

}
