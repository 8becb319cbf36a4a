/*
 * Two-level expense listing. ExpendBean holds a total and a list of days, each DayListBean holds a
 * day total and its entries, and each ListBean is one expense. Totals at the outer and day levels
 * are Strings, while a ListBean amount is a double, so the levels must be converted before they
 * are compared. Only ListBean has setters, and nothing here checks that the totals equal the sum
 * of their entries.
 */
package com.calritia.snailshop.dataBean;

import java.io.Serializable;
import java.util.List;

public class ExpendBean {
    private String amount;
    private List<DayListBean> dayList;

    public String getAmount() {
        return amount;
    }

    public List<DayListBean> getDayList() {
        return dayList;
    }

    /**
     * Read-only day group; its list is returned as given, without copying.
     */
    public static class DayListBean {
        private String day;
        private String week;
        private List<DayListBean.ListBean> list;
        private String amount;

        public String getDay() {
            return day;
        }

        public String getWeek() {
            return week;
        }

        public List<DayListBean.ListBean> getList() {
            return list;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Only this level is Serializable, so it can go into a Bundle alone. Because it is a
         * static nested class it carries no outer instance, and its fields are all Strings or
         * primitives.
         */
        public static class ListBean implements Serializable {
            private String day;
            private String week;
            /**
             * Held as a String, separate from the numeric amount, and not worked out from it here.
             */
            private String totalAmount;
            private int spending_id;
            private String type;
            /**
             * action_time, begin_time and end_time are longs; nothing here sets their unit or
             * checks that begin is before end.
             */
            private long action_time;
            private String mark;
            private double amount;
            private int user_id;
            private long begin_time;
            private long end_time;
            /**
             * A single String, not a list.
             */
            private String images;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getSpending_id() {
                return spending_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getAction_time() {
                return action_time;
            }

            public void setAction_time(long action_time) {
                this.action_time = action_time;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public long getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(long begin_time) {
                this.begin_time = begin_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }
}
