/*
 * Gson target for a push response. It has the same fields and JSON keys as the pull response:
 * categories, colors and server_version. Missing keys leave fields null.
 */
package com.pelvevo.colorcapture.bean.sync;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PushPaletteDataResponseBean {

    private List<SyncPaletteCategoryResponseBean> categories;
    private List<SyncPaletteResponseBean> colors;
    /**
     * A String here, unlike the int server_version carried on each category and palette record.
     */
    @SerializedName("server_version")
    private String serverVersion;

    public List<SyncPaletteCategoryResponseBean> getCategories() {
        return categories;
    }

    public List<SyncPaletteResponseBean> getColors() {
        return colors;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setCategories(List<SyncPaletteCategoryResponseBean> categories) {
        this.categories = categories;
    }

    public void setColors(List<SyncPaletteResponseBean> colors) {
        this.colors = colors;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
}
