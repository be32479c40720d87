/*
 * Holds one popup entry: a position index, a display name and an icon resource id. All three are
 * set in the constructor and exposed both as public fields and through getters and setters.
 */
package com.pelvevo.colorcapture.bean.pojo;

public class FavouritePopupBean {

    public int iconResId;

    public int index;

    public String name;

    public FavouritePopupBean(int index, String name, int iconResId) {
        this.index = index;
        this.name = name;
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

}
