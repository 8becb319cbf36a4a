/*
 * Serves only as a container for LoadedCashLogsBean. The outer class has no fields or methods of
 * its own.
 */
package com.calritia.snailshop.bean;

public class OnceCardRBean {
    /**
     * One load log line: pay way, number, user, card, creation time, amount, store name and give
     * number.
     */
    public static class LoadedCashLogsBean {
        private String pay_way;
        /**
         * number is an int while give_number is a String, so code that combines them must parse
         * give_number first.
         */
        private int number;
        private LoadedCashLogsBean.UserBean user;
        private LoadedCashLogsBean.CardBean card;
        private String created;
        /**
         * The amount is text and must be parsed before any arithmetic.
         */
        private String amount;
        private String store_name;
        private String give_number;

        public String getPay_way() {
            return pay_way;
        }

        public int getNumber() {
            return number;
        }

        public LoadedCashLogsBean.UserBean getUser() {
            return user;
        }

        public LoadedCashLogsBean.CardBean getCard() {
            return card;
        }

        public String getCreated() {
            return created;
        }

        public String getAmount() {
            return amount;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getGive_number() {
            return give_number;
        }

        /**
         * Only the user's truename is kept.
         */
        public static class UserBean {
            private String truename;

            public String getTruename() {
                return truename;
            }
        }

        /**
         * Only the card's name is kept.
         */
        public static class CardBean {
            private String card_name;

            public String getCard_name() {
                return card_name;
            }
        }
    }
}
