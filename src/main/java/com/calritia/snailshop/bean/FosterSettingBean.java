/*
 * Describes one selectable option with an id, a name and a discount, and supplies its name as the
 * text a picker view shows; an update flag travels with it.
 */
package com.calritia.snailshop.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class FosterSettingBean implements IPickerViewData {
    /**
     * False unless the one-argument constructor or setUpdate sets it.
     */
    private boolean update;
    /**
     * No setter, so it stays 0 for instances built by either constructor.
     */
    private int id;
    private String name;
    private double discount;

    public FosterSettingBean(boolean update) {
        this.update = update;
    }

    public FosterSettingBean() {
    }


    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Returns name unchanged, so a null name gives the picker null text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
