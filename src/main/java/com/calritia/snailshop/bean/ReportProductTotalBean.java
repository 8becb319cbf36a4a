/*
 * Holds one page of product report rows with its Pager. Each row carries a product id, name and
 * image, an is_server flag, a member id, name and sex, a num count, and total and profit kept as
 * strings. All values are read-only after parsing and default to 0 or null when missing.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ReportProductTotalBean {
    private List<ListBean> list;
    private Pager pager;

    public List<ListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class ListBean {
        private int product_id;
        /**
         * is_server and sex are plain ints; this class gives no meaning to their values.
         */
        private int is_server;
        private int member_id;
        private String product_name;
        private String product_image;
        private String total;
        private String profit;
        private int num;
        private String member_name;
        private int sex;

        public int getProduct_id() {
            return product_id;
        }

        public int getIs_server() {
            return is_server;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_image() {
            return product_image;
        }

        public String getTotal() {
            return total;
        }

        public String getProfit() {
            return profit;
        }

        public int getNum() {
            return num;
        }

        public String getMember_name() {
            return member_name;
        }

        public int getSex() {
            return sex;
        }
    }
}
