/*
 * Plain data holder for a palette category record, with private fields reachable only through
 * getters and setters.
 */
package com.pelvevo.colorcapture.bean.pojo;

public class BackupPaletteCategoryBean {

    /**
     * Stored as given; no value of act is checked or interpreted in this class.
     */
    private String act;

    /**
     * Timestamps are plain strings; their format is neither checked nor parsed here.
     */
    private String createTime;

    /**
     * A long local id kept beside the string serverID, so one record carries two separate
     * identifiers.
     */
    private long dbID;

    private String name;

    /**
     * An int, unlike the long dbID; nothing in this class sorts by it.
     */
    private int orderID;

    private String serverID;

    private String updateTime;

    private String userID;

    public String getAct() {
        return act;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDbID() {
        return dbID;
    }

    public String getName() {
        return name;
    }

    public int getOrderID() {
        return orderID;
    }

    public String getServerID() {
        return serverID;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDbID(long dbID) {
        this.dbID = dbID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
