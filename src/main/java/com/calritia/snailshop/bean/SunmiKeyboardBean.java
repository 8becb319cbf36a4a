/*
 * Key item for a multi-type list adapter. The view type is fixed at construction and returned by
 * getItemType, while the key label and its int value can be changed later through setters.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SunmiKeyboardBean implements MultiItemEntity {
    private int itemType;
    private String key;
    private int value;

    public SunmiKeyboardBean(int itemType, String key, int value) {
        this.itemType = itemType;
        this.key = key;
        this.value = value;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
