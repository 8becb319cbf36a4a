/*
 * Models a sales ranking split into products and services, with paired product_ and server_ fields
 * for counts, shares, profits, sell numbers and summed prices. list holds per-category ListBean
 * rows, and each row can carry a CategoryBean. Values enter only through setters and leave through
 * getters, and no method calculates anything. So every percent and sum is stored as supplied, and
 * nothing ties the top-level figures to the rows. Both nested classes are static, so rows and
 * categories can be created without an outer instance.
 */
package com.calritia.snailshop.dataBean;

import java.util.List;

/**
 * 商品销售排行
 */

public class ReportProductsBean {


    /**
     * percent=占比
     * profit_percent=利润占比
     * sell_percent=销售占比
     */

    private int product_count;
    /**
     * Percent fields are plain doubles with no scaling, rounding or range check. Both 0.25 and
     * 25.0 are accepted, so the reader must know which scale the source uses.
     */
    private double product_count_percent;
    private int server_count;
    private double server_count_percent;
    private String mark;

    private double product_sell_percent;
    private double server_sell_percent;
    private double product_profit;
    private double server_profit;
    private double product_profit_percent;
    private double server_profit_percent;
    private double product_percent;
    private double server_percent;
    /**
     * Counts are int: they read 0 when unset and cannot go above 2,147,483,647. Amounts such as
     * products_sum_price are double.
     */
    private int product_sell_num;
    private int server_sell_num;
    /**
     * These summed prices are separate from the fields with the same names in each ListBean. If
     * two rows are set to 30.0 and 20.0, this top-level value still reads 0.0 until it is set
     * directly.
     */
    private double products_sum_price;
    private double server_sum_price;
    /**
     * server_sum_num and products_sum_num are separate ints with no link to sell_num in the rows.
     */
    private int server_sum_num;

    private int products_sum_num;

    /**
     * list keeps the caller's List reference. It is null until setList runs, and changes made
     * through the returned list are seen by this bean.
     */
    private List<ListBean> list;

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public double getProduct_count_percent() {
        return product_count_percent;
    }

    public void setProduct_count_percent(double product_count_percent) {
        this.product_count_percent = product_count_percent;
    }

    public int getServer_count() {
        return server_count;
    }

    public void setServer_count(int server_count) {
        this.server_count = server_count;
    }

    public double getServer_count_percent() {
        return server_count_percent;
    }

    public void setServer_count_percent(double server_count_percent) {
        this.server_count_percent = server_count_percent;
    }


    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public double getProduct_sell_percent() {
        return product_sell_percent;
    }

    public void setProduct_sell_percent(double product_sell_percent) {
        this.product_sell_percent = product_sell_percent;
    }

    public double getServer_sell_percent() {
        return server_sell_percent;
    }

    public void setServer_sell_percent(double server_sell_percent) {
        this.server_sell_percent = server_sell_percent;
    }

    public double getProduct_profit() {
        return product_profit;
    }

    public void setProduct_profit(double product_profit) {
        this.product_profit = product_profit;
    }

    public double getServer_profit() {
        return server_profit;
    }

    public void setServer_profit(double server_profit) {
        this.server_profit = server_profit;
    }

    public double getProduct_profit_percent() {
        return product_profit_percent;
    }

    public void setProduct_profit_percent(double product_profit_percent) {
        this.product_profit_percent = product_profit_percent;
    }

    public double getServer_profit_percent() {
        return server_profit_percent;
    }

    public void setServer_profit_percent(double server_profit_percent) {
        this.server_profit_percent = server_profit_percent;
    }

    public double getProduct_percent() {
        return product_percent;
    }

    public void setProduct_percent(double product_percent) {
        this.product_percent = product_percent;
    }

    public double getServer_percent() {
        return server_percent;
    }

    public void setServer_percent(double server_percent) {
        this.server_percent = server_percent;
    }

    public int getProduct_sell_num() {
        return product_sell_num;
    }

    public void setProduct_sell_num(int product_sell_num) {
        this.product_sell_num = product_sell_num;
    }

    public int getServer_sell_num() {
        return server_sell_num;
    }

    public void setServer_sell_num(int server_sell_num) {
        this.server_sell_num = server_sell_num;
    }

    public double getProducts_sum_price() {
        return products_sum_price;
    }

    public void setProducts_sum_price(double products_sum_price) {
        this.products_sum_price = products_sum_price;
    }

    public double getServer_sum_price() {
        return server_sum_price;
    }

    public void setServer_sum_price(double server_sum_price) {
        this.server_sum_price = server_sum_price;
    }

    public int getServer_sum_num() {
        return server_sum_num;
    }

    public void setServer_sum_num(int server_sum_num) {
        this.server_sum_num = server_sum_num;
    }

    public int getProducts_sum_num() {
        return products_sum_num;
    }

    public void setProducts_sum_num(int products_sum_num) {
        this.products_sum_num = products_sum_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of list, mixing counts, prices, profit and share figures for a category. Like the
     * outer class it only stores values, so profit is not derived from out_price, in_price or
     * actual_price here, and the percent fields have no fixed scale.
     */
    public static class ListBean {

        private double count_percent;
        private int count;
        /**
         * category and category_id are independent: setCategory does not update category_id, so a
         * row can hold a CategoryBean whose own category_id differs from this field.
         */
        private CategoryBean category;
        private int category_id;
        /**
         * number and count are separate int fields with their own accessors; neither is derived
         * from the other or from sell_num.
         */
        private int number;
        /**
         * Prices are double, so summing many rows can gather floating-point error; round before
         * showing or comparing totals.
         */
        private double out_price;
        private double in_price;
        private double actual_price;
        /**
         * Every row has both server_sum_price and products_sum_price, and the class does not mark
         * a row as product or service. Either may read 0.0 for a row where it was never set.
         */
        private double server_sum_price;
        private double products_sum_price;
        private int sell_num;
        private double profit;
        private double percent;
        private double sell_percent;
        private double profit_percent;

        public double getCount_percent() {
            return count_percent;
        }

        public void setCount_percent(double count_percent) {
            this.count_percent = count_percent;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getOut_price() {
            return out_price;
        }

        public void setOut_price(double out_price) {
            this.out_price = out_price;
        }

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public double getServer_sum_price() {
            return server_sum_price;
        }

        public void setServer_sum_price(double server_sum_price) {
            this.server_sum_price = server_sum_price;
        }

        public double getProducts_sum_price() {
            return products_sum_price;
        }

        public void setProducts_sum_price(double products_sum_price) {
            this.products_sum_price = products_sum_price;
        }

        public int getSell_num() {
            return sell_num;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }

        /**
         * getProfit and setProfit are split around the percent accessors but read and write the
         * same profit field.
         */
        public double getProfit() {
            return profit;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getSell_percent() {
            return sell_percent;
        }

        public void setSell_percent(double sell_percent) {
            this.sell_percent = sell_percent;
        }

        public double getProfit_percent() {
            return profit_percent;
        }

        public void setProfit_percent(double profit_percent) {
            this.profit_percent = profit_percent;
        }

        /**
         * Category details attached to a row, all ints except name and dimension. is_show and
         * is_del are plain ints, so any number is accepted and the class gives no meaning to 0 or
         * 1.
         */
        public static class CategoryBean {

            private int category_id;
            private String name;
            /**
             * pid, shop_id and type are stored numbers only; no lookup or parent check happens
             * here.
             */
            private int pid;
            private int shop_id;
            private int type;
            private int is_show;
            private String dimension;
            /**
             * sort is kept as given; nothing in these classes orders rows or categories by it.
             */
            private int sort;
            private int is_del;
            /**
             * products_num is independent of the counts in ListBean and in the outer bean; setting
             * it changes nothing else.
             */
            private int products_num;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getDimension() {
                return dimension;
            }

            public void setDimension(String dimension) {
                this.dimension = dimension;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public int getProducts_num() {
                return products_num;
            }

            public void setProducts_num(int products_num) {
                this.products_num = products_num;
            }
        }
    }
}
