/*
 * Models one editable color swatch: its int color, HSV components, a lock flag, a name, and a
 * display name broken into lines. Setting the color refreshes HSV. Setting HSV rebuilds the color
 * and renames the swatch to its hex. Naming goes through setName or setNameByHex, which both feed
 * setShowName to build the multi-line showName. On the hasRule paths, the name comes from the
 * app's random color repository.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.graphics.Color;

import com.pelvevo.colorcapture.MyApplication;

import unnamed.ColorCardUtils;
import unnamed.ColorUtils;

public class EditColorButtonBean {

    /**
     * Line lengths used by setShowName: hex names break every 2 characters, plain names every 3.
     */
    public static final int HEX_LINE_LENGTH = 2;
    public static final int NAME_LINE_LENGTH = 3;
    /*
     *       UI变量
     */
    public int color;
    public String name;

    /*
     *      方便UI用同样的字
     */
    public String showName;
    public boolean isLock;
    public float hue = 0.0f;
    public float sat = 0.0f;
    public float val = 0.0f;

    /**
     * This constructor always names the swatch by its hex, without the repository lookup.
     */
    public EditColorButtonBean(int color) {
        this.color = color;
        setName(ColorUtils.toHex(color), true);
        refreshColorToHSV();
    }

    public EditColorButtonBean(int color, boolean hasRule) {
        this.color = color;
        setNameByHex(ColorUtils.toHex(color), hasRule);
        refreshColorToHSV();
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * Only a leading "#" is stripped, and only then is the rest uppercased; a name without it is
     * returned unchanged.
     */
    public String getNameWithoutPrefix() {
        if (name.indexOf("#") == 0) {
            return name.substring(1).toUpperCase();
        } else {
            return name;
        }
    }

    public String getShowName() {
        return showName;
    }

    public boolean isLock() {
        return isLock;
    }

    public void refreshColorToHSV() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
    }

    public void refreshHSVToColor() {
        color = Color.HSVToColor(new float[]{hue, sat, val});
    }

    /**
     * Unlike the two-argument form, this keeps the old name and showName even though the color
     * changed.
     */
    public void setColor(int color) {
        this.color = color;
        refreshColorToHSV();
    }

    public void setColor(int color, boolean hasRule) {
        this.color = color;
        setNameByHex(ColorUtils.toHex(color), hasRule);
        refreshColorToHSV();
    }

    public void setHSV(float hue, float sat, float val) {
        // Does nothing when all three values are unchanged, so repeated identical calls neither
        // recompute the color nor rename the swatch.
        if (this.hue != hue || this.sat != sat || this.val != val) {
            this.hue = hue;
            this.sat = sat;
            this.val = val;
            refreshHSVToColor();
            // After any HSV change the name is reset to the new hex, replacing any real name found
            // earlier.
            setName(ColorUtils.toHex(color), true);
        }
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setName(String name, boolean isHex) {
        this.name = name;
        if (isHex) {
            // name keeps the case it was given; only showName is uppercased for hex.
            setShowName(name.toUpperCase(), HEX_LINE_LENGTH, false);
        } else {
            setShowName(name, NAME_LINE_LENGTH, false);
        }
    }

    public void setNameByHex(String hex, boolean hasRule) {
        if (hasRule) {
            // The result is treated as hex when it starts with "#" and as a plain name otherwise,
            // which decides the line length used for showName.
            String name = MyApplication.getInstance().getAppComponent().getRandomColorRepository().findRealName(hex, true);
            if (name.indexOf("#") == 0) {
                setName(name, true);
            } else {
                setName(name, false);
            }
        } else {
            this.setName(hex, true);
        }
    }

    public void setNameNoRule(String name) {
        this.name = name;
        // Passing isAutoLine true stores the name unbroken as showName.
        setShowName(name, NAME_LINE_LENGTH, true);
    }

    public void setShowName(String name, int len, boolean isAutoLine) {
        if (isAutoLine) {
            this.showName = name;
        } else {
            // Camel-case names get a line break before every capital except the first, so
            // "DeepSkyBlue" becomes "Deep\nSky\nBlue".
            if (ColorCardUtils.isCamelCase(name)) {
                name.split("([A-Z][^A-Z]*)"); // 这个分割没用上
                this.showName = name.replaceAll("(?<=.)([A-Z])", "\n$1");
            } else {
                // A leading "#" is dropped before chunking, so "#FF00AA" is split as "FF00AA".
                if (name.indexOf("#") == 0) {
                    name = name.substring(1);
                }
                // autoLineSize counts the breaks: size/len, minus one when size divides evenly, so
                // no break lands at the end. For example, "FF00AA" with len 2 gives 6/2 = 3, minus
                // 1 = 2 breaks, producing "FF\n00\nAA". An empty name gives -1, so no breaks are
                // inserted.
                int size = name.length();
                int autoLineSize = size / len;
                if (size % len == 0) {
                    autoLineSize--;
                }

                StringBuilder builder = new StringBuilder(name);
                int offset = 0;
                // Each inserted newline shifts later text by one, so offset advances by len + 1 to
                // reach the next chunk boundary.
                while (autoLineSize > 0) {
                    builder.insert(offset + len, "\n");
                    autoLineSize--;
                    offset += len + 1;
                }

                this.showName = builder.toString();
            }
        }
    }
}
