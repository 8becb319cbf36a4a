package com.calritia.snailshop.dataBean;

/**
 * Contact entry with phone, title and name, plus a choose flag that setChoose toggles
 * independently of the other fields.
 */
public class ContactsMsg {
    private String phone;
    private String title;
    private String name;
    private boolean choose;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
