/*
 * Describes the tab configuration that Gson builds from JSON: an integer update flag plus a list
 * of tab entries read from the key "list". Each TabListBean holds a tab's name, page name, id,
 * URL, size, two image strings and two nested IconBean objects. Each IconBean holds image strings,
 * a lottie string and two flags. The classes carry only getters and setters, so any key missing
 * from the JSON leaves its field at null, 0 or false.
 */
package com.calritia.snailshop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeTabBean {

    private int is_update;
    /**
     * The JSON key is "list", not the field name, so renaming this field keeps parsing working
     * while renaming the key breaks it. A response without the key leaves the list null, so
     * callers must check before iterating.
     */
    @SerializedName("list")
    private List<TabListBean> tab_list;

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public List<TabListBean> getTab_list() {
        return tab_list;
    }

    public void setTab_list(List<TabListBean> tab_list) {
        this.tab_list = tab_list;
    }


    /**
     * Static nested so Gson can create entries without an outer HomeTabBean instance. Fields
     * without an annotation, such as page_name and out_id, map to JSON keys with the same name.
     */
    public static class TabListBean {

        /**
         * 商店选中icon
         */
        @SerializedName("selected_image")
        private String choice_image;
        /**
         * 商店icon
         */
        @SerializedName("un_selected_image")
        private String image;
        /**
         * kind_name is filled from the JSON key "name".
         */
        @SerializedName("name")
        private String kind_name;
        private String page_name;
        private int out_id;
        private String url;
        /**
         * width is read from the key "long" and height, below, from "wide". Keep this pairing when
         * touching either one, since swapping the keys swaps the two sizes.
         */
        @SerializedName("long")
        private int width;
        @SerializedName("wide")
        private int height;


        private boolean is_default;
        private IconBean icon;
        private IconBean top;
        private boolean showPoint;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getChoice_image() {
            return choice_image;
        }

        public void setChoice_image(String choice_image) {
            this.choice_image = choice_image;
        }

        public String getKind_name() {
            return kind_name;
        }

        public void setKind_name(String kind_name) {
            this.kind_name = kind_name;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }

        public int getOut_id() {
            return out_id;
        }

        public void setOut_id(int out_id) {
            this.out_id = out_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public boolean isShowPoint() {
            return showPoint;
        }

        public void setShowPoint(boolean showPoint) {
            this.showPoint = showPoint;
        }

        public IconBean getIcon() {
            return icon;
        }

        public void setIcon(IconBean icon) {
            this.icon = icon;
        }

        public IconBean getTop() {
            return top;
        }

        public void setTop(IconBean top) {
            this.top = top;
        }
    }

    /**
     * Used by both the icon and top fields of TabListBean. Its JSON keys match the field names as
     * written, including isLocal.
     */
    public static class IconBean {
        private String icon;

        private String selected_image;
        private String un_selected_image;

        private String lottie;
        private boolean is_lottie;
        private boolean isLocal;

        public String getSelected_image() {
            return selected_image;
        }

        public void setSelected_image(String selected_image) {
            this.selected_image = selected_image;
        }

        public String getUn_selected_image() {
            return un_selected_image;
        }

        public void setUn_selected_image(String un_selected_image) {
            this.un_selected_image = un_selected_image;
        }

        public String getLottie() {
            return lottie;
        }

        public void setLottie(String lottie) {
            this.lottie = lottie;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isIs_lottie() {
            return is_lottie;
        }

        public void setIs_lottie(boolean is_lottie) {
            this.is_lottie = is_lottie;
        }

        /**
         * The getter and setter drop the "is" prefix of the field, but Gson reads and writes the
         * field itself, so the JSON key stays isLocal.
         */
        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }
    }
}
