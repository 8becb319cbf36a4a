/*
 * One page of shop-window products, paged by its own PagerBean. Each ListBean carries prices as
 * strings, text fields, a sort order, two int flags, an image list, a poster id and a poster
 * string. Each ImagesBean pairs an image id with an image URL string. Every field is read-only
 * here, so values stay null or 0 unless filled reflectively.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ShopWindowProductBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class ListBean {
        private int product_id;
        /**
         * Prices are stored as strings, so comparing or summing them requires parsing first.
         */
        private String original_price;
        private String sell_price;
        private String freight_price;
        private String intro;
        private String name;
        private String detail;
        private int sort;
        /**
         * These flags are ints rather than booleans, and nothing here restricts them to 0 or 1.
         */
        private int is_discount;
        private int is_syn_price;
        /**
         * May be null if it was never filled, so callers that iterate over it should check first.
         */
        private List<ListBean.ImagesBean> images;
        private int poster_id;
        private String product_poster;

        public int getProduct_id() {
            return product_id;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public int getSort() {
            return sort;
        }

        public int getIs_discount() {
            return is_discount;
        }

        public int getIs_syn_price() {
            return is_syn_price;
        }

        public List<ListBean.ImagesBean> getImages() {
            return images;
        }

        public int getPoster_id() {
            return poster_id;
        }

        public String getProduct_poster() {
            return product_poster;
        }

        public static class ImagesBean {
            private int id;
            private String image_url;

            public int getId() {
                return id;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }

    /**
     * Has the same two fields as ShopLoadedLogBean.PagerBean, yet it is a separate type and the
     * two are not interchangeable.
     */
    public static class PagerBean {
        private int pageCount;
        private int currentPage;

        public int getPageCount() {
            return pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}
