/*
 * Defines recharge record rows through the nested ListBean. The outer class has no fields, so
 * deserializing into it keeps nothing, and rows must be read into ListBean itself. Each row holds
 * parsed ids, action, amount, give_number, number strings, pay_way and the nested card, memberCard
 * and member objects. day, week and memberCount are its settable fields, so code can change them
 * after parsing. The three small nested beans hold just a name, or a card id and name.
 */
package com.calritia.snailshop.bean;

public class RechargeRecordBean {
    public static class ListBean {
        private int shopping_card_id;
        private int action;
        private int id;
        private ListBean.CardBean card;
        private String day;
        private String week;
        private int memberCount;
        private String shopping_card_name;
        /**
         * amount and give_number are doubles, while number and pre_number are strings, so
         * comparing them needs a parse first.
         */
        private double amount;
        private int card_id;
        private String pre_number;
        private ListBean.MemberCardBean memberCard;
        private double give_number;
        private String number;
        private ListBean.MemberBean member;
        private String opt_user_name;
        /**
         * pay_way is an int here, whereas PayWayReportBean keeps its pay_way as a string.
         */
        private int pay_way;

        public int getShopping_card_id() {
            return shopping_card_id;
        }

        public int getAction() {
            return action;
        }

        public int getId() {
            return id;
        }

        public ListBean.CardBean getCard() {
            return card;
        }

        public String getDay() {
            return day;
        }

        /**
         * day, week and memberCount are not derived from other fields; whatever a caller sets is
         * returned unchanged.
         */
        public void setDay(String day) {
            this.day = day;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getShopping_card_name() {
            return shopping_card_name;
        }

        public double getAmount() {
            return amount;
        }

        public int getCard_id() {
            return card_id;
        }

        public String getPre_number() {
            return pre_number;
        }

        public ListBean.MemberCardBean getMemberCard() {
            return memberCard;
        }

        public double getGive_number() {
            return give_number;
        }

        public String getNumber() {
            return number;
        }

        public ListBean.MemberBean getMember() {
            return member;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }

        public int getPay_way() {
            return pay_way;
        }

        public static class CardBean {
            private int card_id;
            private String card_name;

            public int getCard_id() {
                return card_id;
            }

            public String getCard_name() {
                return card_name;
            }
        }

        public static class MemberCardBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class MemberBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
