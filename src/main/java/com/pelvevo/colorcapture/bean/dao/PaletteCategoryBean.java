/*
 * Data holder for a palette category that pairs a local primary key (uuid) and a category id with
 * a name, a server ID, an optional sort order, and sync fields: act, creation and update times,
 * user ID and a data type. New instances start with act "done" and dataType -1, the same defaults
 * PaletteBean sets. The two constructors differ only in that one sets the name.
 */
package com.pelvevo.colorcapture.bean.dao;

public class PaletteCategoryBean {

    /**
     * 主键
     */
    public long uuid;

    /**
     * 分类id
     */
    public long id;

    /**
     * 分类名称
     */
    public String name;

    /**
     * 服务器ID
     */
    public String serverId;

    /**
     * 排序
     */
    public Integer orderId;

    /**
     * 操作类型
     */
    public String act = "done";

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * Starts at -1, like PaletteBean.dataType; within this class only setDataType changes it.
     */
    public int dataType = -1;

    public PaletteCategoryBean() {
    }

    /**
     * Leaves uuid, id and both timestamps at 0, and serverId, orderId and userId null.
     */
    public PaletteCategoryBean(String name) {
        this.name = name;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAct() {
        return this.act;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public long getUuid() {
        return uuid;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /**
     * orderId is a boxed Integer and stays null until it is set, so a caller that unboxes it to an
     * int must check for null first.
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns null when no sort order has been set.
     */
    public Integer getOrderId() {
        return orderId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        // uuid is a long but is printed in quotes like the string fields, so uuid 5 shows as
        // uuid='5'.
        return "PaletteCategoryBean{" +
                "uuid='" + uuid + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", serverId='" + serverId + '\'' +
                ", orderId=" + orderId +
                ", act='" + act + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", userId='" + userId + '\'' +
                ", dataType=" + dataType +
                '}';
    }
}
