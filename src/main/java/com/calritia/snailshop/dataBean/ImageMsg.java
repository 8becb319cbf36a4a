package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.SpcBannerBean;

/**
 * One gallery image; shown by GalleryAdapter as a plain header image (item type 1).
 */
public class ImageMsg extends SpcBannerBean {
    private String image_url;
    private String id;

    @Override
    public String getImage_url() {
        return image_url;
    }

    @Override
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
