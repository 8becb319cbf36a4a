/*
 * Holds one member's record: name, phone, sex, address, spending, balance and points, a LevelMsg
 * level, one selected pet and the full pet list. Scalar values are strings; spending, integral,
 * is_del, addr and pet_name can be set but not read back.
 */
package com.calritia.snailshop.dataBean;

import java.util.ArrayList;
import java.util.List;

public class VipBean {
    private String name;
    private String phone;
    /**
     * A single pet, kept apart from the pets list; setting one does not update the other.
     */
    private PetsMsg petsMsg;
    private String member_id;
    private String pet_name;
    private String sex;
    /**
     * Membership level as a nested object, null until set.
     */
    private LevelMsg level;
    private String spending;
    /**
     * Balance as text; parse it before comparing it with a price.
     */
    private String balance;
    private String integral;
    /**
     * Deletion state kept as a string.
     */
    private String is_del;
    private String addr;
    private ArrayList<PetsMsg> pets;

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

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public LevelMsg getLevel() {
        return level;
    }

    public void setLevel(LevelMsg level) {
        this.level = level;
    }

    public void setSpending(String spending) {
        this.spending = spending;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public ArrayList<PetsMsg> getPets() {
        return pets;
    }

    /**
     * Stores the given list itself, so later changes to it show through getPets.
     */
    public void setPets(ArrayList<PetsMsg> pets) {
        this.pets = pets;
    }
}
