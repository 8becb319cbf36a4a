/*
 * One page of SMS send records, paged by a shared Pager. Each ListBean gives a record's id,
 * content, template id and name, status code, creation string, and its send and failure counts.
 * These counts arrive as strings rather than ints.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SmsRecordListBean {
    private List<ListBean> list;
    private Pager pager;

    public List<ListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class ListBean {
        private int id;
        private String content;
        private int tpl_id;
        private int status;
        /**
         * Counts are stored as strings, so arithmetic on them needs parsing, and null means the
         * value was never filled.
         */
        private String sms_number;
        private String fail_number;
        private String tpl_name;
        private String created;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getTpl_id() {
            return tpl_id;
        }

        public int getStatus() {
            return status;
        }

        public String getSms_number() {
            return sms_number;
        }

        public String getFail_number() {
            return fail_number;
        }

        public String getTpl_name() {
            return tpl_name;
        }

        public String getCreated() {
            return created;
        }
    }
}
