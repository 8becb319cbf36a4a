package com.calritia.snailshop.dataBean;

/**
 * Banner entry with id, image and url as Strings; banner_id is a String here, unlike the int
 * banner_id in BannerBean.
 */
public class BannerMsg {
    private String banner_id;
    private String image;
    private String url;

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
