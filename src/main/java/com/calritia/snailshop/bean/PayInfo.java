/*
 * Holds payment data made of an alipay_body string, an app id and a wx_resp block. That block
 * carries a partner id, a prepay id, a package value, a nonce, a timestamp and a sign. Every field
 * is read-only and every value is a String.
 */
package com.calritia.snailshop.bean;

import com.google.gson.annotations.SerializedName;

public class PayInfo {
    private String alipay_body;
    private String app_id;
    /**
     * Null whenever no wx_resp data was assigned.
     */
    private WxRespBean wx_resp;

    public String getAlipay_body() {
        return alipay_body;
    }

    public String getApp_id() {
        return app_id;
    }

    public WxRespBean getWx_resp() {
        return wx_resp;
    }

    public static class WxRespBean {
        private String partnerid;
        private String prepayid;
        /**
         * package is a reserved word in Java, so the field is named packageX, and Gson's
         * SerializedName maps the JSON key "package" onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String like every other field in this block, so no numeric conversion happens
         * here.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
