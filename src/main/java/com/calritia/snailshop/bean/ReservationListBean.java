/*
 * A day header item for an expandable, multi-type list adapter. The day, count and list come from
 * JSON keys "Day", "Count" and "List". The task list also serves as the adapter's child items, so
 * setting either one updates the other.
 */
package com.calritia.snailshop.bean;

import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationListBean extends AbstractExpandableItem<GlobalTaskBean> implements MultiItemEntity {
    public static final int HEAD_ITEM = 0;
    public static final int SUB_ITEM = 1;

    /**
     * Gson matches these capitalised JSON keys to the lower-case fields, so renaming a field does
     * not change which key fills it.
     */
    @SerializedName("Day")
    private String day;
    @SerializedName("Count")
    private int count;
    @SerializedName("List")
    private List<GlobalTaskBean> list;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GlobalTaskBean> getList() {
        return list;
    }

    public void setList(List<GlobalTaskBean> list) {
        this.list = list;
    }

    /**
     * 设置子类数据
     *
     * @param list 数据集合
     */
    @Override
    public void setSubItems(List<GlobalTaskBean> list) {
        // Stores the list in both places, so getList and the adapter's children stay the same
        // list.
        this.list = list;
        super.setSubItems(list);
    }

    @Override
    public List<GlobalTaskBean> getSubItems() {
        // Copies list into the adapter's field on every call, so a later setList is reflected
        // without another setSubItems.
        mSubItems = list;
        return super.getSubItems();
    }

    @Override
    public int getItemType() {
        // Always 0, so every instance is drawn as a header; SUB_ITEM is never returned here, and
        // count is not derived from the list size.
        return HEAD_ITEM;
    }

    @Override
    public int getLevel() {
        return HEAD_ITEM;
    }
}
