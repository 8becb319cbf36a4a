/*
 * Holds a category's name and numeric id plus a list of ListBean entries. Each entry carries a
 * selection flag, starting false, along with a name, an id and a read-only product count.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class ProductCategoryBean {
    private String name;
    private int category_id;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the list passed in by reference, so flipping an entry's choosed flag through it also
     * changes what getList returns.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private boolean choosed;
        private String name;
        private int category_id;
        private int products_num;

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getProducts_num() {
            return products_num;
        }
    }
}
