package com.calritia.snailshop.dataBean;

/**
 * The outer class has no members of its own; all data sits in the nested DataBean, which holds a
 * LevelBean for the level name.
 */
public class ConsumptionRankingBean {
    public static class DataBean {
        private DataBean.LevelBean level;
        private int sex;
        private String name;
        /**
         * Sales total kept as a String, while member_id is an int.
         */
        private String sum_sales;
        private int member_id;

        public DataBean.LevelBean getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getSum_sales() {
            return sum_sales;
        }

        public int getMember_id() {
            return member_id;
        }

        public static class LevelBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
