/*
 * Holds two SmsSignBean objects, default_sign and shop_sign, side by side. Nothing here chooses
 * between them, and either stays null until it is set.
 */
package com.calritia.snailshop.bean;

public class SmsAllSignBean {

    private SmsSignBean default_sign;
    private SmsSignBean shop_sign;

    public SmsSignBean getDefault_sign() {
        return default_sign;
    }

    public void setDefault_sign(SmsSignBean default_sign) {
        this.default_sign = default_sign;
    }

    public SmsSignBean getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(SmsSignBean shop_sign) {
        this.shop_sign = shop_sign;
    }
}
