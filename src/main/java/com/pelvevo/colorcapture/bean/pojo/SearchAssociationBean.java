/*
 * Holds one search suggestion: the typed text, the matched palette, and optional display settings
 * for a background color or a list of color-scheme palettes. Two setters also raise a flag.
 * setBackgroundColorByHex sets isBackgroundColor, and setColorSchemePaletteBeanList sets
 * useColorSchemeList, so a reader that checks the flags sees them on without a separate call.
 * getData unwraps the held SearchPaletteBean to its PaletteBean.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.graphics.Color;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

import java.util.List;

import unnamed.ColorUtils;

public class SearchAssociationBean {
    public List<SearchPaletteBean> colorSchemePaletteBeanList;
    /**
     * Starts false. It is turned on by the five-argument constructor, by
     * setBackgroundColor(boolean) or by setBackgroundColorByHex.
     */
    public boolean isBackgroundColor = false;
    public boolean useColorSchemeList = false;
    /**
     * Stays white until a constructor argument or a setter replaces it.
     */
    public int backgroundColor = Color.WHITE;
    public String searchText;
    public SearchPaletteBean data;

    /**
     * Leaves both flags false, the background white and the scheme list null.
     */
    public SearchAssociationBean(String searchText, SearchPaletteBean data) {
        this.searchText = searchText;
        this.data = data;
    }

    public SearchAssociationBean(boolean isBackgroundColor, boolean useColorSchemeList, int backgroundColor, String searchText, SearchPaletteBean data) {
        this.isBackgroundColor = isBackgroundColor;
        this.useColorSchemeList = useColorSchemeList;
        this.backgroundColor = backgroundColor;
        this.searchText = searchText;
        this.data = data;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public List<SearchPaletteBean> getColorSchemePaletteBeanList() {
        return colorSchemePaletteBeanList;
    }

    /**
     * Dereferences data directly, so a null data throws NullPointerException instead of returning
     * null.
     */
    public PaletteBean getData() {
        return this.data.getPaletteBean();
    }

    public String getSearchText() {
        return searchText;
    }

    public boolean isBackgroundColor() {
        return isBackgroundColor;
    }

    /**
     * Changes only the color and leaves isBackgroundColor as it was. The boolean overload below
     * changes only the flag.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundColor(boolean isBackgroundColor) {
        this.isBackgroundColor = isBackgroundColor;
    }

    public void setBackgroundColorByHex(String s) {
        isBackgroundColor = true;
        backgroundColor = ColorUtils.parseColor(s);
    }

    /**
     * Turns on useColorSchemeList even when the list passed is null or empty.
     */
    public void setColorSchemePaletteBeanList(List<SearchPaletteBean> colorSchemePaletteBeanList) {
        useColorSchemeList = true;
        this.colorSchemePaletteBeanList = colorSchemePaletteBeanList;
    }

    public void setData(SearchPaletteBean data) {
        this.data = data;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
