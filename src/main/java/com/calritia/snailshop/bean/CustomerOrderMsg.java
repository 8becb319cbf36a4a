/*
 * Holds one day's order listing: the day and week strings, two member counts and a list of
 * ListBean rows. Each row carries an order id, member and user objects, price, actual price and
 * profit strings, payment ways and an is_batch_refund value, plus its own day, week and count
 * fields with setters. UserBean plugs into a picker widget by returning truename as its display
 * text.
 */
package com.calritia.snailshop.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.ArrayList;
import java.util.List;

public class CustomerOrderMsg {
    private List<ListBean> list;
    private String day;
    private String week;
    private int memberCount;
    private int otherMemberCount;

    public List<ListBean> getList() {
        return list;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getOtherMemberCount() {
        return otherMemberCount;
    }

    public static class ListBean {
        private int order_id;
        private ListBean.MemberBean member;
        private String day;
        private String week;
        /**
         * memberCount and otherMemberCount have setters on a row but no getters in ListBean, so
         * values set here cannot be read back through this class. The outer bean's counts are
         * separate fields.
         */
        private int memberCount;
        private int otherMemberCount;
        private int count;
        private String mark;
        /**
         * A row can hold a CustomerOrderMstNewListBean.ListOrderbean set through setListOrderbean;
         * it defaults to null.
         */
        private CustomerOrderMstNewListBean.ListOrderbean listOrderbean;
        private String desc;
        /**
         * price, actual_price and profit are Strings, so they must be parsed before they are
         * compared or summed.
         */
        private String price;
        private String actual_price;
        private String profit;
        /**
         * pay_ways is declared as an ArrayList, and getPay_ways returns that same list object.
         */
        private ArrayList<PayWaysBean> pay_ways;
        private String pay_way_name;
        private ListBean.UserBean user;
        /**
         * is_batch_refund is an int that defaults to 0 and has no setter.
         */
        private int is_batch_refund;
        /**
         * member_id has a setter but no getter here, and it is separate from member, which holds
         * only a name.
         */
        private int member_id;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public ListBean.MemberBean getMember() {
            return member;
        }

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

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setOtherMemberCount(int otherMemberCount) {
            this.otherMemberCount = otherMemberCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public CustomerOrderMstNewListBean.ListOrderbean getListOrderbean() {
            return listOrderbean;
        }

        public void setListOrderbean(CustomerOrderMstNewListBean.ListOrderbean listOrderbean) {
            this.listOrderbean = listOrderbean;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getProfit() {
            return profit;
        }

        public ArrayList<PayWaysBean> getPay_ways() {
            return pay_ways;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public ListBean.UserBean getUser() {
            return user;
        }

        public int getIs_batch_refund() {
            return is_batch_refund;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public static class MemberBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One payment way: an int type and a pay_way string.
         */
        public static class PayWaysBean {
            private int type;
            private String pay_way;

            public int getType() {
                return type;
            }

            public String getPay_way() {
                return pay_way;
            }
        }

        /**
         * Implements the picker library's IPickerViewData so that a user can appear in a picker.
         * The text shown is truename, which is null if unset.
         */
        public static class UserBean implements IPickerViewData {
            private String truename;

            @Override
            public String getPickerViewText() {
                return truename;
            }
        }
    }
}
