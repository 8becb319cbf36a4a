package com.calritia.snailshop.bean;

public class ExpInfoBean {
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
