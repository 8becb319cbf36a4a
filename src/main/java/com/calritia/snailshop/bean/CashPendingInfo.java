/*
 * Describes one pending cash entry: cart and member ids, a mark, a creation string, a type,
 * out_id, member info and a list of ProductsBean lines. Each ProductsBean links to a product,
 * activity and card ids, a double price, quantities and a list of CombinationListBean groups. Each
 * group holds ProductListBean entries with a product id, num and a string actual_price. Everything
 * is read-only through getters, and nothing here computes totals or checks the ids against each
 * other.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class CashPendingInfo {
    private int cart_id;
    private int member_id;
    private String mark;
    private List<ProductsBean> products;
    private String created;
    private int type;
    private MemberInfoBean member_info;
    private int out_id;

    public int getCart_id() {
        return cart_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMark() {
        return mark;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getCreated() {
        return created;
    }

    public int getType() {
        return type;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public int getOut_id() {
        return out_id;
    }

    public static class ProductsBean {
        /**
         * The fully qualified name resolves to the package-level ProductBean rather than the
         * nested ProductsBean.ProductBean declared below.
         */
        private com.calritia.snailshop.bean.ProductBean product;
        private int activity_id;
        private int activity_auto_id;
        private int split_out_id;
        private int card_id;
        /**
         * price is a double here while ProductListBean.actual_price is a String, so callers
         * comparing the two must convert one of them.
         */
        private double price;
        private int carts_num;
        private int card_number;
        private List<ProductsBean.CombinationListBean> combination_list;

        public com.calritia.snailshop.bean.ProductBean getProduct() {
            return product;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public int getActivity_auto_id() {
            return activity_auto_id;
        }

        public int getSplit_out_id() {
            return split_out_id;
        }

        public int getCard_id() {
            return card_id;
        }

        public double getPrice() {
            return price;
        }

        public int getCarts_num() {
            return carts_num;
        }

        public int getCard_number() {
            return card_number;
        }

        public List<ProductsBean.CombinationListBean> getCombination_list() {
            return combination_list;
        }

        /**
         * Nested product shape with product_id, name and specifications.
         */
        public static class ProductBean {
            private int product_id;
            private String name;
            private String specifications;

            public int getProduct_id() {
                return product_id;
            }

            public String getName() {
                return name;
            }

            public String getSpecifications() {
                return specifications;
            }
        }

        /**
         * Groups ProductListBean entries under one category_id.
         */
        public static class CombinationListBean {
            private int category_id;
            private List<ProductsBean.CombinationListBean.ProductListBean> product_list;

            public int getCategory_id() {
                return category_id;
            }

            public List<ProductsBean.CombinationListBean.ProductListBean> getProduct_list() {
                return product_list;
            }

            /**
             * One product within a combination: its product_id, num and actual_price, the last
             * kept as a string.
             */
            public static class ProductListBean {
                private int product_id;
                private int num;
                private String actual_price;

                public int getProduct_id() {
                    return product_id;
                }

                public int getNum() {
                    return num;
                }

                public String getActual_price() {
                    return actual_price;
                }
            }
        }
    }

    /**
     * Member name and a list of PetBean entries.
     */
    public static class MemberInfoBean {
        private List<PetBean> pets;
        private String name;

        public List<PetBean> getPets() {
            return pets;
        }

        public String getName() {
            return name;
        }
    }
}
