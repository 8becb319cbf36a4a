/*
 * Holds a category id and name through getters only, plus a selected flag that callers toggle
 * through setSelected.
 */
package com.calritia.snailshop.bean;

public class CategoryBean {
    private int category_id;
    private String name;
    private boolean selected;

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
