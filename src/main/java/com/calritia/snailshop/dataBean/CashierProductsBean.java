package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.ProductBean;
import java.util.List;

/**
 * One page of products together with paging data and stock and price totals. Both nested types are
 * read-only, with getters and no setters.
 */
public class CashierProductsBean {
    private List<ProductBean> products;
    private PagerBean pager;
    private StatisticsInfoBean statisticsInfo;

    public List<ProductBean> getProducts() {
        return products;
    }

    public PagerBean getPager() {
        return pager;
    }

    public StatisticsInfoBean getStatisticsInfo() {
        return statisticsInfo;
    }

    /**
     * count, currentPage and pageCount are held as received; none is worked out from the others or
     * from the products list.
     */
    public static class PagerBean {
        private int count;
        private int currentPage;
        private int pageCount;

        public int getCount() {
            return count;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    public static class StatisticsInfoBean {
        private int sum_stocks;
        /**
         * Held as a double, while the stock total is an int.
         */
        private double sum_price;

        public int getSum_stocks() {
            return sum_stocks;
        }

        public double getSum_price() {
            return sum_price;
        }
    }
}
