/*
 * Groups message-send records under a day string. The outer day and each record's own day are
 * separate fields, and nothing here keeps them equal. Records mix int and String counts, and only
 * day, number and status can be changed on a record.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class MsgRecordBean {
    private String day;
    private List<ListBean> list;

    public String getDay() {
        return day;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message-send record with content, phone, counts, status, reason, send type and an
     * optional member.
     */
    public static class ListBean {
        private String day;
        private int number;
        private String created;
        private String content;
        /**
         * Can be null; reading the member name needs a check before calling getName.
         */
        private ListBean.MemberBean member;
        /**
         * send_number is an int but send_fail_number is a String, so a caller comparing sent with
         * failed counts must parse the latter.
         */
        private int send_number;
        private String phone;
        private String send_fail_number;
        /**
         * Int status that setStatus can overwrite; reason is a separate read-only field and is not
         * cleared or changed when the status changes.
         */
        private int status;
        private String reason;
        private int send_type;
        private int id;
        private int out_id;

        public String getDay() {
            return day;
        }

        /**
         * setDay and setNumber let a caller adjust day and number on an existing record; no other
         * field is recomputed from them.
         */
        public void setDay(String day) {
            this.day = day;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getCreated() {
            return created;
        }

        public String getContent() {
            return content;
        }

        public ListBean.MemberBean getMember() {
            return member;
        }

        public int getSend_number() {
            return send_number;
        }

        public String getPhone() {
            return phone;
        }

        public String getSend_fail_number() {
            return send_fail_number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public int getSend_type() {
            return send_type;
        }

        public int getId() {
            return id;
        }

        public int getOut_id() {
            return out_id;
        }

        public static class MemberBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
