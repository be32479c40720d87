/*
 * Groups RandomColorJsonBean entries under a list name in three language variants, plus an int
 * type. showName picks which name to display from the country of the resources' configuration
 * locale.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.pelvevo.colorcapture.MyApplication;

import java.util.List;
import java.util.Locale;

public class RandomColorJsonListBean {

    public List<RandomColorJsonBean> data;

    public String name;

    public String nameZh;

    public String nameZhHant;

    /**
     * Not set by the constructor, so it stays 0 until setType is called.
     */
    public int type;

    public RandomColorJsonListBean(String name, String nameZh, String nameZhHant, List<RandomColorJsonBean> data) {
        this.name = name;
        this.nameZh = nameZh;
        this.nameZhHant = nameZhHant;
        this.data = data;
    }

    public List<RandomColorJsonBean> getData() {
        return data;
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

    public int getType() {
        return type;
    }

    public void setData(List<RandomColorJsonBean> data) {
        this.data = data;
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

    public void setType(int type) {
        this.type = type;
    }

    public String showName() {
        Resources resources = MyApplication.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        // Configuration.locale is the primary locale; only its country code is used, not its
        // language.
        Locale locale = configuration.locale;
        String lang = locale.getCountry();
        // CN gives nameZh; TW and HK give nameZhHant; any other country, including an empty
        // country code, gives name. So an English-language UI with country TW still shows
        // nameZhHant.
        if (lang.equals("CN")) { // 简体中文
            return nameZh;
        } else if (lang.equals("TW") || lang.equals("HK")) { // 繁体中文
            return nameZhHant;
        } else {
            return name;
        }
    }

    /**
     * Prints every field, including each entry of data through its own toString.
     */
    @Override
    public String toString() {
        return "RandomColorJsonListBean{" +
                "name='" + name + '\'' +
                ", nameZh='" + nameZh + '\'' +
                ", nameZhHant='" + nameZhHant + '\'' +
                ", data=" + data +
                ", type=" + type +
                '}';
    }

}
