/*
 * Holds one mutable image link string, null until setImage_url is called.
 */
package com.calritia.snailshop.dataBean;

public class ProductsImageMsg {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
