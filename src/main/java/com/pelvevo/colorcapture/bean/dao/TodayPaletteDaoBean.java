/*
 * Stores one day's set of palettes together with the time it was created, so a stored batch can be
 * checked against the current date through isToday.
 */
package com.pelvevo.colorcapture.bean.dao;

import android.text.format.DateUtils;

import com.pelvevo.colorcapture.bean.pojo.TodayPaletteBean;

import java.util.List;

/**
 * desc: 数据库 的 灵感bean
 */
public class TodayPaletteDaoBean {

    private int id;
    /**
     * Milliseconds since the epoch, the unit DateUtils.isToday expects.
     */
    private long createTime;
    private List<TodayPaletteBean> palettes;

    public TodayPaletteDaoBean() {
    }

    /**
     * Leaves id at 0; it is set separately through setId.
     */
    public TodayPaletteDaoBean(long date, List<TodayPaletteBean> palettes) {
        this.createTime = date;
        this.palettes = palettes;

    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public List<TodayPaletteBean> getPalettes() {
        return palettes;
    }

    /**
     * True only when createTime falls on the current calendar day in the device's default time
     * zone.
     */
    public boolean isToday() {
        return DateUtils.isToday(this.getCreateTime());
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPalettes(List<TodayPaletteBean> palettes) {
        this.palettes = palettes;
    }

    @Override
    public String toString() {
        return "TodayPaletteDaoBean{" +
                "id=" + id +
                ", data='" + createTime + '\'' +
                ", palettes=" + palettes +
                '}';
    }

    /**
     * Static shortcut for the two-argument constructor.
     */
    public static TodayPaletteDaoBean Build(long createTime, List<TodayPaletteBean> palettes) {
        return new TodayPaletteDaoBean(createTime, palettes);
    }
}
