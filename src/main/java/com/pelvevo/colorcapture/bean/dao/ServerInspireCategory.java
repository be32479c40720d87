/*
 * Local copy of an inspiration category received from the server: a name, the server's ID, a
 * server version string, a sort order and a delete flag, plus a local numeric id. The static
 * convert method reads one response category from InspirePaletteResponse and copies these fields
 * across. It puts the response's ID into serverId, while the local id stays 0 until setId is
 * called.
 */
package com.pelvevo.colorcapture.bean.dao;

import com.pelvevo.colorcapture.bean.http.InspirePaletteResponse;

public class ServerInspireCategory {
    private long id;
    private String name;
    private String serverId;
    private String serverVersion;
    private int order;
    private boolean isDelete;

    /**
     * The response category must not be null, since each of its getters is called on it directly.
     */
    public static ServerInspireCategory convert(InspirePaletteResponse.ServerInspireCategory category) {
        ServerInspireCategory bean = new ServerInspireCategory();
        bean.setName(category.getName());
        // The response's ID is kept as serverId; the local id field is left untouched.
        bean.setServerId(category.getId());
        bean.setServerVersion(category.getServerVersion());
        bean.setOrder(category.getOrder());
        // The delete flag is copied as it comes and this class does nothing further with it, so
        // any filtering of deleted categories happens in the caller.
        bean.setDelete(category.isDelete());
        return bean;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Paired with the isDelete getter, both backed by the boolean field isDelete.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    @Override
    public String toString() {
        // serverId is printed before name, which differs from the order in which the fields are
        // declared.
        return "ServerInspireCategory{" +
                "id=" + id +
                ", serverId='" + serverId + '\'' +
                ", name='" + name + '\'' +
                ", serverVersion='" + serverVersion + '\'' +
                ", order=" + order +
                ", isDelete=" + isDelete +
                '}';
    }
}
