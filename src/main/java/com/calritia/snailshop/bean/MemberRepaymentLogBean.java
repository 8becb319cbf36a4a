/*
 * Holds a paged repayment log grouped under header rows. Each HeadBean carries a count, a long
 * date, a week label and its own list of entries. Entries repeat the header's all_num, date and
 * week fields. Unlike any other field here, those three have setters, so they can be written after
 * the object is created. The pager gives the current page and the page count.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberRepaymentLogBean {
    private PagerBean pager;
    /**
     * Top-level groups. Each HeadBean owns its entries, so a log with no groups has an empty or
     * null head and no entries at all.
     */
    private List<HeadBean> head;

    public PagerBean getPager() {
        return pager;
    }

    public List<HeadBean> getHead() {
        return head;
    }

    public static class HeadBean {
        private List<HeadBean.ListBean> list;
        /**
         * Count reported for the group. Nothing here ties it to the size of list.
         */
        private int all_num;
        /**
         * Held as a long, so values beyond the int range fit.
         */
        private long date;
        private String week;

        public List<HeadBean.ListBean> getList() {
            return list;
        }

        public int getAll_num() {
            return all_num;
        }

        public long getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        /**
         * One repayment record inside a group.
         */
        public static class ListBean {
            private int out_id;
            private int member_id;
            /**
             * These three fields mirror the header's fields of the same names and are the only
             * writable ones in the record.
             */
            private int all_num;
            private long date;
            private String week;
            private String member_name;
            private String pay_way;
            private String opt_user_name;
            private String order_desc;
            private String created;
            /**
             * Amount is a double here, while several other beans in this package keep amounts as
             * String.
             */
            private double amount;

            public int getOut_id() {
                return out_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public int getAll_num() {
                return all_num;
            }

            public void setAll_num(int all_num) {
                this.all_num = all_num;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getPay_way() {
                return pay_way;
            }

            public String getOpt_user_name() {
                return opt_user_name;
            }

            public String getOrder_desc() {
                return order_desc;
            }

            public String getCreated() {
                return created;
            }

            public double getAmount() {
                return amount;
            }
        }
    }

    /**
     * Current page and page count together let a caller decide whether another page remains, for
     * example page 2 of 3.
     */
    public static class PagerBean {
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
