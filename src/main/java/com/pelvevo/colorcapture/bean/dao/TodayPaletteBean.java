/*
 * Groups the palettes for one day under a date string. Neither Build nor the two-argument
 * constructor sets the ID, so it stays 0 until setID is called.
 */
package com.pelvevo.colorcapture.bean.dao;

import com.pelvevo.colorcapture.bean.PalettesBean;

import java.util.List;

/**
 * 类  名: TodayPaletteBean
 * 描  述: (每日灵感)
 */
public class TodayPaletteBean {

    private int ID;

    /**
     * Kept as a plain string; no format is checked here.
     */
    private String Date;

    /**
     * Holds the list that was passed in rather than a copy, so later changes to the caller's list
     * show up here.
     */
    private List<PalettesBean> Palettes;


    public static TodayPaletteBean Build(String date, List<PalettesBean> palettes) {
        return new TodayPaletteBean(date, palettes);
    }


    public TodayPaletteBean() {
    }

    public TodayPaletteBean(String date, List<PalettesBean> palettes) {
        Date = date;
        Palettes = palettes;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<PalettesBean> getPalettes() {
        return Palettes;
    }

    public void setPalettes(List<PalettesBean> palettes) {
        Palettes = palettes;
    }

    @Override
    public String toString() {
        return "TodayPaletteBean{" +
                "ID=" + ID +
                ", Date='" + Date + '\'' +
                ", Palettes=" + Palettes +
                '}';
    }
}
