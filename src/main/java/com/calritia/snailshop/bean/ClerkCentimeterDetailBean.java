/*
 * Holds a named, paged set of records grouped by day for an expandable list. Each HeadItem is a
 * top-level group (item type 0, level 0), and its list of SubItem rows (item type 1) is what the
 * adapter library shows when that group is expanded. getList and getSubItems return the same list
 * object, so a change made through one is seen through the other.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ClerkCentimeterDetailBean {
    private String name;
    private List<HeadItem> list;
    private Pager pager;

    public String getName() {
        return name;
    }

    public List<HeadItem> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class HeadItem extends AbstractExpandableItem<HeadItem.SubItem> implements MultiItemEntity {
        private List<HeadItem.SubItem> list;
        private String date;
        private String week;
        private String total_actual_price;
        private String total_gross_profit;
        /**
         * The per-day total here is named total_commission, unlike the total_commissions used by
         * the other clerk beans, so code reading it must use getTotal_commission.
         */
        private String total_commission;

        public List<HeadItem.SubItem> getList() {
            return list;
        }

        /** The day's records are the sub-items the list expands under the day. */
        @Override
        public List<HeadItem.SubItem> getSubItems() {
            return list;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getTotal_actual_price() {
            return total_actual_price;
        }

        public String getTotal_gross_profit() {
            return total_gross_profit;
        }

        public String getTotal_commission() {
            return total_commission;
        }

        @Override
        public int getItemType() {
            // Type 0 marks a day header; it must differ from SubItem's 1 so that a multi-type
            // adapter can pick a separate layout for each.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 places the day group at the top of the expansion tree.
            return 0;
        }

        /**
         * A single record under a day. It implements only MultiItemEntity and not the expandable
         * base, so it cannot hold children of its own.
         */
        public static class SubItem implements MultiItemEntity {
            private int order_id;
            private int loaded_water_id;
            private String actual_price;
            private String commission;
            private String total_gross_profit;
            private String created_time;
            private String name;
            private String number;
            private String mark;

            public int getOrder_id() {
                return order_id;
            }

            public int getLoaded_water_id() {
                return loaded_water_id;
            }

            public String getActual_price() {
                return actual_price;
            }

            public String getCommission() {
                return commission;
            }

            public String getTotal_gross_profit() {
                return total_gross_profit;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getMark() {
                return mark;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
