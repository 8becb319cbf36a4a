/*
 * Describes one scratch card entry as nine String fields with matching getters and setters.
 * Nothing is validated or converted, so ids, flags such as is_disable and the created value go in
 * and come out as text.
 */
package com.calritia.snailshop.dataBean;

/**
 * 刮刮卡 数据 的实体类
 */
public class ScratchCardMsg {

    private String plus_level;
    private String scratch_card_id;
    private String name;               //刮刮卡名称
    private String image_url;          //图片缩略图
    private String bg_url;             //图片大图
    private String mark;
    /**
     * is_disable is a String rather than a boolean, so checking it means comparing text. A
     * never-set null value must be handled before calling equals on it.
     */
    private String is_disable;
    private String created;

    public String getPlus_level() {
        return plus_level;
    }

    public void setPlus_level(String plus_level) {
        this.plus_level = plus_level;
    }
    /**
     * view_url is an ordinary field even though it sits after the plus_level accessors; its getter
     * and setter are at the end of the class.
     */
    private String view_url;           //预览链接

    public String getScratch_card_id() {
        return scratch_card_id;
    }

    public void setScratch_card_id(String scratch_card_id) {
        this.scratch_card_id = scratch_card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
}
