package com.calritia.snailshop.dataBean;

import java.util.List;

/**
 * Named group of SmallItemBean entries. The list reference is stored and returned as given, so
 * changes made through it are visible to every holder.
 */
public class CapitalFilterBean {
    private List<SmallItemBean> itemList;
    private String typeName;

    public List<SmallItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<SmallItemBean> itemList) {
        this.itemList = itemList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
