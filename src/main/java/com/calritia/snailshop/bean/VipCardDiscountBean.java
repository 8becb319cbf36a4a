/*
 * Group row for an expandable list in the adapter library. Its children are
 * GoodsCategoryBean.ListBean items, and it carries a settable category id and name.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VipCardDiscountBean extends AbstractExpandableItem<GoodsCategoryBean.ListBean> implements MultiItemEntity {
    private int categoryId;
    private String name;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The constant 1 tells a multi-type adapter which layout this row uses, and level 0 makes it a
     * top-level, expandable row.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
