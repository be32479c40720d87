/*
 * Shared color card as returned by the server: string, Integer and Object fields read by Gson,
 * each with a getter and setter.
 */
package com.pelvevo.colorcapture.bean.http;

import com.google.gson.annotations.SerializedName;

/**
 * 分享色卡响应
 */
public class ShareColorCardResponse {
    private String name;
    @SerializedName("category_id")
    private Object categoryId;
    private String color;
    /**
     * Also Object-typed, so callers must check its runtime type before casting, for the same
     * reason as categoryId.
     */
    private Object content;
    private String uuid;
    /**
     * Integer rather than int, so a missing or null id reads as null instead of 0, and unboxing
     * that null throws a NullPointerException.
     */
    private Integer id;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("os_type")
    private Integer osType;
    /**
     * Read from img_path and Object-typed, like content and operator.
     */
    @SerializedName("img_path")
    private Object imgPath;
    @SerializedName("create_at")
    private String createAt;
    @SerializedName("update_at")
    private String updateAt;
    /**
     * Object-typed with no SerializedName, so it maps to the key operator.
     */
    private Object operator;
    private String status;

    public Object getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    public Object getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public Integer getId() {
        return id;
    }

    public Object getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public Object getOperator() {
        return operator;
    }

    public Integer getOsType() {
        return osType;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgPath(Object imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Lists categoryId last and prints the Object fields through their own toString. A number
        // Gson read into one of them shows a decimal point, so 3 prints as 3.0.
        return "ShareColorCardResponse{" +
                "name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", content=" + content +
                ", uuid='" + uuid + '\'' +
                ", id=" + id +
                ", userId=" + userId +
                ", osType=" + osType +
                ", imgPath=" + imgPath +
                ", createAt='" + createAt + '\'' +
                ", updateAt='" + updateAt + '\'' +
                ", operator=" + operator +
                ", status='" + status + '\'' +
                ", categoryId=" + categoryId +
                '}';
    }
}
