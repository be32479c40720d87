/*
 * Gson target for a pull response. It holds lists of category records and palette records plus a
 * server version. The version is read from the JSON key server_version. The two lists map by their
 * Java names, categories and colors. Any key missing from the JSON leaves its field null.
 */
package com.pelvevo.colorcapture.bean.sync;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PullPaletteDataResponseBean {
    private List<SyncPaletteCategoryResponseBean> categories;
    private List<SyncPaletteResponseBean> colors;

    /**
     * Read as a String here, while each record in the lists carries its own server_version as an
     * int.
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
