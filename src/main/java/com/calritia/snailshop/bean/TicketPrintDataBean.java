/*
 * Carries every value needed to print one sales ticket: store, order and cashier text, customer
 * and member figures, money totals, and nested lists of product lines, payment lines, cards, pets,
 * promotions and per-booth product groups. The nested static classes are the element types of
 * those lists, and one product-line type is reused in several places, including inside payment
 * lines and promotions. Most fields have a getter but no setter, so from outside the class they
 * can be filled only by writing the private fields directly, for example by a reflection-based
 * JSON mapper using these snake_case names. The only computed value is the promotion kind label.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class TicketPrintDataBean {

    /**
     * store_name : 门店名
     * order_number : 流水号
     * cashier : 收银员
     * date_time : 交易时间
     * mark : 备注
     * products : [{"name":"商品A","per_price":1234.45,"actual_price":22234.45,"number":12,"refund_number":0},{"name":"商品B","per_price":1234.45,"actual_price":22234.45,"number":12,"refund_number":0},{"name":"商品C","per_price":1234.45,"actual_price":22234.45,"number":12,"refund_number":0},{"name":"商品D","per_price":1234.45,"actual_price":22234.45,"number":12,"refund_number":0}]
     * pay_ways : [{"price":1234.45,"pay_way_name":"现金"},{"price":1234.45,"pay_way_name":"现金"},{"price":1234.45,"pay_way_name":"现金"},{"price":1234.45,"pay_way_name":"现金"}]
     * customer_name : 顾客姓名
     * customer_phone : 顾客手机号
     * member_balance : 0.0
     * member_integral : 0.0
     * total_consumption : 66669.35
     * total_actual_received : 66669.35
     * discount_price : 49269.45
     * received_integral : 0.0
     * once_cards : [{"name":"一次性卡名称","balance":12},{"name":"一次性卡名称","balance":12},{"name":"一次性卡名称","balance":12}]
     * shopping_cards : [{"name":"储值卡","balance":12},{"name":"储值卡","balance":12},{"name":"储值卡","balance":12},{"name":"储值卡","balance":12}]
     */


    private String store_name;
    private String order_number;
    private String cashier;
    /**
     * member_id is not in the sample above; being an int it reads 0 until set, so a zero id cannot
     * be told apart from an unset one here.
     */
    private int member_id;
    private String customer_name;
    private String customer_phone;
    /**
     * The money and points fields from here to received_integral are doubles, so they hold binary
     * approximations of the decimal sums shown in the sample and default to 0.0 when never set.
     */
    private double member_balance;
    private double member_integral;
    private double total_consumption;
    private double total_actual_received;
    private double discount_price;
    private double received_integral;
    private String date_time;
    private String mark;
    private double foster_care_consume_total_end_pay;
    private int foster_care_consume_total_num;
    /**
     * products and middle_products share one element type but are separate lists; nothing in this
     * class links or merges them.
     */
    private List<TicketPrintProductDataBean> products;
    private List<TicketPrintProductDataBean> middle_products;
    /**
     * pay_ways, refund_pay_ways and foster_mid_pay_ways reuse one payment-line type, and
     * repayment_info below is a single line of that same type rather than a list.
     */
    private List<TicketPrintPayWayDataBean> pay_ways;
    private List<TicketPrintPayWayDataBean> refund_pay_ways;
    private List<TicketPrintPayWayDataBean> foster_mid_pay_ways;
    private TicketPrintPayWayDataBean repayment_info;
    private List<TicketPrintCardDataBean> once_cards;
    private List<TicketPrintCardDataBean> shopping_cards;
    /**
     * customer_pets and activities are absent from the sample above; like every list field they
     * stay null until set, so callers must check before iterating.
     */
    private List<TicketPrintCustomerPetDataBean> customer_pets;
    private List<TicketPrintActivityDataBean> activities;
    private double freight_price;
    /**
     * member_loaded_water borrows the nested list-item type of MemberBalanceLogBean instead of a
     * type declared here.
     */
    private MemberBalanceLogBean.HeadBean.ListBean member_loaded_water;
    /**
     * tops_products groups product lines under a booth name; it and this getter's setter are the
     * only setters on the outer class.
     */
    private List<TopsDataBean> tops_products;

    public List<TopsDataBean> getTops_products() {
        return tops_products;
    }

    public void setTops_products(List<TopsDataBean> tops_products) {
        this.tops_products = tops_products;
    }

    /**
     * freight_price has only this getter; with no setter it stays 0.0 unless the private field is
     * written directly.
     */
    public double getFreight_price() {
        return freight_price;
    }


    public MemberBalanceLogBean.HeadBean.ListBean getMember_loaded_water() {
        return member_loaded_water;
    }


    public String getStore_name() {
        return store_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getCashier() {
        return cashier;
    }

    public int getMember_id() {
        return member_id;
    }


    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public double getMember_balance() {
        return member_balance;
    }

    public double getMember_integral() {
        return member_integral;
    }

    public double getTotal_consumption() {
        return total_consumption;
    }

    public double getTotal_actual_received() {
        return total_actual_received;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public double getReceived_integral() {
        return received_integral;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getMark() {
        return mark;
    }

    public double getFoster_care_consume_total_end_pay() {
        return foster_care_consume_total_end_pay;
    }


    public int getFoster_care_consume_total_num() {
        return foster_care_consume_total_num;
    }

    public List<TicketPrintCustomerPetDataBean> getCustomer_pets() {
        return customer_pets;
    }

    /**
     * Returns the live list, not a copy; changes made by the caller are seen by every later reader
     * of this bean.
     */
    public List<TicketPrintProductDataBean> getProducts() {
        return products;
    }

    public List<TicketPrintProductDataBean> getMiddle_products() {
        return middle_products;
    }

    public List<TicketPrintPayWayDataBean> getPay_ways() {
        return pay_ways;
    }

    public List<TicketPrintPayWayDataBean> getRefund_pay_ways() {
        return refund_pay_ways;
    }

    public List<TicketPrintPayWayDataBean> getFoster_mid_pay_ways() {
        return foster_mid_pay_ways;
    }

    public TicketPrintPayWayDataBean getRepayment_info() {
        return repayment_info;
    }


    public List<TicketPrintCardDataBean> getOnce_cards() {
        return once_cards;
    }

    public List<TicketPrintCardDataBean> getShopping_cards() {
        return shopping_cards;
    }


    public List<TicketPrintActivityDataBean> getActivities() {
        return activities;
    }






    /**
     * One product line on the ticket; used for products, middle_products, activity products, booth
     * groups and a payment line's refund_product.
     */
    public static class TicketPrintProductDataBean {
        /**
         * name : 商品A
         * per_price : 1234.45
         * actual_price : 22234.45
         * number : 12
         * refund_number : 0
         */

        private String name;
        private double per_price;
        private double actual_price;
        private int number;
        private int refund_number;
        /**
         * is_refund and is_gift are held as ints, not booleans, and are not in the sample; this
         * class gives them no meaning beyond the stored number.
         */
        private int is_refund;
        private int is_gift;

        public String getName() {
            return name;
        }

        public double getPer_price() {
            return per_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public int getNumber() {
            return number;
        }

        public int getRefund_number() {
            return refund_number;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public int getIs_gift() {
            return is_gift;
        }

    }

    /**
     * One payment line; only price and pay_way_name appear in the sample, and the other fields
     * stay at their defaults when the source leaves them out.
     */
    public static class TicketPrintPayWayDataBean {
        /**
         * price : 1234.45
         * pay_way_name : 现金
         */

        private int pay_way_int;
        private String pay_way_name;
        private double price;
        private String date_time;
        private String opt_user_name;
        /**
         * This balance is a float while prices are double, so it carries fewer significant digits
         * than the other amounts.
         */
        private float member_balance_after_repayment;
        /**
         * Nests a full product line inside the payment line; null unless set.
         */
        private TicketPrintProductDataBean refund_product;

        public TicketPrintProductDataBean getRefund_product() {
            return refund_product;
        }

        public int getPay_way_int() {
            return pay_way_int;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public double getPrice() {
            return price;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }

        public float getMember_balance_after_repayment() {
            return member_balance_after_repayment;
        }
    }

    /**
     * Name and balance of one card, used for both once_cards and shopping_cards; balance is a
     * double though the sample shows whole numbers.
     */
    public static class TicketPrintCardDataBean {
        /**
         * name : 一次性卡名称
         * balance : 12.0
         */

        private String name;
        private double balance;

        public String getName() {
            return name;
        }

        public double getBalance() {
            return balance;
        }
    }

    /**
     * Unlike the other nested types it has constructors and setters, so code can build it
     * directly. All three values, weight included, are Strings, so no unit or number check happens
     * here.
     */
    public static class TicketPrintCustomerPetDataBean {
        private String pet_name;
        private String pet_species;
        private String pet_weight;


        public TicketPrintCustomerPetDataBean(String pet_name, String pet_species, String pet_weight) {
            this.pet_name = pet_name;
            this.pet_species = pet_species;
            this.pet_weight = pet_weight;
        }

        /**
         * Leaves all three fields null for filling through the setters.
         */
        public TicketPrintCustomerPetDataBean() {

        }

        public String getPet_name() {
            return pet_name;
        }

        public String getPet_species() {
            return pet_species;
        }

        public void setPet_name(String pet_name) {
            this.pet_name = pet_name;
        }

        public void setPet_species(String pet_species) {
            this.pet_species = pet_species;
        }

        public String getPet_weight() {
            return pet_weight;
        }

        public void setPet_weight(String pet_weight) {
            this.pet_weight = pet_weight;
        }
    }

    /**
     * One promotion entry together with the product lines it lists.
     */
    public static class TicketPrintActivityDataBean {
        private int activity_id;
        private String activity_name;
        private String discount_name;
        private int kind;
        private String kind_name;
        private List<TicketPrintProductDataBean> products;


        public int getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getDiscount_name() {
            return discount_name;
        }

        public int getKind() {
            return kind;
        }

        /**
         * Ignores whatever kind_name already held: each call picks a label from kind and
         * overwrites the field before returning it. For example kind 4 yields 限时折扣, while 0, a
         * negative value or 8 fall to the default 活动, so a label received with the data is never
         * returned as is.
         */
        public String getKind_name() {
            switch (getKind()) {
                case 1:
                    kind_name = "优惠券";
                    break;
                case 2:
                    kind_name = "满减活动";
                    break;
                case 3:
                    kind_name = "满送活动";
                    break;
                case 4:
                    kind_name = "限时折扣";
                    break;
                case 5:
                    kind_name = "套餐组合";
                    break;
                case 6:
                    kind_name = "买几送几";
                    break;
                case 7:
                    kind_name = "第N件N折";
                    break;

                default:
                    kind_name = "活动";
                    break;
            }

            return kind_name;
        }

        public List<TicketPrintProductDataBean> getProducts() {
            return products;
        }
    }

    /**
     * Product lines grouped under one booth_number; the element type of tops_products, and fully
     * settable.
     */
    public static class TopsDataBean {

        /**
         * booth_number : 档口名
         * products : [{"name":"商品A","per_price":12,"actual_price":22,"number":2,"refund_number":0},{"name":"商品B","per_price":12,"actual_price":22,"number":2,"refund_number":0}]
         */

        private String booth_number;
        private List<TicketPrintProductDataBean> products;

        public String getBooth_number() {
            return booth_number;
        }

        public void setBooth_number(String booth_number) {
            this.booth_number = booth_number;
        }

        public List<TicketPrintProductDataBean> getProducts() {
            return products;
        }

        public void setProducts(List<TicketPrintProductDataBean> products) {
            this.products = products;
        }
    }
}
