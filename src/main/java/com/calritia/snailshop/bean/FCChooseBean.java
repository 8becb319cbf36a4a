/*
 * Pairs a fixed name with a selection flag; after construction, only the flag can change, through
 * setChoose.
 */
package com.calritia.snailshop.bean;

public class FCChooseBean {
    private String name;
    private boolean choose;

    public FCChooseBean(String name, boolean choose) {
        this.name = name;
        this.choose = choose;
    }


    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
