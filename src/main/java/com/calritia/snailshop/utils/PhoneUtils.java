package com.calritia.snailshop.utils;

import android.text.TextUtils;

/**
 * Member phone numbers as staff may see them: the store manager sees the whole number, other
 * staff a masked one.
 */
public class PhoneUtils {

    public static String checkPhonePower(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return Constant.isStoreManager() ? phone : gonePhone(phone);
    }

    public static String CheckPhonePower(String phone) {
        return checkPhonePower(phone);
    }

    /**
     * The middle four digits hidden, e.g. 13812345678 gives 138****5678.
     */
    public static String gonePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
