/*
 * Holds three money totals as doubles and a list of per-order entries, each with its own list of
 * products that carry only a name. No setters exist, so none of these values can be changed
 * through this class's own methods, and the nested lists stay null when nothing assigned them.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class FosterCareCostBeanNew {
    private double total_amount;
    private double actual_in_amount;
    private double waiting_pay_amount;
    /**
     * Stays null until assigned; no method here creates an empty list in its place.
     */
    private List<ListBean> list;

    public double getTotal_amount() {
        return total_amount;
    }

    public double getActual_in_amount() {
        return actual_in_amount;
    }

    public double getWaiting_pay_amount() {
        return waiting_pay_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int order_id;
        private int is_batch_refund;
        private List<ListBean.ProductsBean> products;
        private String created;
        private String opt_user_name;
        /**
         * Per-order prices are Strings, unlike the double totals above, so summing them means
         * parsing each one first.
         */
        private String sale_price;
        private String actual_price;

        public int getOrder_id() {
            return order_id;
        }

        public int getIs_batch_refund() {
            return is_batch_refund;
        }

        public List<ListBean.ProductsBean> getProducts() {
            return products;
        }

        public String getCreated() {
            return created;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public static class ProductsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
