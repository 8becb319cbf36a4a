/*
 * Holds a WeChat user's profile as read-only data: avatar URL, nickname, sex, openid, unionid,
 * province, country and city, each with a getter only.
 */
package com.calritia.snailshop.dataBean;

public class WxUserEntity {
    private String headimgurl;
    private String nickname;
    /**
     * Sex as an integer code, unlike the string fields around it.
     */
    private int sex;
    private String openid;
    private String unionid;
    private String province;
    private String country;
    private String city;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }
}
