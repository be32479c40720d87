package com.pelvevo.colorcapture.bean.dao;

/** One search keyword the user entered (table SearchHistory). */
public class SearchHistoryBean {
    public long ID;
    public String Name;

    public String getName() {
        return Name;
    }

    /** A new, unsaved record for the keyword; ID 0 lets the database assign one. */
    public static SearchHistoryBean Bulid(String name) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.Name = name;
        return bean;
    }
}
