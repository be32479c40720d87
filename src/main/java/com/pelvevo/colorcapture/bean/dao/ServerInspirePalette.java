/*
 * Holds one server palette in local form, with its colors as a parsed list of strings instead of
 * the server's single text value. The static convert method does the mapping from
 * InspirePaletteResponse.ServerInspirePalette, copying fields across and renaming a few. The rest
 * are plain accessors and a toString for logging.
 */
package com.pelvevo.colorcapture.bean.dao;

import com.pelvevo.colorcapture.bean.http.InspirePaletteResponse;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class ServerInspirePalette {

    /**
     * Local identifier, distinct from serverId; convert never sets it, so converted palettes carry
     * 0 until setId is called.
     */
    private long id;
    private String serverId;
    private String name;
    private List<String> color;
    private String content;
    private String serverVersion;
    private String tags;
    private String categoryServerId;
    private long orderId;
    private boolean isDelete;

    public String getCategoryServerId() {
        return categoryServerId;
    }

    public List<String> getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getTags() {
        return tags;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setCategoryServerId(String categoryServerId) {
        this.categoryServerId = categoryServerId;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Builds a fresh palette from one response item. Names differ between the two sides: the
     * response's id becomes serverId, categoryId becomes categoryServerId and cardOrder becomes
     * orderId.
     */
    public static ServerInspirePalette convert(InspirePaletteResponse.ServerInspirePalette serverInspirePalette) {
        ServerInspirePalette inspirePalette = new ServerInspirePalette();
        inspirePalette.setServerId(serverInspirePalette.getId());
        inspirePalette.setName(serverInspirePalette.getName());
        inspirePalette.setContent(serverInspirePalette.getContent());
        // the server sends the colors as a JSON string list
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // For example, the text ["#FF0000","#00FF00"] becomes a two-element list in that order. If
        // Gson rejects the text, the exception propagates and convert returns no palette.
        List<String> data = GsonHelper.getGson().fromJson(serverInspirePalette.getColor(), type);
        inspirePalette.setColor(data);
        inspirePalette.setServerVersion(serverInspirePalette.getServerVersion());
        inspirePalette.setTags(serverInspirePalette.getTags());
        inspirePalette.setDelete(serverInspirePalette.isDelete());
        inspirePalette.setCategoryServerId(serverInspirePalette.getCategoryId());
        inspirePalette.setOrderId(serverInspirePalette.getCardOrder());
        return inspirePalette;
    }

    @Override
    public String toString() {
        return "ServerInspirePalette{" +
                "id=" + id +
                ", serverId='" + serverId + '\'' +
                ", name='" + name + '\'' +
                ", color=" + color +
                ", content='" + content + '\'' +
                ", serverVersion='" + serverVersion + '\'' +
                ", tags='" + tags + '\'' +
                ", categoryServerId='" + categoryServerId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", isDelete=" + isDelete +
                '}';
    }
}
