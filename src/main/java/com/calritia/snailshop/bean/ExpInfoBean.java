/*
 * Read-only list of entries, each pairing a context text with a time string; the list is null
 * until it is filled.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ExpInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
