/*
 * Holds one palette: an ID, a Chinese and an English name, a list of color strings, a source-type
 * code and per-item display state. getRealName reads the app's language setting to pick one of the
 * two names and records the choice in showType. updateName later uses that record to write an
 * edited name back into the same field, so the two are meant to be called in that order.
 */
package com.pelvevo.colorcapture.bean;

import com.pelvevo.colorcapture.MyApplication;

import java.io.Serializable;
import java.util.List;

public class PalettesBean implements Serializable {

    //类型
    public static final int PaletteSourceTypeNone = 0;           //没用
    public static final int PaletteSourceTypeInspired = 1;       //灵感
    public static final int PaletteSourceTypeCapture = 2;        //拾色-捕捉
    public static final int PaletteSourceTypeEdit = 3;           //拾色-编辑
    public static final int PaletteSourceTypeToday = 4;          //灵感-常用

    public boolean isShowNameZH = false;//是否显示中文名
    public boolean isShowColor = false;
    public String searchColor = "";
    public int showType = 0;//0，显示中文名；1，显示英文名

    /**
     * New beans count as inspired (1) until a constructor argument or a direct write changes the
     * value, including beans made by the no-argument constructor.
     */
    public int SourceType = PaletteSourceTypeInspired;

    public int ID;

    public String nameZH;  //中文
    public String name;   //英文


    public List<String> colors;

    public PalettesBean() {
    }

    public PalettesBean(int ID, String nameZH, String name, int SourceType, List<String> colors) {
        this.ID = ID;
        this.nameZH = nameZH;
        this.name = name;
        this.colors = colors;
        this.SourceType = SourceType;
    }

    public static PalettesBean Build(int ID, String nameZH, String name, int SourceType, List<String> colors) {
        return new PalettesBean(ID, nameZH, name, SourceType, colors);
    }

    /**
     * Always returns the English name, whatever the language setting; getRealName gives the name
     * that matches the setting.
     */
    public String showName() {
        return name;
    }


    public boolean isShowNameZH() {
        return isShowNameZH;
    }

    public void setShowNameZH(boolean showNameZH) {
        isShowNameZH = showNameZH;
    }

    public boolean isShowColor() {
        return isShowColor;
    }

    public void setShowColor(boolean showColor) {
        isShowColor = showColor;
    }

    public String getSearchColor() {
        return searchColor;
    }

    public void setSearchColor(String searchColor) {
        this.searchColor = searchColor;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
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

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    /**
     * Besides returning a name, this stores in showType which name it returned, 0 for Chinese and
     * 1 for English, and updateName relies on that value.
     */
    public String getRealName() {
        String name;
        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            name = getNameZH();
            showType = 0;
        } else {
            name = getName();
            showType = 1;
        }
        return name;
    }

    /**
     * 设置当前的名字
     */
    public void updateName(String s) {
        // Edits whichever name getRealName last returned: after getRealName under a Chinese
        // setting, updateName("x") sets nameZH to "x". If getRealName was never called, showType
        // is still 0, so nameZH is written. Any other showType leaves both names unchanged.
        if (showType == 0) {
            setNameZH(s);
        } else if (showType == 1) {
            setName(s);
        }
    }

    @Override
    public String toString() {
        return "PalettesBean{" +
                "isShowNameZH=" + isShowNameZH +
                ", isShowColor=" + isShowColor +
                ", searchColor='" + searchColor + '\'' +
                ", ID=" + ID +
                ", NameZH='" + nameZH + '\'' +
                ", Name='" + name + '\'' +
                ", colors=" + colors +
                '}';
    }
}
