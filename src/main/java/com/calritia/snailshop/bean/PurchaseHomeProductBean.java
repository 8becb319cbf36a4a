/*
 * Holds one page of BrandInfo entries with its Pager, plus location_brand_list, which is a single
 * object carrying a province and an image string, not a list.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class PurchaseHomeProductBean {
    private LocationBrandListBean location_brand_list;
    private List<BrandInfo> brand_list;
    private Pager pager;

    public LocationBrandListBean getLocation_brand_list() {
        return location_brand_list;
    }

    public List<BrandInfo> getBrand_list() {
        return brand_list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class LocationBrandListBean {
        private String province;
        private String image;

        public String getProvince() {
            return province;
        }

        public String getImage() {
            return image;
        }
    }
}
