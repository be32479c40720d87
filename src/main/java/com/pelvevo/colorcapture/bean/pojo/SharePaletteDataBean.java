package com.pelvevo.colorcapture.bean.pojo;

import java.util.List;

/**
 * A palette as shared with other apps: its name and its colours as hex strings.
 */
public class SharePaletteDataBean {
    public String name;
    public List<String> colors;

    public SharePaletteDataBean(String name, List<String> colors) {
        this.name = name;
        this.colors = colors;
    }
}
