/*
 * One palette record sent in a push. It carries its colors, content, name, timestamps, a source
 * type and several ids. Some are string ids under id, category_id and inspire_id. Others are long
 * local ids under local_id and local_category_id. Keys with underscores come from SerializedName.
 * The rest use the Java field names. With a Gson built without serializeNulls, fields still null
 * are left out of the JSON.
 */
package com.pelvevo.colorcapture.bean.sync;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SyncPaletteRequestBean {
    /**
     * Sent under the key "act". Its allowed values are not checked here.
     */
    private String act;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Sent as a JSON array of strings under "color". SyncPaletteResponseBean reads "color" as a
     * single String, so the two directions do not share a shape for this key.
     */
    private List<String> color;
    private String content;
    @SerializedName("create_at")
    private String createAt;
    private String id;
    /**
     * A String id under inspire_id, kept separate from the palette's own id.
     */
    @SerializedName("inspire_id")
    private String inspireId;
    /**
     * A long under local_category_id, sent next to the string category_id.
     */
    @SerializedName("local_category_id")
    private long localCategoryId;
    /**
     * A long, matching the long local_id read back by SyncPaletteResponseBean.
     */
    @SerializedName("local_id")
    private long localId;
    /**
     * A String under local_img_path. It is passed through as given.
     */
    @SerializedName("local_img_path")
    private String localImgPath;
    private String name;
    /**
     * An int under source_type. A field never set is sent as 0.
     */
    @SerializedName("source_type")
    private int sourceType;
    @SerializedName("update_at")
    private String updateAt;

    public String getAct() {
        return act;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<String> getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public String getInspireId() {
        return inspireId;
    }

    public long getLocalCategoryId() {
        return localCategoryId;
    }

    public long getLocalId() {
        return localId;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public String getName() {
        return name;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspireId(String inspireId) {
        this.inspireId = inspireId;
    }

    public void setLocalCategoryId(long localCategoryId) {
        this.localCategoryId = localCategoryId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
