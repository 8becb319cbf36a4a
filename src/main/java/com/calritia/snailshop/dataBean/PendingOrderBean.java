/*
 * Models a nested response: a numeric code plus a list of DataBean entries, each holding a
 * member's info, with product, price and image types nested beneath. No class here has setters or
 * constructors, so values come only from whatever fills the private fields directly; a new
 * instance returns 0 for code and null for data.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class PendingOrderBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private DataBean.MemberInfoBean member_info;

        public DataBean.MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class ProductsBean {
            /**
             * Reaching an image link takes getProduct().getImages().get(i).getImage_url(), and any
             * step can yield null or an empty list, so callers must check each level.
             */
            private DataBean.ProductsBean.ProductBean product;
            private String price;
            /**
             * Both counters default to 0 when never populated.
             */
            private int card_number;
            private int carts_num;

            public DataBean.ProductsBean.ProductBean getProduct() {
                return product;
            }

            public String getPrice() {
                return price;
            }

            public int getCard_number() {
                return card_number;
            }

            public int getCarts_num() {
                return carts_num;
            }

            public static class ProductBean {
                private List<DataBean.ProductsBean.ProductBean.ImagesBean> images;
                private String name;

                public List<DataBean.ProductsBean.ProductBean.ImagesBean> getImages() {
                    return images;
                }

                public String getName() {
                    return name;
                }

                public static class ImagesBean {
                    private String image_url;

                    public String getImage_url() {
                        return image_url;
                    }
                }
            }
        }

        public static class MemberInfoBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
