/*
 * Holds a member report in three parts: one summary of totals, a list of rows that each carry a
 * member level id and name, and a list of chart points that each cover a start-to-end time span.
 * The outer class only keeps references to these parts. Each nested class is a flat set of fields
 * with matching getters and setters. No method computes, checks or copies anything, so every value
 * reads back exactly as it was set. Unset numbers read as 0 and unset lists or strings as null.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ReportMemberBean {

    /**
     * Summary totals, null until setStatistics_report_member is called; callers must check for
     * null before reading any count from it.
     */
    private StatisticsReportMemberBean statistics_report_member;
    /**
     * Rows keyed by member_level_id. Nothing here enforces unique ids or any order, so duplicates
     * or unsorted rows pass through as given.
     */
    private List<MemberStatisticsListBean> member_statistics_list;
    /**
     * Chart points in whatever order the list was filled; the span strings inside each point are
     * never parsed or compared here.
     */
    private List<LineChartListBean> line_chart_list;

    public StatisticsReportMemberBean getStatistics_report_member() {
        return statistics_report_member;
    }

    public void setStatistics_report_member(StatisticsReportMemberBean statistics_report_member) {
        this.statistics_report_member = statistics_report_member;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean too.
     */
    public List<MemberStatisticsListBean> getMember_statistics_list() {
        return member_statistics_list;
    }

    /**
     * Keeps the caller's list reference; later edits the caller makes to that list also show
     * through the getter.
     */
    public void setMember_statistics_list(List<MemberStatisticsListBean> member_statistics_list) {
        this.member_statistics_list = member_statistics_list;
    }

    /**
     * Same sharing rule as the other list getter: the caller gets the live list, and may get null
     * if it was never set.
     */
    public List<LineChartListBean> getLine_chart_list() {
        return line_chart_list;
    }

    public void setLine_chart_list(List<LineChartListBean> line_chart_list) {
        this.line_chart_list = line_chart_list;
    }

    /**
     * Summary figures: head counts are int, money amounts are double, and
     * member_card_change_number is long. No field is derived from another. For example,
     * member_count is not checked against card_member_count plus not_card_member_count; a summary
     * with 10, 6 and 3 is stored unchanged.
     */
    public static class StatisticsReportMemberBean {
        private int member_count;
        private int add_member_count;
        private int other_count;
        private int card_member_count;
        private int not_card_member_count;
        private int add_card_member_count;
        private int add_not_card_member_count;
        /**
         * Money is kept as double, so sums carry binary rounding: 0.1 + 0.2 yields
         * 0.30000000000000004. Round or format before showing or comparing amounts.
         */
        private double shopping_card_give_amount;
        /**
         * Card counts are int while the matching amounts are double; each number and its amount
         * are set separately and can disagree.
         */
        private int effective_shopping_card_number;
        private double effective_shopping_card_amount;
        private int no_effective_shopping_card_number;
        private double no_effective_shopping_card_amount;
        /**
         * Kept apart from expire_count; the two are filled and read independently, and neither is
         * summed into the other.
         */
        private int once_card_expire_count;

        private int expire_count;
        private double member_deposit;
        private double member_consumption;
        private double other_consumption;
        /**
         * Stored as given, not computed from member_consumption and member_count. This avoids any
         * divide-by-zero here when member_count is 0.
         */
        private double average_consumption;
        private double member_rechage;
        /**
         * Holds a single total; the per-level rows carry their own all_give values, which are not
         * summed into this one.
         */
        private double all_give;
        /**
         * The only long in this class: values above 2147483647 fit here, while the int counts
         * above would overflow at that size.
         */
        private long member_card_change_number;

        /**
         * Accessors for the card fields come before the others; their order has no effect, since
         * each getter only returns its own field.
         */
        public double getShopping_card_give_amount() {
            return shopping_card_give_amount;
        }

        public void setShopping_card_give_amount(double shopping_card_give_amount) {
            this.shopping_card_give_amount = shopping_card_give_amount;
        }

        public int getEffective_shopping_card_number() {
            return effective_shopping_card_number;
        }

        public void setEffective_shopping_card_number(int effective_shopping_card_number) {
            this.effective_shopping_card_number = effective_shopping_card_number;
        }

        public double getEffective_shopping_card_amount() {
            return effective_shopping_card_amount;
        }

        public void setEffective_shopping_card_amount(double effective_shopping_card_amount) {
            this.effective_shopping_card_amount = effective_shopping_card_amount;
        }

        public int getNo_effective_shopping_card_number() {
            return no_effective_shopping_card_number;
        }

        public void setNo_effective_shopping_card_number(int no_effective_shopping_card_number) {
            this.no_effective_shopping_card_number = no_effective_shopping_card_number;
        }

        public double getNo_effective_shopping_card_amount() {
            return no_effective_shopping_card_amount;
        }

        public void setNo_effective_shopping_card_amount(double no_effective_shopping_card_amount) {
            this.no_effective_shopping_card_amount = no_effective_shopping_card_amount;
        }

        public int getOnce_card_expire_count() {
            return once_card_expire_count;
        }

        public void setOnce_card_expire_count(int once_card_expire_count) {
            this.once_card_expire_count = once_card_expire_count;
        }

        /**
         * Plain int read; an unset summary reports 0 members rather than failing.
         */
        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public int getAdd_member_count() {
            return add_member_count;
        }

        public void setAdd_member_count(int add_member_count) {
            this.add_member_count = add_member_count;
        }

        public int getOther_count() {
            return other_count;
        }

        public void setOther_count(int other_count) {
            this.other_count = other_count;
        }

        public int getCard_member_count() {
            return card_member_count;
        }

        public void setCard_member_count(int card_member_count) {
            this.card_member_count = card_member_count;
        }

        public int getNot_card_member_count() {
            return not_card_member_count;
        }

        public void setNot_card_member_count(int not_card_member_count) {
            this.not_card_member_count = not_card_member_count;
        }

        public int getAdd_card_member_count() {
            return add_card_member_count;
        }

        public void setAdd_card_member_count(int add_card_member_count) {
            this.add_card_member_count = add_card_member_count;
        }

        public int getAdd_not_card_member_count() {
            return add_not_card_member_count;
        }

        public void setAdd_not_card_member_count(int add_not_card_member_count) {
            this.add_not_card_member_count = add_not_card_member_count;
        }

        public int getExpire_count() {
            return expire_count;
        }

        public void setExpire_count(int expire_count) {
            this.expire_count = expire_count;
        }

        public double getMember_deposit() {
            return member_deposit;
        }

        public void setMember_deposit(double member_deposit) {
            this.member_deposit = member_deposit;
        }

        public double getMember_consumption() {
            return member_consumption;
        }

        public void setMember_consumption(double member_consumption) {
            this.member_consumption = member_consumption;
        }

        public double getOther_consumption() {
            return other_consumption;
        }

        public void setOther_consumption(double other_consumption) {
            this.other_consumption = other_consumption;
        }

        public double getAverage_consumption() {
            return average_consumption;
        }

        public void setAverage_consumption(double average_consumption) {
            this.average_consumption = average_consumption;
        }

        /**
         * Getter and setter keep the field's spelling exactly; renaming one without the others
         * breaks the get/set pairing for this property.
         */
        public double getMember_rechage() {
            return member_rechage;
        }

        public void setMember_rechage(double member_rechage) {
            this.member_rechage = member_rechage;
        }

        public double getAll_give() {
            return all_give;
        }

        public void setAll_give(double all_give) {
            this.all_give = all_give;
        }

        /**
         * Returns the long value unchanged; assigning it to an int would cut off counts above the
         * int range.
         */
        public long getMember_card_change_number() {
            return member_card_change_number;
        }

        public void setMember_card_change_number(long member_card_change_number) {
            this.member_card_change_number = member_card_change_number;
        }
    }

    /**
     * One row of the per-level breakdown. member_level_name may be null if it was never set, so
     * guard it before display.
     */
    public static class MemberStatisticsListBean {
        private int member_level_id;
        private String member_level_name;
        private int member_count;
        private double member_deposit;
        private double all_give;
        /**
         * Amount per level, kept as double; it is not linked to the summary's effective or
         * non-effective card amounts.
         */
        private double shopping_card_amount;
        private double member_consumption;
        /**
         * Stored beside member_consumption with no rule tying the two, for example that
         * total_consumption is at least member_consumption.
         */
        private double total_consumption;

        public int getMember_level_id() {
            return member_level_id;
        }

        public void setMember_level_id(int member_level_id) {
            this.member_level_id = member_level_id;
        }

        public String getMember_level_name() {
            return member_level_name;
        }

        public void setMember_level_name(String member_level_name) {
            this.member_level_name = member_level_name;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public double getMember_deposit() {
            return member_deposit;
        }

        public void setMember_deposit(double member_deposit) {
            this.member_deposit = member_deposit;
        }

        public double getAll_give() {
            return all_give;
        }

        public void setAll_give(double all_give) {
            this.all_give = all_give;
        }

        public double getShopping_card_amount() {
            return shopping_card_amount;
        }

        public void setShopping_card_amount(double shopping_card_amount) {
            this.shopping_card_amount = shopping_card_amount;
        }

        public double getMember_consumption() {
            return member_consumption;
        }

        public void setMember_consumption(double member_consumption) {
            this.member_consumption = member_consumption;
        }

        public double getTotal_consumption() {
            return total_consumption;
        }

        public void setTotal_consumption(double total_consumption) {
            this.total_consumption = total_consumption;
        }
    }

    /**
     * One chart point. start_time and end_time are raw strings, so their format, and whether start
     * comes before end, is never checked.
     */
    public static class LineChartListBean {
        private String start_time;
        private String end_time;
        /**
         * Four independent double series per point; a point with all four at 0 is
         * indistinguishable from one whose values were never set.
         */
        private double member_cost;
        private double other_cost;
        private double recharge;
        private double savings;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public double getMember_cost() {
            return member_cost;
        }

        public void setMember_cost(double member_cost) {
            this.member_cost = member_cost;
        }

        public double getOther_cost() {
            return other_cost;
        }

        public void setOther_cost(double other_cost) {
            this.other_cost = other_cost;
        }

        public double getRecharge() {
            return recharge;
        }

        public void setRecharge(double recharge) {
            this.recharge = recharge;
        }

        public double getSavings() {
            return savings;
        }

        public void setSavings(double savings) {
            // Plain store with no rounding, so the chart receives the double exactly as set.
            this.savings = savings;
        }
    }
}
