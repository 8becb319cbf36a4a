/*
 * Carries a list of stocktaking records together with two int totals, draft and finish, that are
 * returned beside the list. None of the outer fields has a setter, so they stay null or 0 unless
 * filled by reflection. Each record nests an optional maker holding only a true name.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class InventoryListBean {
    private List<ListBean> list;
    /**
     * Plain int values kept apart from the list; nothing here derives them from the entries or
     * checks them against the list size.
     */
    private int draft;
    private int finish;

    public List<ListBean> getList() {
        return list;
    }

    public int getDraft() {
        return draft;
    }

    public int getFinish() {
        return finish;
    }

    /**
     * One stocktaking record. Only name, mark, stocktaking_id and user_id can be changed after
     * creation; the other fields are read-only.
     */
    public static class ListBean {
        private int status;
        /**
         * Filled price and filled loss are doubles, but the filled profit is a String, so a caller
         * comparing loss with profit must parse the profit first.
         */
        private double price_filled;
        private String name;
        private int product_count_filled;
        private double product_count_filled_loss;
        private String product_count_filled_profit;
        private String created;
        /**
         * Can be null, and nothing supplies a default, so callers must check it before calling
         * getTruename.
         */
        private ListBean.MakerInfoBean maker_info;
        /**
         * An int count stored as given; it is not computed from product_count_filled or any other
         * field.
         */
        private int not_filled_product_num;
        private String mark;
        private int stocktaking_id;
        private int user_id;

        public int getStatus() {
            return status;
        }

        public double getPrice_filled() {
            return price_filled;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProduct_count_filled() {
            return product_count_filled;
        }

        public double getProduct_count_filled_loss() {
            return product_count_filled_loss;
        }

        public String getProduct_count_filled_profit() {
            return product_count_filled_profit;
        }

        public String getCreated() {
            return created;
        }

        public ListBean.MakerInfoBean getMaker_info() {
            return maker_info;
        }

        public int getNot_filled_product_num() {
            return not_filled_product_num;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getStocktaking_id() {
            return stocktaking_id;
        }

        public void setStocktaking_id(int stocktaking_id) {
            this.stocktaking_id = stocktaking_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Holds just the maker's true name, with no setter.
         */
        public static class MakerInfoBean {
            private String truename;

            public String getTruename() {
                return truename;
            }
        }
    }
}
