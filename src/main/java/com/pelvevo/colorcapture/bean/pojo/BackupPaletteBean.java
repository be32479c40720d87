/*
 * Plain data holder for a palette record, with public fields and matching getters and setters. The
 * Gson annotation maps the JSON key "ID" onto id, while every other field uses its own Java name
 * as its key.
 */
package com.pelvevo.colorcapture.bean.pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BackupPaletteBean {

    public String act;

    public long categoryID;

    /**
     * Colors are kept as strings here, unlike the int colors in AlbumImageBean and
     * ColorSchemeBean, so moving between them means converting each entry.
     */
    public List<String> colors;

    public String content;

    /**
     * createTime and updateTime are plain strings; this class never checks or parses their format.
     */
    public String createTime;

    /**
     * Gson reads and writes this field under the key "ID", not "id"; the Java field can be renamed
     * without changing the JSON, but changing the annotation changes the key.
     */
    @SerializedName("ID")
    public long id;

    public String imgPath;

    /**
     * Null by default; Gson's default settings leave null fields out of the JSON it writes.
     */
    public String inspiredID = null;

    public String name;

    public String serverID;

    public int sourceType;

    public String updateTime;
    public String userID;


    /**
     * The getters and setters below only read and write the public fields, so direct field access
     * and the accessors are interchangeable.
     */
    public String getAct() {
        return act;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public List<String> getColors() {
        return colors;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getInspiredID() {
        return inspiredID;
    }

    public String getName() {
        return name;
    }

    public String getServerID() {
        return serverID;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInspiredID(String inspiredID) {
        this.inspiredID = inspiredID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
