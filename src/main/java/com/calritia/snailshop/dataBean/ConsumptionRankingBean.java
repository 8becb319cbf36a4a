package com.calritia.snailshop.dataBean;

public class ConsumptionRankingBean {
    public static class DataBean {
        private DataBean.LevelBean level;
        private int sex;
        private String name;
        private String sum_sales;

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

        public static class LevelBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
