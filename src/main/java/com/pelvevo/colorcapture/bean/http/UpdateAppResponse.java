/*
 * App update information: version code and name, a force flag, links, text fields and a boolean
 * flag. No field is renamed, so each JSON key must match its field name exactly.
 */
package com.pelvevo.colorcapture.bean.http;

public class UpdateAppResponse {

    private int versionCode;
    /**
     * An int, so a missing key reads as 0; this class never compares it.
     */
    private int forceUpdata;
    private String versionName;
    private String update;
    private String name;
    /**
     * Capitalized, so the expected keys are DownloadUrl and GooglePlay with the same capitals.
     */
    private String DownloadUrl;
    private String GooglePlay;
    private String descriptoin;
    /**
     * The key is isAdmob, the field name, even though the accessors are isAdmob() and setAdmob();
     * a missing key leaves it false.
     */
    private boolean isAdmob;

    public String getDescriptoin() {
        return descriptoin;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public int getForceUpdata() {
        return forceUpdata;
    }

    public String getGooglePlay() {
        return GooglePlay;
    }

    public String getName() {
        return name;
    }

    public String getUpdate() {
        return update;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isAdmob() {
        return isAdmob;
    }

    public void setAdmob(boolean admob) {
        isAdmob = admob;
    }

    public void setDescriptoin(String descriptoin) {
        this.descriptoin = descriptoin;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public void setForceUpdata(int forceUpdata) {
        this.forceUpdata = forceUpdata;
    }

    public void setGooglePlay(String googlePlay) {
        GooglePlay = googlePlay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Prints every field under the label UpdateAppBean, with string fields in quotes.
        return "UpdateAppBean{" +
                "versionCode=" + versionCode +
                ", forceUpdata=" + forceUpdata +
                ", versionName='" + versionName + '\'' +
                ", update='" + update + '\'' +
                ", name='" + name + '\'' +
                ", DownloadUrl='" + DownloadUrl + '\'' +
                ", GooglePlay='" + GooglePlay + '\'' +
                ", descriptoin='" + descriptoin + '\'' +
                ", isAdmob=" + isAdmob +
                '}';
    }
}
