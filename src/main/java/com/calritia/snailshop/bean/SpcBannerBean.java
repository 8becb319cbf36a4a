/*
 * Banner item for a multi-type list adapter. getItemType returns the type field, so the adapter
 * chooses the layout from that field. The image URL, title, content and type can be changed, while
 * id, desc and url are read-only.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpcBannerBean implements MultiItemEntity {
    private String image_url;
    private String title;
    private String content;
    private int id;
    private String desc;
    private String url;
    private int type;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type also changes what getItemType reports, because both use this one field.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
