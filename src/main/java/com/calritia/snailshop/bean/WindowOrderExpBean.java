package com.calritia.snailshop.bean;

import java.util.List;

public class WindowOrderExpBean {
    private ExpInfoBean exp_info;

    public ExpInfoBean getExp_info() {
        return exp_info;
    }

    public static class ExpInfoBean {
        private List<ExpInfoBean.DataBean> data;

        public List<ExpInfoBean.DataBean> getData() {
            return data;
        }

        public static class DataBean {
        }
    }
}
