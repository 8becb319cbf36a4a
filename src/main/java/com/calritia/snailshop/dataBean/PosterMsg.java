package com.calritia.snailshop.dataBean;

public class PosterMsg {
    private String is_disable;
    private String edit_url;
    private String view_url;
    private String image_url;
    private String name;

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
}
