/*
 * One page of order records together with paging counters. Each record carries the receiver's
 * name, phone and address, a nested summary of the related group item, a nested profit summary,
 * status fields and shipping details. Every class here exposes getters only, so values reach the
 * private fields through reflection and stay read-only to callers.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class FgOrderListBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * A single order record; status holds a numeric code and status_name holds text, and nothing
     * here derives one from the other.
     */
    public static class ListBean {
        private String receive_user_name;
        private String receive_user_phone;
        private String receive_province;
        private String receive_city;
        private String receive_user_address;
        /**
         * The nested objects are null when their data is absent, so check them before calling
         * their getters.
         */
        private ListBean.PinInfoBean pin_info;
        private ListBean.ShopOrderProfitBean shop_order_profit;
        private int id;
        /**
         * The created, send and receive times are strings, so any date parsing is left to the
         * caller.
         */
        private String created;
        private String mark;
        private int status;
        private String exp_name;
        private String exp_order_number;
        private String send_time;
        private String receive_time;
        private String reason;
        private String status_name;
        private String exp_code;

        public String getReceive_user_name() {
            return receive_user_name;
        }

        public String getReceive_user_phone() {
            return receive_user_phone;
        }

        public String getReceive_province() {
            return receive_province;
        }

        public String getReceive_city() {
            return receive_city;
        }

        public String getReceive_user_address() {
            return receive_user_address;
        }

        public ListBean.PinInfoBean getPin_info() {
            return pin_info;
        }

        public ListBean.ShopOrderProfitBean getShop_order_profit() {
            return shop_order_profit;
        }

        public int getId() {
            return id;
        }

        public String getCreated() {
            return created;
        }

        public String getMark() {
            return mark;
        }

        public int getStatus() {
            return status;
        }

        public String getExp_name() {
            return exp_name;
        }

        public String getExp_order_number() {
            return exp_order_number;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getExp_code() {
            return exp_code;
        }

        /**
         * Summary of the related item: its prices are strings, while current_num and
         * shop_current_num are ints that default to 0 when missing.
         */
        public static class PinInfoBean {
            private String image;
            private String title;
            private String pin_price;
            private String origin_price;
            private int current_num;
            private String brand_name;
            private int shop_current_num;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getPin_price() {
                return pin_price;
            }

            public String getOrigin_price() {
                return origin_price;
            }

            public int getCurrent_num() {
                return current_num;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public int getShop_current_num() {
                return shop_current_num;
            }
        }

        /**
         * Profit figures are kept as strings, so parse them before any arithmetic, for example
         * before subtracting refund_pay from total_pay.
         */
        public static class ShopOrderProfitBean {
            private String total_pay;
            private String refund_pay;
            private String total_award_price;

            public String getTotal_pay() {
                return total_pay;
            }

            public String getRefund_pay() {
                return refund_pay;
            }

            public String getTotal_award_price() {
                return total_award_price;
            }
        }
    }

    /**
     * Same paging shape as the other beans but a separate class, so its instances cannot be
     * swapped with another bean's pager type.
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
