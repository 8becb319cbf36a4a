package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.ProductBean;
import java.util.List;

public class CashierProductsBean {
    private List<ProductBean> products;
    private PagerBean pager;

    public List<ProductBean> getProducts() {
        return products;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class PagerBean {
        private int count;
        private String currentPage;
        private int pageCount;

        public int getCount() {
            return count;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
