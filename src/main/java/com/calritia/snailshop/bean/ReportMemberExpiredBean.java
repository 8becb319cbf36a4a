/*
 * Pairs one page of expiring member balances with its paging info. Each row identifies a member,
 * level, card and balance record and holds display strings such as name and phone. Accessors only
 * store and return references, so nothing is copied, checked or sorted.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ReportMemberExpiredBean {

    /**
     * The field has the same simple name as its type. Nothing here reads it; it is only set and
     * returned.
     */
    private Pager Pager;
    private List<ListBean> list;

    /**
     * Returns the stored object itself; null until setPager is called.
     */
    public com.calritia.snailshop.bean.Pager getPager() {
        return Pager;
    }

    public void setPager(com.calritia.snailshop.bean.Pager pager) {
        // On the left side, Pager names the field, so this stores the argument in the field.
        Pager = pager;
    }

    /**
     * Returns the live list reference, so callers that change it change this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int member_id;
        private int level_id;
        private int card_id;
        private int member_balance_id;
        private String level_name;
        private String card_name;
        /**
         * Balance is a double, so amounts such as 0.1 carry binary rounding; format before
         * display.
         */
        private double balance;
        /**
         * Held as a raw long with no conversion here; its unit is whatever the source supplies.
         */
        private long exp_time;
        private String member_name;
        /**
         * Stored as a plain string with no format check; it may be null or empty.
         */
        private String phone;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public int getMember_balance_id() {
            return member_balance_id;
        }

        public void setMember_balance_id(int member_balance_id) {
            this.member_balance_id = member_balance_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public long getExp_time() {
            return exp_time;
        }

        public void setExp_time(long exp_time) {
            this.exp_time = exp_time;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
