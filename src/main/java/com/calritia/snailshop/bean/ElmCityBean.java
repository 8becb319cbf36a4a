package com.calritia.snailshop.bean;

public class ElmCityBean {
    private String city_name;

    public String getCity_name() {
        return city_name;
    }
}
