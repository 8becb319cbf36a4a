package com.calritia.snailshop.dataBean;

public class ImageMsg {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
