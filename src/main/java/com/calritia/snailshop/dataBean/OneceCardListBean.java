/*
 * Wraps a list of card-holding records, each with a card name, three counts kept as strings and a
 * nested holder with int member id and sex. No setters exist, so every value stays null or 0
 * unless filled by reflection.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

public class OneceCardListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card-holding record. card_number, expire_number and freeze_number are strings, so a
     * caller totaling them, such as "5" plus "2", must parse each one first.
     */
    public static class DataBean {
        private DataBean.CardMemberBean card_member;
        private String card_name;
        private String card_number;
        private String expire_number;
        private String freeze_number;

        /**
         * Can be null; reading the holder's name or id needs a check first.
         */
        public DataBean.CardMemberBean getCard_member() {
            return card_member;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getExpire_number() {
            return expire_number;
        }

        public String getFreeze_number() {
            return freeze_number;
        }

        /**
         * Card holder summary; member_id and sex are ints, and an absent value reads as 0.
         */
        public static class CardMemberBean {
            private int member_id;
            private String name;
            private int sex;

            public int getMember_id() {
                return member_id;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
