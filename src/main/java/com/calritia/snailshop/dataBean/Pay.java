/*
 * Describes one payment option; pay_way, type and the choose flag can be changed through this
 * class, while price, position and tip are read-only.
 */
package com.calritia.snailshop.dataBean;

public class Pay {
    private String pay_way;
    private String price;
    private int position;
    private String tip;
    private int type;
    /**
     * Starts false, so a new option is unselected until setChoose(true) is called.
     */
    private boolean choose;

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPrice() {
        return price;
    }

    public int getPosition() {
        return position;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
