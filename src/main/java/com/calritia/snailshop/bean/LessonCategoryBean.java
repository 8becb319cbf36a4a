/*
 * Holds a lesson category's url, name and numeric id, read through getters; the class has no
 * setters.
 */
package com.calritia.snailshop.bean;

public class LessonCategoryBean {
    private String url;
    private String name;
    private int category_id;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getCategory_id() {
        return category_id;
    }
}
