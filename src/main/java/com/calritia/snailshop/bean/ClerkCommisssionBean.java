/*
 * Describes one commission period as an expandable list header. The bean itself is the top-level
 * item (type 0, level 0) and carries the period bounds and totals. Its commissions list holds one
 * CommissionsBean row (type 1) per category, and each row lists ProductBean entries. The only
 * mutable state is the loadAll flag on CommissionsBean, which a caller sets per row.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ClerkCommisssionBean extends AbstractExpandableItem<ClerkCommisssionBean.CommissionsBean> implements MultiItemEntity {
    private String start_time;
    private String end_time;
    private String total_number;
    private String total_salary;
    private String total_commissions;
    private String total_actual_price;
    /**
     * This class declares no getSubItems override, so the commissions list is exposed only through
     * getCommissions.
     */
    private List<CommissionsBean> commissions;

    public List<CommissionsBean> getCommissions() {
        return commissions;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTotal_number() {
        return total_number;
    }

    public String getTotal_salary() {
        return total_salary;
    }

    public String getTotal_commissions() {
        return total_commissions;
    }

    public String getTotal_actual_price() {
        return total_actual_price;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class CommissionsBean implements MultiItemEntity {
        private List<CommissionsBean.ProductBean> products;
        private String category_name;
        private String total_number;
        private String actual_price;
        private String total_commissions;
        /**
         * loadAll is the only field here with a setter; it defaults to false and is not tied to
         * the size of products.
         */
        private boolean loadAll;

        public List<CommissionsBean.ProductBean> getProducts() {
            return products;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getTotal_number() {
            return total_number;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getTotal_commissions() {
            return total_commissions;
        }

        public boolean isLoadAll() {
            return loadAll;
        }

        public void setLoadAll(boolean loadAll) {
            this.loadAll = loadAll;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * One product line of a category, with a name, an order number, an amount as a string, and
         * an order_id that defaults to 0.
         */
        public static class ProductBean {
            private String name;
            private String order_number;
            private String amount;
            private int order_id;

            public int getOrder_id() {
                return order_id;
            }

            public String getName() {
                return name;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getAmount() {
                return amount;
            }
        }

        /**
         * Holds only an order_id and is a separate type from ProductBean; the products list uses
         * ProductBean, not this class.
         */
        public static class ProductsBean {
            private int order_id;

            public int getOrder_id() {
                return order_id;
            }
        }
    }
}
