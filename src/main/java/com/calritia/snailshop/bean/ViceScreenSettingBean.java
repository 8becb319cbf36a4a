/*
 * Plain holder of a shop id, three display values kept as Strings and a list of slide picture
 * strings, each with a getter and setter; nothing is parsed or checked.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ViceScreenSettingBean {
    private int shop_id;
    private String display;
    private String display_product_list;
    private String display_slide;
    /**
     * The getter returns this list itself and the setter stores the caller's list without copying,
     * so later edits on either side show through.
     */
    private List<String> slide_picture_list;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDisplay_product_list() {
        return display_product_list;
    }

    public void setDisplay_product_list(String display_product_list) {
        this.display_product_list = display_product_list;
    }

    public String getDisplay_slide() {
        return display_slide;
    }

    public void setDisplay_slide(String display_slide) {
        this.display_slide = display_slide;
    }

    public List<String> getSlide_picture_list() {
        return slide_picture_list;
    }

    public void setSlide_picture_list(List<String> slide_picture_list) {
        this.slide_picture_list = slide_picture_list;
    }
}
