package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GoodsCategoryBean {
    private String name;
    private int category_id;
    private List<ListBean> list;
    private int products_num;
    private double percentage;

    public GoodsCategoryBean(int category_id, String name) {
        this.category_id = category_id;
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getProducts_num() {
        return products_num;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public static class ListBean implements MultiItemEntity {
        private String name;
        private int category_id;
        private int discountId;
        private double discount;
        private int products_num;
        private boolean choosed;
        private String pid;

        public ListBean(int category_id, String name, int products_num) {
            this.category_id = category_id;
            this.name = name;
            this.products_num = products_num;
        }

        public ListBean() {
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

        public int getDiscountId() {
            return discountId;
        }

        public void setDiscountId(int discountId) {
            this.discountId = discountId;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getProducts_num() {
            return products_num;
        }

        public void setProducts_num(int products_num) {
            this.products_num = products_num;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public String getPid() {
            return pid;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
