/*
 * Server reply holding a version string, a list of palettes and a list of categories. Palettes
 * carry a category_id string and categories carry an id, and both item types have an is_delete
 * number and an ordering number. Fields without SerializedName are read under their own snake_case
 * names, such as server_version and is_delete. The getters hand back the stored lists themselves,
 * so a caller that changes a list changes this object. Missing lists stay null rather than empty.
 */
package com.pelvevo.colorcapture.bean.http;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InspirePaletteResponse {

    /**
     * Top-level version string; each category and palette also carries its own server_version.
     */
    private String server_version;
    private List<ServerInspirePalette> colors;
    private List<ServerInspireCategory> categories;

    /**
     * Returns null when the reply had no categories key.
     */
    public List<ServerInspireCategory> getCategories() {
        return categories;
    }

    public List<ServerInspirePalette> getColors() {
        return colors;
    }

    public String getServerVersion() {
        return server_version;
    }

    public void setCategories(List<ServerInspireCategory> categories) {
        this.categories = categories;
    }

    public void setColors(List<ServerInspirePalette> colors) {
        this.colors = colors;
    }

    public void setServerVersion(String server_version) {
        this.server_version = server_version;
    }

    /**
     * Prints under the label InspireColorCardsResponseBean, with each list shown through its
     * items' own toString.
     */
    @Override
    public String toString() {
        return "InspireColorCardsResponseBean{" +
                "serverVersion='" + server_version + '\'' +
                ", colors=" + colors +
                ", categories=" + categories +
                '}';
    }

    /**
     * One category entry. Besides its server id it holds a local_id string, and isDelete turns the
     * is_delete number into a boolean.
     */
    public static class ServerInspireCategory {

        private String id;
        private String server_version;
        private String name;
        /**
         * The JSON key is corder, while getOrder and setOrder use the field name order.
         */
        @SerializedName("corder")
        private int order;
        private String local_id;
        private int is_delete;

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return is_delete;
        }

        public String getLocalId() {
            return local_id;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getServerVersion() {
            return server_version;
        }

        /**
         * True only when is_delete is exactly 1; a value of 0 or 2, or a missing key, all give
         * false.
         */
        public boolean isDelete() {
            return is_delete == 1;
        }

        public void setId(String pid) {
            this.id = pid;
        }

        public void setIsDelete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setLocalId(String localId) {
            this.local_id = localId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int corder) {
            this.order = corder;
        }

        public void setServerVersion(String serverVersion) {
            this.server_version = serverVersion;
        }

        /**
         * Leaves out is_delete, so deleted and live categories print alike.
         */
        @Override
        public String toString() {
            return "ServerInspireCategory{" +
                    "id='" + id + '\'' +
                    ", order=" + order +
                    ", name='" + name + '\'' +
                    ", serverVersion='" + server_version + '\'' +
                    ", localId='" + local_id + '\'' +
                    '}';
        }
    }

    /**
     * One palette entry with name, color, content and tags as strings, plus a category_id string,
     * an int delete flag and an int card_order.
     */
    public static class ServerInspirePalette {

        private String id;
        private String name;
        private String color;
        private String content;
        private String category_id;
        private String server_version;
        private String tags;
        private int is_delete;
        /**
         * An int, so a palette without card_order reads as 0.
         */
        private int card_order;

        public int getCardOrder() {
            return card_order;
        }

        public String getCategoryId() {
            return category_id;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return is_delete;
        }

        public String getName() {
            return name;
        }

        public String getServerVersion() {
            return server_version;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Same rule as the category: only is_delete == 1 yields true, so 1 gives true and 0 gives
         * false.
         */
        public boolean isDelete() {
            return is_delete == 1;
        }

        public void setCardOrder(int card_order) {
            this.card_order = card_order;
        }

        public void setCategoryId(String category_id) {
            this.category_id = category_id;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServerVersion(String server_version) {
            this.server_version = server_version;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * Unlike the category's toString, prints isDelete and cardOrder as well.
         */
        @Override
        public String toString() {
            return "ServerInspirePalette{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", color='" + color + '\'' +
                    ", content='" + content + '\'' +
                    ", categoryId='" + category_id + '\'' +
                    ", serverVersion='" + server_version + '\'' +
                    ", tags='" + tags + '\'' +
                    ", isDelete=" + is_delete +
                    ", cardOrder=" + card_order +
                    '}';
        }
    }
}
