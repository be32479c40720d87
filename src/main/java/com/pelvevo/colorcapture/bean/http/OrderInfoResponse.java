/*
 * Purchasable item, either read from the server or built locally by getDefault. getPayPrice turns
 * the integer price into a display amount. It implements Serializable, so Java serialization can
 * write it whole. Status, ord and the timestamps come only from the server, so a default item
 * leaves them at 0 or null.
 */
package com.pelvevo.colorcapture.bean.http;

import android.content.Context;

import com.pelvevo.colorcapture.R;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OrderInfoResponse implements Serializable  {

    /**
     * Builds a fallback item without a network reply: id 5, price 9900, platform 1 (the type value
     * of PayType.ALIPAY), valid true and border flag 1. Its three texts are read from string
     * resources, so the Context must be able to resolve them.
     */
    public static OrderInfoResponse getDefault(Context context) {
        OrderInfoResponse orderInfoResponse = new OrderInfoResponse();
        orderInfoResponse.id = 5;
        orderInfoResponse.price = 9900;
        orderInfoResponse.platform = 1;
        orderInfoResponse.valid = true;
        orderInfoResponse.title = context.getString(R.string.price_describe);
        orderInfoResponse.content = context.getString(R.string.color_collect_pro_pay_desc);
        orderInfoResponse.activity = context.getString(R.string.limit_time_3_off);
        orderInfoResponse.isShowBoarder = 1;
        return orderInfoResponse;
    }

    public int id;
    /**
     * A plain int kept as the server sent it, and 0 in a default item.
     */
    public int ord;
    public String title;
    /**
     * Integer amount that getPayPrice scales by 0.01; for example, 9900 becomes 99.0.
     */
    public int price;
    public String content;
    public int platform;
    public int status;
    @SerializedName("create_at")
    public String createAt;
    @SerializedName("update_at")
    public String updateAt;
    /**
     * A boolean, so a reply without valid reads as false.
     */
    public boolean valid;
    public String activity;
    /**
     * Read from the key is_show_boarder; getDefault sets it to 1.
     */
    @SerializedName("is_show_boarder")
    public int isShowBoarder;

    public String getActivity() {
        return activity;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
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
     * Multiplies by 0.01f in float arithmetic, so 9900 gives 99.0 and 1999 gives about 19.99,
     * which a float may not hold exactly.
     */
    public float getPayPrice() {
        return getPrice() * 0.01f;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateAt() {
        return updateAt;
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

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Prints under the label OrderInfoBean and shows the timestamps under their snake_case key
        // names.
        return "OrderInfoBean{" +
                "id=" + id +
                ", ord=" + ord +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", content='" + content + '\'' +
                ", platform=" + platform +
                ", status=" + status +
                ", create_at='" + createAt + '\'' +
                ", update_at='" + updateAt + '\'' +
                ", valid=" + valid +
                ", activity='" + activity + '\'' +
                ", isShowBoarder=" + isShowBoarder +
                '}';
    }
}
