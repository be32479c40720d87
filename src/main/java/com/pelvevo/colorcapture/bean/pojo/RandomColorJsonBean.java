/*
 * Holds one color's hex string and its names in three variants: name, nameZh and nameZhHant.
 */
package com.pelvevo.colorcapture.bean.pojo;

import com.pelvevo.colorcapture.MyApplication;

public class RandomColorJsonBean {

    private String hex;

    private String name;

    private String nameZh;

    private String nameZhHant;

    public RandomColorJsonBean(String name, String nameZh, String nameZhHant, String hex) {
        this.name = name;
        this.nameZh = nameZh;
        this.nameZhHant = nameZhHant;
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }

    public String getName() {
        return name;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameZhHant() {
        return nameZhHant;
    }

    /**
     * Chooses by the app settings' Chinese-language flag: nameZh when it is set, otherwise name.
     * nameZhHant is never returned here, unlike RandomColorJsonListBean.showName, which chooses by
     * the locale's country.
     */
    public String getRealName() {
        if (MyApplication.getInstance().getSettings().isChineseLanguage()) {
            return getNameZh();
        } else {
            return getName();
        }
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public void setNameZhHant(String nameZhHant) {
        this.nameZhHant = nameZhHant;
    }
}
