/*
 * Holds one bank-card application as public fields with no accessors or checks. shop_id is an int
 * and every other field is a String.
 */
package com.calritia.snailshop.dataBean;

/**
 * 对店铺提现请求Bean
 */

public class BankCardApplyReq {
    public int shop_id;
    public String bank_province;
    public String id_number;
    public String license_photo;
    public String code;
    public String name;
    public String bank_city;
    public String id_photo_back;
    public String bank_name;
    public String bank_phone;
    public String id_photo_on;
    public String bank_number;
}
