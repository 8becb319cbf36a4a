/*
 * Mutable record of a member's name, phone, sex and id, all as strings, plus both a list of pets
 * and a single pet. The list and the single pet are independent fields: setting one does not add
 * to, pick from or clear the other.
 */
package com.calritia.snailshop.dataBean;

import java.util.ArrayList;

public class MemberMsg {
    private String name;
    private String phone;
    private String sex;
    private ArrayList<PetsMsg> petsMsgList;
    private PetsMsg petsMsg;
    private String member_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public ArrayList<PetsMsg> getPetsMsgList() {
        return petsMsgList;
    }

    /**
     * Stores the caller's list by reference, not a copy, so later changes to that list show
     * through getPetsMsgList.
     */
    public void setPetsMsgList(ArrayList<PetsMsg> petsMsgList) {
        this.petsMsgList = petsMsgList;
    }

    public PetsMsg getPetsMsg() {
        return petsMsg;
    }

    public void setPetsMsg(PetsMsg petsMsg) {
        this.petsMsg = petsMsg;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
