/*
 * One palette record returned by the server. Gson fills it through SerializedName keys for the
 * snake_case fields, and through the Java names for color, content, id, name and version. The
 * class adds only isDelete() on top of plain accessors. It holds a delete marker, an os_type, an
 * int server_version and a user_id that the request bean lacks.
 */
package com.pelvevo.colorcapture.bean.sync;

import com.google.gson.annotations.SerializedName;

public class SyncPaletteResponseBean {
    @SerializedName("category_id")
    private String categoryId;
    /**
     * A single String here, while the request bean sends "color" as a list of strings.
     */
    private String color;
    private String content;
    @SerializedName("create_at")
    private String createAt;
    private String id;
    @SerializedName("inspire_id")
    private String inspireId;
    /**
     * Raw int. A missing key leaves 0, which isDelete() treats as not deleted.
     */
    @SerializedName("is_delete")
    private int isDelete;
    /**
     * A long, unlike the int local_id in the category response bean.
     */
    @SerializedName("local_id")
    private long localId;
    @SerializedName("local_img_path")
    private String localImgPath;
    private String name;
    @SerializedName("os_type")
    private int osType;
    /**
     * A per-record int, separate from the String server_version in the envelope response beans.
     */
    @SerializedName("server_version")
    private int serverVersion;
    @SerializedName("source_type")
    private int sourceType;
    @SerializedName("update_at")
    private String updateAt;
    @SerializedName("user_id")
    private String userId;
    /**
     * Read from the plain key "version". It is distinct from server_version.
     */
    private int version;

    public String getCategoryId() {
        return categoryId;
    }

    public String getColor() {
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

    public int getIsDelete() {
        return isDelete;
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

    public int getOsType() {
        return osType;
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    /**
     * True only when isDelete equals exactly 1. A value of 0 or 2 returns false.
     */
    public boolean isDelete() {
        return isDelete == 1;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
