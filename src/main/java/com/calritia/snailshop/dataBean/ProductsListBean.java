/*
 * Pairs a list of ProductBean items from the bean package with paging details in the nested
 * PagerBean. Neither class has setters, so a new instance returns null for both parts and 0 or
 * null for each pager value.
 */
package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.ProductBean;
import java.util.List;

public class ProductsListBean {
    private List<ProductBean> products;
    private PagerBean pager;

    public List<ProductBean> getProducts() {
        return products;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * Mirrors the fields of PageBean but is a separate type.
     */
    public static class PagerBean {
        private int pageCount;
        private int currentPage;
        private int count;
        private String limit;
        private String offset;

        public int getPageCount() {
            return pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getCount() {
            return count;
        }

        public String getLimit() {
            return limit;
        }

        public String getOffset() {
            return offset;
        }
    }
}
