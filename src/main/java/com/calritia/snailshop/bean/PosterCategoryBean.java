/*
 * Pairs a poster category id with a name; build it with both values, or empty with id 0 and name
 * null.
 */
package com.calritia.snailshop.bean;

public class PosterCategoryBean {
    private int id;
    private String name;

    public PosterCategoryBean() {
    }

    public PosterCategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
