/*
 * Holds a ranking list with no pager. Each entry has a member id, a rank position, an amount kept
 * as text, a name, a level name and a sex code, all read-only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MemberRankBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int member_id;
        /**
         * Nothing here sorts the list or checks that ranking values are unique or match list
         * order.
         */
        private int ranking;
        /**
         * Kept as a String, so callers must parse it before doing arithmetic.
         */
        private String amount;
        private String name;
        private String level_name;
        private int sex;

        public int getMember_id() {
            return member_id;
        }

        public int getRanking() {
            return ranking;
        }

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getSex() {
            return sex;
        }
    }
}
