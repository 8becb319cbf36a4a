/*
 * Holds clerk totals as strings alongside a list of per-entry rows, each ListBean carrying its own
 * ids, name and totals.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ClerkCentimeterBean {
    /**
     * All totals are Strings, so a caller must parse them before any arithmetic; nothing here
     * checks that the row totals add up to these.
     */
    private String total_commissions;
    private String total_actual_price;
    private String total_gross_profit;
    private String once_card_recharge;
    private String balance_recharge;
    private List<ListBean> list;

    public String getTotal_commissions() {
        return total_commissions;
    }

    public String getTotal_actual_price() {
        return total_actual_price;
    }

    public String getTotal_gross_profit() {
        return total_gross_profit;
    }

    public String getOnce_card_recharge() {
        return once_card_recharge;
    }

    public String getBalance_recharge() {
        return balance_recharge;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row: category_id, card_id and member_id are ints that default to 0 when absent, and the
     * three totals reuse the names of the top-level totals but apply to this row only.
     */
    public static class ListBean {
        private int category_id;
        private int card_id;
        private int member_id;
        private String name;
        private String total_actual_price;
        private String total_gross_profit;
        private String total_commissions;

        public int getCategory_id() {
            return category_id;
        }

        public int getCard_id() {
            return card_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public String getTotal_actual_price() {
            return total_actual_price;
        }

        public String getTotal_gross_profit() {
            return total_gross_profit;
        }

        public String getTotal_commissions() {
            return total_commissions;
        }
    }
}
