/*
 * One category record sent in a push. The fields create_at, local_id and update_at use snake_case
 * keys through SerializedName. act, id, name and ord keep their Java names. All fields start empty
 * and are filled through setters.
 */
package com.pelvevo.colorcapture.bean.sync;

import com.google.gson.annotations.SerializedName;

public class SyncPaletteCategoryRequestBean {
    private String act;
    @SerializedName("create_at")
    private String createAt;
    private String id;
    /**
     * A long here, while SyncPaletteCategoryResponseBean reads local_id as an int.
     */
    @SerializedName("local_id")
    private long localId;
    private String name;
    /**
     * A long sent under the key "ord". The response bean reads the same key as an int.
     */
    private long ord;
    @SerializedName("update_at")
    private String updateAt;

    public String getAct() {
        return act;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public long getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public long getOrd() {
        return ord;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrd(long ord) {
        this.ord = ord;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
