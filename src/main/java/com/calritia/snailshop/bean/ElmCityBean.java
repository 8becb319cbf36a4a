/*
 * Read-only pair of a city name and its id, both held as strings.
 */
package com.calritia.snailshop.bean;

public class ElmCityBean {
    private String city_name;
    private String city_id;

    public String getCity_name() {
        return city_name;
    }

    public String getCity_id() {
        return city_id;
    }
}
