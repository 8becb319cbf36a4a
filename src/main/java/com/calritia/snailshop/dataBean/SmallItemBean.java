/*
 * An immutable pair of strings, a name and a count, fixed in the constructor with no setters.
 */
package com.calritia.snailshop.dataBean;

public class SmallItemBean {
    private String name;
    private String count;

    public SmallItemBean(String name, String count) {
        this.name = name;
        this.count = count;
    }


    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
