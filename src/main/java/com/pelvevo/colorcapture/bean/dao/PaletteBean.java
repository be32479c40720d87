/*
 * Serializable model of a color palette: a list of color strings, names and descriptions in
 * default and Chinese variants, an image path, timestamps, and sync fields such as server ID, act
 * and user ID. Gson annotations map the field ID to the JSON key DaoID and InspiredID to the key
 * ID. The localized accessors choose the Chinese or default text from the application's language
 * setting and fall back to the other variant when it is empty. The share helpers pair the chosen
 * name with the colors. copy, edit and update move field values between instances, and edit acts
 * only when the IDs match.
 */
package com.pelvevo.colorcapture.bean.dao;

import android.text.TextUtils;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.SharePaletteDataBean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ListUtils;
import unnamed.GsonHelper;

public class PaletteBean implements Serializable {
    /**
     * Serialized as DaoID because the JSON key ID belongs to InspiredID; changing either
     * annotation changes which value lands in which key.
     */
    @SerializedName("DaoID")
    public long ID;
    @SerializedName("ID")
    public String InspiredID;
    public long categoryID;
    public String nameZH;
    public String name;
    public List<String> colors;
    public int SourceType;
    public String content;
    public String contentZH;
    public String imgPath;

    @SerializedName("CreateTime")
    public long createTime;

    @SerializedName("UpdateTime")
    public long updateTime;

    public String serverId;
    public String act;

    public String userId;

    /**
     * Starts at -1; copy carries it over, while edit and update leave the target's value
     * unchanged.
     */
    public int dataType;

    /**
     * Defaults are InspiredID "0", categoryID 1, SourceType 1, act "done" and dataType -1; colors
     * stays null until it is set.
     */
    public PaletteBean() {
        this.InspiredID = "0";
        this.categoryID = 1;
        this.SourceType = 1;
        this.act = "done";
        this.dataType = -1;
    }

    /**
     * Returns "" for an empty list or an index past the end, so index 3 on a three-color list
     * gives "". The index must not be negative, since that case reaches List.get unchecked.
     */
    public String getColor(int index) {
        if (ListUtils.isEmpty(this.colors)) {
            return "";
        }
        if (index >= this.colors.size()) {
            return "";
        }
        return this.colors.get(index);
    }

    /**
     * Copies every field, ID included, but setColors stores the same list object, so a change to
     * the list through one bean shows in the other.
     */
    public PaletteBean copy() {
        PaletteBean bean = new PaletteBean();
        bean.setID(this.ID);
        bean.setInspiredID(this.InspiredID);
        bean.setCategoryID(this.categoryID);
        bean.setNameZH(this.nameZH);
        bean.setName(this.name);
        bean.setContent(this.content);
        bean.setContentZH(this.contentZH);
        bean.setSourceType(this.SourceType);
        bean.setColors(this.colors);
        bean.setImgPath(this.imgPath);
        bean.setCreateTime(this.createTime);
        bean.setUpdateTime(this.updateTime);
        bean.setServerId(this.serverId);
        bean.setAct(this.act);
        bean.setUserId(this.userId);
        bean.setDataType(this.dataType);
        return bean;
    }

    /**
     * Passes allowEmpty false, so an empty description is replaced by the default text.
     */
    public String getRealContent() {
        return getRealContent(false);
    }

    /**
     * In Chinese mode contentZH is used and content fills in when it is empty; otherwise only
     * content is used, with no fallback to contentZH. If the result is still empty and allowEmpty
     * is false, the default description resource is returned. For example, content and contentZH
     * both null give the default text, while with allowEmpty true the result is null.
     */
    public String getRealContent(boolean allowEmpty) {
        String content;
        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            content = getContentZH();
            if (TextUtils.isEmpty(content)) {
                content = getContent();
            }
        } else {
            content = getContent();
        }
        if (TextUtils.isEmpty(content) && !allowEmpty) {
            content = MyApplication.getInstance().getString(R.string.default_color_card_describe);
        }
        return content;
    }

    /**
     * Unlike getRealContent, the fallback works in both language modes and there is no default
     * text, so if both names are empty the result is that empty value, possibly null.
     */
    public String getRealName() {
        String name;
        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            name = getNameZH();
            if (TextUtils.isEmpty(name)) {
                name = getName();
            }
        } else {
            name = getName();
            if (TextUtils.isEmpty(name)) {
                name = getNameZH();
            }
        }
        return name;
    }

    /**
     * Pairs the localized name with the colors list itself, not a copy.
     */
    public SharePaletteDataBean getSharePaletteData() {
        return new SharePaletteDataBean(getRealName(), getColors());
    }

    /**
     * Same pairing as getSharePaletteData, turned into a JSON string by GsonHelper's Gson.
     */
    public String getSharePaletteDataJson() {
        SharePaletteDataBean bean = new SharePaletteDataBean(getRealName(), getColors());
        return GsonHelper.getGson().toJson(bean);
    }

    /**
     * Compares only the DAO ID and is not an equals override; an object of any other class, a
     * subclass included, never matches.
     */
    public boolean equalsId(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PaletteBean bean = (PaletteBean) o;

        return ID == bean.ID;
    }

    @Override
    public String toString() {
        return "PaletteBean{" +
                "ID=" + ID +
                ", InspiredID='" + InspiredID + '\'' +
                ", categoryID=" + categoryID +
                ", nameZH='" + nameZH + '\'' +
                ", name='" + name + '\'' +
                ", colors=" + colors +
                ", SourceType=" + SourceType +
                ", content='" + content + '\'' +
                ", contentZH='" + contentZH + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", serverId='" + serverId + '\'' +
                ", act='" + act + '\'' +
                ", userId='" + userId + '\'' +
                ", dataType=" + dataType +
                '}';
    }

    /**
     * Writes the same text to both variants so getRealContent returns it whatever the language
     * setting.
     */
    public void setCustomContent(String content) {
        this.content = content;
        this.contentZH = content;
    }

    /**
     * Does nothing unless the incoming bean has the same ID; otherwise it takes over every other
     * field except dataType, and the colors list is shared rather than copied.
     */
    public void edit(PaletteBean bean) {
        if (ID != bean.getID()) {
            return;
        }
        this.categoryID = bean.getCategoryID();
        this.InspiredID = bean.getInspiredID();
        this.nameZH = bean.getNameZH();
        this.name = bean.getName();
        this.colors = bean.getColors();
        this.SourceType = bean.getSourceType();
        this.content = bean.getContent();
        this.contentZH = bean.getContentZH();
        this.imgPath = bean.getImgPath();
        this.createTime = bean.getCreateTime();
        this.updateTime = bean.getUpdateTime();
        this.serverId = bean.getServerId();
        this.act = bean.getAct();
        this.userId = bean.getUserId();
    }

    /**
     * Works like edit but with no ID check: it also takes over the ID, still leaves dataType
     * unchanged, and shares the colors list by reference.
     */
    public void update(PaletteBean bean) {
        this.ID = bean.getID();
        this.categoryID = bean.getCategoryID();
        this.InspiredID = bean.getInspiredID();
        this.nameZH = bean.getNameZH();
        this.name = bean.getName();
        this.colors = bean.getColors();
        this.SourceType = bean.getSourceType();
        this.content = bean.getContent();
        this.contentZH = bean.getContentZH();
        this.imgPath = bean.getImgPath();
        this.createTime = bean.getCreateTime();
        this.updateTime = bean.getUpdateTime();
        this.serverId = bean.getServerId();
        this.act = bean.getAct();
        this.userId = bean.getUserId();
    }

    // getter和setter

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

    public String getContentZH() {
        return contentZH;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDataType() {
        return dataType;
    }

    public long getID() {
        return ID;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getInspiredID() {
        return InspiredID;
    }

    public String getName() {
        return name;
    }

    public String getNameZH() {
        return nameZH;
    }

    public String getServerId() {
        return serverId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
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

    public void setContentZH(String contentZH) {
        this.contentZH = contentZH;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInspiredID(String inspiredID) {
        InspiredID = inspiredID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameZH(String nameZH) {
        this.nameZH = nameZH;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
