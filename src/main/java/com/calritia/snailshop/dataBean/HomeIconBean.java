/*
 * Holds a name and an int drawable, both fixed by the constructor, plus a used flag that starts
 * false because the constructor never sets it.
 */
package com.calritia.snailshop.dataBean;

public class HomeIconBean {
    private boolean used;
    private int drawable;
    private String name;

    public HomeIconBean(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }


    public boolean isUsed() {
        return used;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
