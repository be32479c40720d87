/*
 * Request body for pushing palette and category records, serialized by Gson. It has only a
 * constructor and no getters or setters, so every value is fixed when the object is built.
 */
package com.pelvevo.colorcapture.bean.sync;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PushPaletteDataRequestBean {
    private List<SyncPaletteRequestBean> colors;
    @SerializedName("server_version")
    private String serverVersion;
    /**
     * Sent under the plain key "version", separate from the String sent as server_version.
     */
    private int version;
    private List<SyncPaletteCategoryRequestBean> categories;

    public PushPaletteDataRequestBean(List<SyncPaletteRequestBean> colors, String serverVersion, int version, List<SyncPaletteCategoryRequestBean> categories) {
        this.colors = colors;
        this.serverVersion = serverVersion;
        this.version = version;
        this.categories = categories;
    }
}
