/*
 * Holds one page of per-product stocktaking lines together with page metadata. The list and pager
 * fields have no setters, so they stay null unless filled by reflection. Within a line, only the
 * current stock and the filled value can be changed after creation.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class InventoryProductListBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * One product line of a stocktaking. Stock counts and deviations are doubles, while the price
     * deviation and purchase price are strings.
     */
    public static class ListBean {
        private String name;
        private String specifications;
        /**
         * now_stocks can be overwritten through its setter, but stocks_deviation is a separate
         * stored value and is not recomputed. For example, with pre 10 and deviation -2, calling
         * setNow_stocks(12) leaves the deviation at -2.
         */
        private double now_stocks;
        private double pre_stocks;
        private String price_deviation;
        private double stocks_deviation;
        /**
         * Held as a double rather than a boolean, so callers set and test numbers such as 0 or 1
         * through setIs_filled.
         */
        private double is_filled;
        private double undelivered_quantity;
        private int stocktaking_id;
        private int id;
        private String in_price;

        public String getName() {
            return name;
        }

        public String getSpecifications() {
            return specifications;
        }

        public double getNow_stocks() {
            return now_stocks;
        }

        public void setNow_stocks(double now_stocks) {
            this.now_stocks = now_stocks;
        }

        public double getPre_stocks() {
            return pre_stocks;
        }

        public String getPrice_deviation() {
            return price_deviation;
        }

        public double getStocks_deviation() {
            return stocks_deviation;
        }

        public double getIs_filled() {
            return is_filled;
        }

        public void setIs_filled(double is_filled) {
            this.is_filled = is_filled;
        }

        public double getUndelivered_quantity() {
            return undelivered_quantity;
        }

        public int getStocktaking_id() {
            return stocktaking_id;
        }

        public int getId() {
            return id;
        }

        public String getIn_price() {
            return in_price;
        }
    }

    /**
     * Page counters; all three are ints with getters only and default to 0 when absent.
     */
    public static class PagerBean {
        private int pageCount;
        private int count;
        private int currentPage;

        public int getPageCount() {
            return pageCount;
        }

        public int getCount() {
            return count;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}
