/*
 * Holds a card's member number together with one page of its change log and the Pager for further
 * pages. It exposes only getters, so nothing here changes these values.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class VipCardChangeLogBean {
    private String member_number;
    private List<ListBean> list;
    private Pager pager;

    public String getMember_number() {
        return member_number;
    }

    public List<ListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    /**
     * One log entry. kind and out_id are plain integers, and the rest are display strings, with
     * created kept as text rather than as a parsed date.
     */
    public static class ListBean {
        private int kind;
        private int out_id;
        private String member_name;
        private String desc;
        private String mark;
        private String created;
        private String opt_user_name;

        public int getKind() {
            return kind;
        }

        public int getOut_id() {
            return out_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getMark() {
            return mark;
        }

        public String getCreated() {
            return created;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }
    }
}
