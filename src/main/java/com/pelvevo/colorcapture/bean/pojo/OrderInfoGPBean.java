/*
 * Describes one purchasable offer: an integer price in hundredths, a title, descriptive texts, the
 * SKU id and type, and optionally the billing library's SkuDetails. getDefault builds a fixed
 * in-app offer from string resources. getPayPrice converts the integer price to a float amount.
 * Gson maps is_show_boarder by annotation; every other field uses its Java name as its key.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.pelvevo.colorcapture.R;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OrderInfoGPBean implements Serializable {

    public String activity;

    public String content;

    public String create_at;

    public int id;

    /**
     * Gson maps the JSON key "is_show_boarder" onto this field; it is an int flag, set to 1 in
     * getDefault.
     */
    @SerializedName("is_show_boarder")
    public int isShowBoarder;

    public int ord;

    public int platform;

    /**
     * Integer price in hundredths of the displayed amount; getPayPrice gives the decimal form.
     */
    public int price;

    /**
     * getDefault leaves this null, so the default offer carries no SkuDetails until a caller sets
     * one.
     */
    public SkuDetails skuDetails;

    public String skuId;

    public String skuType;

    public int status;

    public String title;

    public String update_at;

    public boolean valid;

    /**
     * Builds a fixed offer: id 5, price 9900 (99.0 via getPayPrice), platform 1, valid, border
     * flag 1, and in-app SKU "5". Title, content and activity text come from string resources, so
     * context must not be null.
     */
    public static OrderInfoGPBean getDefault(Context context) {
        OrderInfoGPBean defaultOrderInfoBean = new OrderInfoGPBean();
        defaultOrderInfoBean.setId(5);
        defaultOrderInfoBean.setPrice(9900);
        defaultOrderInfoBean.setPlatform(1);
        defaultOrderInfoBean.setValid(true);
        defaultOrderInfoBean.setTitle(context.getString(R.string.price_describe));
        defaultOrderInfoBean.setContent(context.getString(R.string.color_collect_pro_pay_desc));
        defaultOrderInfoBean.setActivity(context.getString(R.string.limit_time_3_off));
        defaultOrderInfoBean.setIsShowBoarder(1);
        // BillingClient.SkuType.INAPP marks a one-time in-app product rather than a subscription.
        defaultOrderInfoBean.setSkuType(BillingClient.SkuType.INAPP);
        // skuId is the string form of the same number as id.
        defaultOrderInfoBean.setSkuId("5");
        return defaultOrderInfoBean;
    }

    public String getActivity() {
        return activity;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getId() {
        return id;
    }

    public int getIsShowBoarder() {
        return isShowBoarder;
    }

    public int getOrd() {
        return ord;
    }

    /**
     * Multiplies the integer price by 0.01 as a float, so 9900 gives 99.0; float arithmetic can
     * make results such as 1999 → 19.99 only approximate.
     */
    public float getPayPrice() {
        return (float) getPrice() * 0.01f;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPrice() {
        return price;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuType() {
        return skuType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public boolean isValid() {
        return valid;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsShowBoarder(int isShowBoarder) {
        this.isShowBoarder = isShowBoarder;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Lists every field, including skuDetails through its own toString.
     */
    @Override
    public String toString() {
        return "OrderInfoGPBean{" +
                "id=" + id +
                ", ord=" + ord +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", content='" + content + '\'' +
                ", platform=" + platform +
                ", status=" + status +
                ", create_at='" + create_at + '\'' +
                ", update_at='" + update_at + '\'' +
                ", valid=" + valid +
                ", activity='" + activity + '\'' +
                ", isShowBoarder=" + isShowBoarder +
                ", skuDetails=" + skuDetails +
                ", skuType='" + skuType + '\'' +
                ", skuId='" + skuId + '\'' +
                '}';
    }
}
