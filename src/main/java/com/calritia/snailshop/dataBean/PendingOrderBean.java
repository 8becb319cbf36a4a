package com.calritia.snailshop.dataBean;

import java.util.List;

public class PendingOrderBean {
    private int code;
    private List<Object> data;

    public int getCode() {
        return code;
    }

    public List<Object> getData() {
        return data;
    }

    public static class DataBean {
        private DataBean.MemberInfoBean member_info;

        public DataBean.MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class ProductsBean {
            private DataBean.ProductsBean.ProductBean product;
            private String price;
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
                private List<Object> images;
                private String name;

                public List<Object> getImages() {
                    return images;
                }

                public String getName() {
                    return name;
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
