package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MessageCategoryBean implements MultiItemEntity {
    private String name;
    private int page_type;
    private int id;
    private List<ListBean> list;
    private int no_read_count;
    private int itemType;
    private String image;

    public String getName() {
        return name;
    }

    public int getPage_type() {
        return page_type;
    }

    public int getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNo_read_count() {
        return no_read_count;
    }

    public void setNo_read_count(int no_read_count) {
        this.no_read_count = no_read_count;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getImage() {
        return image;
    }

    public static class ListBean {
        private int id;
        private int no_read_count;
        private String name;

        public ListBean(int id, String name) {
            this.id = id;
            this.name = name;
        }


        public int getId() {
            return id;
        }

        public int getNo_read_count() {
            return no_read_count;
        }

        public void setNo_read_count(int no_read_count) {
            this.no_read_count = no_read_count;
        }

        public String getName() {
            return name;
        }
    }
}
