package com.pelvevo.colorcapture.bean.pojo;

/** One randomly drawn colour: its hex string and its name ("" when it has none). */
public class RandomColorBean {
    public String hex;
    public String name;

    public RandomColorBean(String hex, String name) {
        this.hex = hex;
        this.name = name;
    }

    public String getHex() {
        return hex;
    }

    public String getName() {
        return name;
    }
}
