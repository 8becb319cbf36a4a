package com.calritia.snailshop.dataBean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Staff member record that also serves as a picker entry labeled by truename. Every field is a
 * String except carryOut.
 */
public class ClerkMsg implements IPickerViewData {
    private String truename;
    private String user_id;
    private String type;
    /**
     * A plain flag; nothing in this class ties it to the other fields.
     */
    private boolean carryOut;
    private String phone;
    private String sex;
    /**
     * Held as one String; nothing here splits or parses it.
     */
    private String powers;
    private String created;

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public boolean isCarryOut() {
        return carryOut;
    }

    public void setCarryOut(boolean carryOut) {
        this.carryOut = carryOut;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    @Override
    public String getPickerViewText() {
        return truename;
    }

    public void setType(String type) {
        this.type = type;
    }
}
