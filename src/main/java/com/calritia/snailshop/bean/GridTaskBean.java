/*
 * Holds a list of time entries, each an int index with a time string, and a list of users typed as
 * ShopsBean, both read through getters only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class GridTaskBean {
    private List<TimesBean> times;
    private List<ShopsBean> users;

    public List<TimesBean> getTimes() {
        return times;
    }

    public List<ShopsBean> getUsers() {
        return users;
    }

    public static class TimesBean {
        private int index;
        private String time;

        public int getIndex() {
            return index;
        }

        public String getTime() {
            return time;
        }
    }
}
