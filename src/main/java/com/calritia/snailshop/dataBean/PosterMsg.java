/*
 * Holds one poster's text fields (disabled flag, edit, view, image and background links, name,
 * category, note and creation time), all as strings. Every field has a setter; getters exist for
 * the disabled flag, the edit, view and image links, and the name.
 */
package com.calritia.snailshop.dataBean;

public class PosterMsg {
    /**
     * The disabled flag is text, so callers decide how to interpret its value rather than reading
     * a boolean.
     */
    private String is_disable;
    private String edit_url;
    private String view_url;
    private String image_url;
    private String name;
    private String category_name;
    private String mark;
    private String bg_url;
    private String created;

    public String getIs_disable() {
        return is_disable;
    }

    public String getEdit_url() {
        return edit_url;
    }

    public String getView_url() {
        return view_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public void setEdit_url(String edit_url) {
        this.edit_url = edit_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
