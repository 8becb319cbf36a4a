/*
 * Groups a member's analysis into four independent modules: basic account figures, a comprehensive
 * rating, consumption statistics and a monthly consumption trend. Each module is a static nested
 * type reached through a getter on the outer object. Every class here exposes getters only, so
 * values appear only when the private fields are written directly, for instance reflectively, and
 * an absent module reads as null. Money figures use different types in different places (strings
 * in the basic and statistics modules, doubles in categories, floats in monthly entries), so code
 * that combines them has to convert first.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberAnalysisBean {
    /**
     * Any of the four module references may be null when its data was never filled, so callers
     * must check before drilling in.
     */
    private BasicBean basic;
    private ComprehensiveBean comprehensive;
    private ConsumptionStatisticsBean consumption_statistics;
    private ConsumptionTrendBean consumption_trend;

    public BasicBean getBasic() {
        return basic;
    }

    public ComprehensiveBean getComprehensive() {
        return comprehensive;
    }

    public ConsumptionStatisticsBean getConsumption_statistics() {
        return consumption_statistics;
    }

    public ConsumptionTrendBean getConsumption_trend() {
        return consumption_trend;
    }

    /**
     * Totals and per-order extremes here are strings rather than numbers, so arithmetic or
     * comparison needs parsing first; order_count is the only numeric summary.
     */
    public static class ConsumptionStatisticsBean {
        private String module_title;
        private String module_sub_title;
        private List<ConsumptionStatisticsBean.CategoriesBean> categories;
        private String total_consume;
        private int order_count;
        /**
         * Product entries carry their quantity as the string number, whereas category entries use
         * an int field of the same name.
         */
        private List<ConsumptionStatisticsBean.ProductsBean> products;
        private String last_order_time;
        private String single_max_consumption;
        private String single_average_consumption;

        public String getModule_title() {
            return module_title;
        }

        public String getModule_sub_title() {
            return module_sub_title;
        }

        public List<ConsumptionStatisticsBean.CategoriesBean> getCategories() {
            return categories;
        }

        public String getTotal_consume() {
            return total_consume;
        }

        public int getOrder_count() {
            return order_count;
        }

        public List<ConsumptionStatisticsBean.ProductsBean> getProducts() {
            return products;
        }

        public String getLast_order_time() {
            return last_order_time;
        }

        public String getSingle_max_consumption() {
            return single_max_consumption;
        }

        public String getSingle_average_consumption() {
            return single_average_consumption;
        }

        public static class ProductsBean {
            private String number;
            private String product_name;
            private String product_image;

            public String getNumber() {
                return number;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_image() {
                return product_image;
            }
        }

        /**
         * Each category holds a double rate and amount alongside an int number. The code sets no
         * range for rate, so whether it is a fraction or a percentage depends entirely on the
         * supplied data.
         */
        public static class CategoriesBean {
            private String category_name;
            private double rate;
            private double amount;
            private int number;

            public String getCategory_name() {
                return category_name;
            }

            public double getRate() {
                return rate;
            }

            public double getAmount() {
                return amount;
            }

            public int getNumber() {
                return number;
            }
        }
    }

    /**
     * The module-level month_average_consumption is a string, while each MonthsBean repeats a
     * float field of the same name. The two are separate values, and nothing here keeps them
     * consistent.
     */
    public static class ConsumptionTrendBean {
        private String module_title;
        private String module_sub_title;
        private List<ConsumptionTrendBean.MonthsBean> months;
        private String month_average_consumption;

        public String getModule_title() {
            return module_title;
        }

        public String getModule_sub_title() {
            return module_sub_title;
        }

        public List<ConsumptionTrendBean.MonthsBean> getMonths() {
            return months;
        }

        public String getMonth_average_consumption() {
            return month_average_consumption;
        }

        public static class MonthsBean {
            private String month;
            /**
             * A float keeps only about seven significant digits, so an amount such as 123456.78 is
             * stored as 123456.78125; exact money sums need another type.
             */
            private float amount;
            private float month_average_consumption;
            /**
             * ranking is text, so ordering months by it needs parsing first; as strings, "10"
             * sorts before "2".
             */
            private String ranking;

            public String getMonth() {
                return month;
            }

            public float getAmount() {
                return amount;
            }

            public float getMonth_average_consumption() {
                return month_average_consumption;
            }

            public String getRanking() {
                return ranking;
            }
        }
    }

    /**
     * Five metric holders share one shape: title, val, max, average and content. They are separate
     * classes with no common supertype, so code that treats them alike must handle each of the
     * five types on its own.
     */
    public static class ComprehensiveBean {
        private String module_title;
        private String module_sub_title;
        private ComprehensiveBean.RecentPurchaseIntervalBean recent_purchase_interval;
        private ComprehensiveBean.ConsumptionFrequencyBean consumption_frequency;
        private ComprehensiveBean.TotalConsumptionBean total_consumption;
        private ComprehensiveBean.SingleMaxConsumptionBean single_max_consumption;
        /**
         * Unlike its sibling fields, this name is camelCase, so anything that fills fields by name
         * must use exactly this spelling.
         */
        private ComprehensiveBean.CategoryNumberBean categoryNumber;
        /**
         * rfm_level is an int and rfm_title a separate string; nothing here ties them together or
         * limits the level. member_title is a list, so it may hold several entries, none, or be
         * null.
         */
        private int rfm_level;
        private String rfm_title;
        private List<String> member_title;
        private String member_suggest;
        private String rfm_url;

        public String getModule_title() {
            return module_title;
        }

        public String getModule_sub_title() {
            return module_sub_title;
        }

        public ComprehensiveBean.RecentPurchaseIntervalBean getRecent_purchase_interval() {
            return recent_purchase_interval;
        }

        public ComprehensiveBean.ConsumptionFrequencyBean getConsumption_frequency() {
            return consumption_frequency;
        }

        public ComprehensiveBean.TotalConsumptionBean getTotal_consumption() {
            return total_consumption;
        }

        public ComprehensiveBean.SingleMaxConsumptionBean getSingle_max_consumption() {
            return single_max_consumption;
        }

        public ComprehensiveBean.CategoryNumberBean getCategoryNumber() {
            return categoryNumber;
        }

        public int getRfm_level() {
            return rfm_level;
        }

        public String getRfm_title() {
            return rfm_title;
        }

        public List<String> getMember_title() {
            return member_title;
        }

        public String getMember_suggest() {
            return member_suggest;
        }

        public String getRfm_url() {
            return rfm_url;
        }

        public static class RecentPurchaseIntervalBean {
            private String title;
            /**
             * Nothing here enforces val <= max or a nonzero max, so dividing val by max, for
             * example 3.0 / 0.0, yields Infinity rather than an exception.
             */
            private double val;
            private double max;
            private double average;
            private String content;

            public String getTitle() {
                return title;
            }

            public double getVal() {
                return val;
            }

            public double getMax() {
                return max;
            }

            public double getAverage() {
                return average;
            }

            public String getContent() {
                return content;
            }
        }

        public static class ConsumptionFrequencyBean {
            private String title;
            private double val;
            private double max;
            private double average;
            private String content;

            public String getTitle() {
                return title;
            }

            public double getVal() {
                return val;
            }

            public double getMax() {
                return max;
            }

            public double getAverage() {
                return average;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * This total is a double, whereas the statistics module reports total_consume as a string.
         * The two are separate fields, and nothing here keeps them equal.
         */
        public static class TotalConsumptionBean {
            private String title;
            private double val;
            private double max;
            private double average;
            private String content;

            public String getTitle() {
                return title;
            }

            public double getVal() {
                return val;
            }

            public double getMax() {
                return max;
            }

            public double getAverage() {
                return average;
            }

            public String getContent() {
                return content;
            }
        }

        public static class SingleMaxConsumptionBean {
            private String title;
            private double val;
            private double max;
            private double average;
            private String content;

            public String getTitle() {
                return title;
            }

            public double getVal() {
                return val;
            }

            public double getMax() {
                return max;
            }

            public double getAverage() {
                return average;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * This has the same shape as the other metric holders; even a count arrives as a double,
         * so 3 reads back as 3.0.
         */
        public static class CategoryNumberBean {
            private String title;
            private double val;
            private double max;
            private double average;
            private String content;

            public String getTitle() {
                return title;
            }

            public double getVal() {
                return val;
            }

            public double getMax() {
                return max;
            }

            public double getAverage() {
                return average;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * balance, spending and integral are strings, and member_id is the only number. Because
     * card_number is a string, it keeps leading zeros such as those in 0012.
     */
    public static class BasicBean {
        private int member_id;
        private String member_name;
        private String module_title;
        private String level_name;
        private String balance;
        private String spending;
        private String integral;
        private String card_number;

        public int getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getModule_title() {
            return module_title;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getBalance() {
            return balance;
        }

        public String getSpending() {
            return spending;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCard_number() {
            return card_number;
        }
    }
}
