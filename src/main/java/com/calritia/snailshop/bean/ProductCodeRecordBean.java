/*
 * Holds one page of print records with a current_count and the Pager. Each record gives a product
 * name, user name, print_num count and a created value kept as an unparsed string.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ProductCodeRecordBean {
    private int current_count;
    private List<ListBean> list;
    private Pager pager;

    public int getCurrent_count() {
        return current_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class ListBean {
        private String product_name;
        private String user_name;
        private String created;
        private int print_num;

        public String getProduct_name() {
            return product_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreated() {
            return created;
        }

        public int getPrint_num() {
            return print_num;
        }
    }
}
