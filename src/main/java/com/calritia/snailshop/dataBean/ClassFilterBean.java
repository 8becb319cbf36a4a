/*
 * Category with its product count and a list of sub-entries of the same shape. Nesting stops at
 * one level, since ListBean has no list of its own. The parent's products_num is not summed from
 * its children here.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class ClassFilterBean {
    private List<ListBean> list;
    private int products_num;
    private int category_id;
    private String name;

    public List<ListBean> getList() {
        return list;
    }

    public int getProducts_num() {
        return products_num;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the parent, has setters for every field.
     */
    public static class ListBean {
        private String name;
        private int products_num;
        private int category_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProducts_num() {
            return products_num;
        }

        public void setProducts_num(int products_num) {
            this.products_num = products_num;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }
    }
}
