/*
 * Response model read with Gson. It holds a qr_code string, a client_sn and an optional nested
 * block of payment-request parameters. Callers read whichever part they need through the getters.
 * The nested class exists so those parameters can map from a JSON object.
 */
package com.calritia.snailshop.bean;

import com.google.gson.annotations.SerializedName;

public class SqbPrePayRespBean {

    private String qr_code;
    private String client_sn;
    /**
     * Stays null unless the response contains this object.
     */
    private WapPayRequestBean wap_pay_request;

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getClient_sn() {
        return client_sn;
    }

    public void setClient_sn(String client_sn) {
        this.client_sn = client_sn;
    }

    public WapPayRequestBean getWap_pay_request() {
        return wap_pay_request;
    }

    public void setWap_pay_request(WapPayRequestBean wap_pay_request) {
        this.wap_pay_request = wap_pay_request;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing SqbPrePayRespBean instance.
     */
    public static class WapPayRequestBean {

        private String appId;
        private String nonceStr;
        /**
         * package is a Java keyword and cannot be a field name. The annotation makes Gson map the
         * JSON key package to packageX, both when reading and when writing. Without it, Gson would
         * look for a key named packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String paySign;
        private String signType;
        /**
         * Kept as a string, so any numeric timestamp stays in the form it was received.
         */
        private String time_stamp;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }
    }
}
