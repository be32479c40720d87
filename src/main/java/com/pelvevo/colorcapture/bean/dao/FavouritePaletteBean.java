/*
 * Wraps a PalettesBean as a favorite and adds a creation-time string and its own ID. The name,
 * color and source-type accessors read and write straight through to the wrapped bean, so they
 * need a bean to be set first. For that reason every Bulid factory sets the bean before anything
 * else. The favorite and any other holder of that bean see the same name, colors and source type.
 */
package com.pelvevo.colorcapture.bean.dao;

import com.pelvevo.colorcapture.bean.PalettesBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类  名: FavouritePaletteBean
 * 描  述: (收藏,包装PalettesBean，添加收藏的时间)
 */
public class FavouritePaletteBean implements Serializable {

    /**
     * Separate from the wrapped bean's ID, which getInspiredID returns. No Bulid factory sets this
     * one, so it stays 0 until setID is called.
     */
    public int ID;

    private String CreateTime;  //创建时间


    public PalettesBean palettesBean;

    public static FavouritePaletteBean Bulid(int ID, String nameZH, String name, List<String> colors, int SourceType, String CreateTime) {
        FavouritePaletteBean bulid = new FavouritePaletteBean();
        bulid.setPalettesBean(PalettesBean.Build(ID, nameZH, name, SourceType, colors));
        bulid.setSourceType(SourceType);
        bulid.setCreateTime(CreateTime);
        return bulid;
    }


    public static FavouritePaletteBean Bulid(PalettesBean palettesBean, int SourceType, String CreateTime) {
        FavouritePaletteBean bulid = new FavouritePaletteBean();
        bulid.setPalettesBean(palettesBean);
        bulid.setSourceType(SourceType);
        bulid.setCreateTime(CreateTime);
        return bulid;
    }

    /**
     * Keeps whatever SourceType the given bean already has, unlike the overload above, which
     * overwrites it.
     */
    public static FavouritePaletteBean Bulid(PalettesBean palettesBean, String CreateTime) {
        FavouritePaletteBean bulid = new FavouritePaletteBean();
        bulid.setPalettesBean(palettesBean);
        bulid.setCreateTime(CreateTime);
        return bulid;
    }


    /**
     * Returns the Chinese name, whereas PalettesBean.showName returns the English one.
     */
    public String showName() {
        return palettesBean.nameZH;
    }


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * No source type is stored here; it lives in the wrapped bean, so setSourceType changes the
     * bean itself.
     */
    public int getSourceType() {
        return palettesBean.SourceType;
    }

    public void setSourceType(int SourceType) {
        palettesBean.SourceType = SourceType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public PalettesBean getPalettesBean() {
        return palettesBean;
    }

    public void setPalettesBean(PalettesBean palettesBean) {
        this.palettesBean = palettesBean;
    }





    /***---------------------palettesBean的所有操作--------------------***/

    public void setNameZH(String nameZH) {
        palettesBean.setNameZH(nameZH);
    }

    public String getNameZH() {
        return palettesBean.getNameZH();
    }


    public void setName(String name) {
        palettesBean.setName(name);
    }

    public String getName() {
        return palettesBean.getName();
    }


    /**
     * 从palettesBean里面获取ID
     */
    public int getInspiredID() {
        return palettesBean.getID();
    }

    public void setColors(List<String> colors) {
        palettesBean.setColors(colors);
    }

    public List<String> getColors() {
        return palettesBean.getColors();
    }

    public String getRealName() {
        return palettesBean.getRealName();
    }


    @Override
    public String toString() {
        return "FavouritePaletteBean{" +
                ", CreateTime='" + CreateTime + '\'' +
                ", palettesBean=" + palettesBean +
                '}';
    }
}
