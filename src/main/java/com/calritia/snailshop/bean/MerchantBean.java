/*
 * Holds one merchant entry with an id, a mark, an image and a jump URL. All are read-only.
 */
package com.calritia.snailshop.bean;

public class MerchantBean {
    private String jump_url;
    private int id;
    private String mark;
    private String image;

    public String getJump_url() {
        return jump_url;
    }

    public int getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getImage() {
        return image;
    }
}
