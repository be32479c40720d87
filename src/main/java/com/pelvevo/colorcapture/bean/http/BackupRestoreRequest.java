/*
 * Backup body built in one step by its only constructor, sending version, color_cards and
 * palette_category.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

/**
 * 创建备份，实体类
 */
public class BackupRestoreRequest {

    public BackupRestoreRequest(int version, String colorCards, String paletteCategory) {
        this.version = version;
        this.colorCards = colorCards;
        this.paletteCategory = paletteCategory;
    }

    public int version;
    /**
     * Both payloads travel as plain strings, not as nested objects.
     */
    @SerializedName("color_cards")
    public String colorCards;
    @SerializedName("palette_category")
    public String paletteCategory;

}
