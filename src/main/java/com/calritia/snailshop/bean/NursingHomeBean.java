/*
 * Holds one page of records, each tying a cosmetology id to an order and a member. A record
 * carries the member's name and phone, a list of PetBean pets, a products string and an order
 * time. The pager gives the current page and page count. Every field is read-only.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class NursingHomeBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class ListBean {
        private int cosmetology_id;
        private int order_id;
        private int member_id;
        private String member_name;
        private String member_phone;
        /**
         * A record can list several pets, or none when the list is empty or null.
         */
        private List<PetBean> pet_info;
        /**
         * Products arrive as one String, not a list, so any splitting is left to the caller.
         */
        private String products;
        /**
         * Held as a long, so large time values fit without overflow.
         */
        private long order_time;

        public int getCosmetology_id() {
            return cosmetology_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_phone() {
            return member_phone;
        }

        public List<PetBean> getPet_info() {
            return pet_info;
        }

        public String getProducts() {
            return products;
        }

        public long getOrder_time() {
            return order_time;
        }
    }

    /**
     * Current page and page count, for example 1 of 4, tell a caller whether more records remain.
     */
    public static class PagerBean {
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
