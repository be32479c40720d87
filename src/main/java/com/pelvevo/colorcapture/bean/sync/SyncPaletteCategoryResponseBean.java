package com.pelvevo.colorcapture.bean.sync;

import com.google.gson.annotations.SerializedName;

/**
 * One category record returned by the server. It carries ids, a name, an order, timestamps, a
 * delete marker, an os_type, a per-record server_version and a user_id. Gson fills the fields
 * through their SerializedName keys, or through their Java names for id, name and ord. The getters
 * and setters then expose the raw values.
 */
public class SyncPaletteCategoryResponseBean {
    @SerializedName("create_at")
    private String createAt;
    private String id;
    /**
     * Stored as the raw int from JSON. A missing key leaves it 0, which isDelete() reads as not
     * deleted.
     */
    @SerializedName("is_delete")
    private int isDelete;
    /**
     * An int here, narrower than the long local_id in the request beans.
     */
    @SerializedName("local_id")
    private int localId;
    private String name;
    private int ord;
    @SerializedName("os_type")
    private int osType;
    /**
     * A per-record int, unlike the String server_version in the response envelopes.
     */
    @SerializedName("server_version")
    private int serverVersion;
    @SerializedName("update_at")
    private String updateAt;
    @SerializedName("user_id")
    private String userId;

    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public int getOrd() {
        return ord;
    }

    public int getOsType() {
        return osType;
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only for exactly 1. A value of 0, 2 or -1 all return false. Gson maps fields rather
     * than methods, so this method does not affect parsing.
     */
    public boolean isDelete() {
        return isDelete == 1;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes the raw int. Only a value of 1 makes isDelete() return true.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
