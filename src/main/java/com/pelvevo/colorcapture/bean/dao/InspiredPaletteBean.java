/*
 * Plain data holder for an inspiration palette entry: a record ID, the inspiration ID it belongs
 * to, a name, a favourite flag, and content text in default and Chinese variants. The static build
 * method creates an entry from an inspiration ID, an artist name and the favourite flag, leaving
 * ID at 0 and both content fields null.
 */
package com.pelvevo.colorcapture.bean.dao;

public class InspiredPaletteBean {

    private int ID;
    private int InspiredID;
    private String Name;
    private boolean IsFavourite;
    private String content;
    /**
     * Unlike the other fields this one is public, so it can be set directly as well as through
     * setContentZH.
     */
    public String contentZH;

    public String getContent() {
        return content;
    }

    public String getContentZH() {
        return contentZH;
    }

    public int getID() {
        return ID;
    }

    public int getInspiredID() {
        return InspiredID;
    }

    public boolean getIsFavourite() {
        return IsFavourite;
    }

    public String getName() {
        return Name;
    }

    public void setContent(String Content) {
        this.content = Content;
    }

    public void setContentZH(String ContentZH) {
        this.contentZH = ContentZH;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setInspiredID(int InspiredID) {
        this.InspiredID = InspiredID;
    }

    public void setIsFavourite(boolean IsFavourite) {
        this.IsFavourite = IsFavourite;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Returns exactly the same value as getName, with no language selection.
     */
    public String showName() {
        return Name;
    }

    public static InspiredPaletteBean build(int inspiredId, String artist, boolean isFavourite) {
        InspiredPaletteBean paletteBean = new InspiredPaletteBean();
        paletteBean.setInspiredID(inspiredId);
        paletteBean.setName(artist);
        paletteBean.setIsFavourite(isFavourite);
        return paletteBean;
    }

    @Override
    public String toString() {
        // Both content fields are left out of the string form.
        return "InspiredPaletteBean{" +
                "ID=" + ID +
                ", InspiredID=" + InspiredID +
                ", Name='" + Name + '\'' +
                ", IsFavourite=" + IsFavourite +
                '}';
    }
}
