/*
 * Backup record read from the server: two timestamps, a version and two string payloads, each with
 * a getter and setter.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

/**
 * 获取备份响应实体类
 */
public class BackupRestoreResponse {

    /**
     * Timestamps stay as the server's strings; nothing here parses them.
     */
    @SerializedName("update_at")
    public String updateAt;
    @SerializedName("create_at")
    public String createAt;
    /**
     * Defaults to 1, so a reply without a version key still gives 1 from getVersion(). Gson runs
     * the implicit no-argument constructor, which sets this initializer.
     */
    public int version = 1;

    @SerializedName("color_cards")
    public String colorCards;

    @SerializedName("palette_category")
    public String paletteCategory;

    public String getColorCards() {
        return colorCards;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getPaletteCategory() {
        return paletteCategory;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public int getVersion() {
        return version;
    }

    public void setColorCards(String colorCards) {
        this.colorCards = colorCards;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setPaletteCategory(String paletteCategory) {
        this.paletteCategory = paletteCategory;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
