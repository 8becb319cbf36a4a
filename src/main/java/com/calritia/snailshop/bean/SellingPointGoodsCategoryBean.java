/*
 * Read-only category record that nests its products. Each ProductListBean holds a list of logo
 * strings, a name and a BrandInfoBean with the brand's name and id. Nothing here sets the fields,
 * so they stay null or 0 unless filled reflectively.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SellingPointGoodsCategoryBean {
    private int id;
    private String name;
    private String pid;
    private String url;
    private String created;
    private int sort;
    private List<ProductListBean> product_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getUrl() {
        return url;
    }

    public String getCreated() {
        return created;
    }

    public int getSort() {
        return sort;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    /**
     * Static nested class, so its instances need no enclosing SellingPointGoodsCategoryBean.
     */
    public static class ProductListBean {
        private List<String> logos;
        private String name;
        private ProductListBean.BrandInfoBean brand_info;

        public List<String> getLogos() {
            return logos;
        }

        public String getName() {
            return name;
        }

        public ProductListBean.BrandInfoBean getBrand_info() {
            return brand_info;
        }

        /**
         * Sits one level deeper and is reached through getBrand_info, which returns null when no
         * brand was filled in.
         */
        public static class BrandInfoBean {
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
