/*
 * Pairs one item of TvBoxMaterialBean's list type with one item of BrandBean's list type;
 * fodder_url holds that whole item, not a URL string, and both stay null until set.
 */
package com.calritia.snailshop.bean;

public class TvBoxMaterialDetailBean {
    private TvBoxMaterialBean.ListBean fodder_url;
    private BrandBean.ListBean brand;

    public TvBoxMaterialBean.ListBean getFodder_url() {
        return fodder_url;
    }

    public void setFodder_url(TvBoxMaterialBean.ListBean fodder_url) {
        this.fodder_url = fodder_url;
    }

    public BrandBean.ListBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean.ListBean brand) {
        this.brand = brand;
    }
}
