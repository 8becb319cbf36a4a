/*
 * Models a payment response: data holds an alipay_body string and a wx_resp object with six string
 * fields. Every field is private with a getter and no setter, so values are set only by reflective
 * deserialization such as Gson, and keys missing from the JSON leave fields null.
 */
package com.calritia.snailshop.bean;

import com.google.gson.annotations.SerializedName;

public class PayResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay_body;
        private DataBean.WxRespBean wx_resp;

        public String getAlipay_body() {
            return alipay_body;
        }

        public DataBean.WxRespBean getWx_resp() {
            return wx_resp;
        }

        public static class WxRespBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * Maps the JSON key "package" onto this field, because package is a reserved word and
             * cannot be a Java identifier.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            private String timestamp;

            public String getAppid() {
                return appid;
            }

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
        }
    }
}
