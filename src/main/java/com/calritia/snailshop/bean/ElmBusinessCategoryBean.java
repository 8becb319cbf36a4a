/*
 * Read-only pair of a category name and its id, both kept as strings.
 */
package com.calritia.snailshop.bean;

public class ElmBusinessCategoryBean {
    private String category_name;
    private String category_id;

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }
}
