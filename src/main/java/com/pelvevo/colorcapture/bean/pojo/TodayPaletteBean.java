/*
 * Wraps a PaletteBean with a flag for server origin and the matching server id. All three values
 * come through one constructor and can each be replaced by a setter.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.bean.dao.PaletteBean;

public class TodayPaletteBean {

    private String serverId;// 服务器id
    private boolean isServer;
    private PaletteBean paletteBean;

    /**
     * Argument order is flag, id, bean, which differs from the field order. A caller passing
     * (true, "x", bean) sets isServer to true and serverId to "x".
     */
    public TodayPaletteBean(boolean isServer, String serverId, PaletteBean paletteBean) {
        this.serverId = serverId;
        this.isServer = isServer;
        this.paletteBean = paletteBean;
    }

    public PaletteBean getPaletteBean() {
        return paletteBean;
    }

    public String getServerId() {
        return serverId;
    }

    public boolean isServer() {
        return isServer;
    }

    /**
     * Named setIsServer, while the getter is isServer(). Callers must use this exact name.
     */
    public void setIsServer(boolean isServer) {
        this.isServer = isServer;
    }

    public void setPaletteBean(PaletteBean paletteBean) {
        this.paletteBean = paletteBean;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
