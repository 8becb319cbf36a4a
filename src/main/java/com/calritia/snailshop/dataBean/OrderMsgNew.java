/*
 * Describes one order as read back: header values, the member with pets, operator, payment lines,
 * debt details, product lines and activity groups that carry their own product lines. Almost no
 * field has a setter, so these stay null or 0 unless filled by reflection. The exceptions are the
 * order mark and, on lines, the refund fields and a pay list, which callers can change in place.
 * ProductsBean implements MultiItemEntity so its getItemType picks the row type in a multi-type
 * list adapter, and UserBean supplies picker text. Money and counts are a mix of double, int and
 * String, so callers must parse the String ones before doing arithmetic.
 */
package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.MemberOrderSaleUserBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.contrarywind.interfaces.IPickerViewData;
import com.snail.shop.bean.MemberPetEntity;
import java.util.ArrayList;
import java.util.List;

public class OrderMsgNew {
    /**
     * Int code for the order action, returned as stored.
     */
    private int action;
    private MemberBean member;
    private String mark;
    private int order_id;
    /**
     * Payment lines for the whole order; pay_way_int below is a separate list of ints, and nothing
     * keeps the two in step.
     */
    private List<PayWaysBean> pay_ways;
    /**
     * Plain product lines; lines belonging to activities are held separately inside each
     * ActivityBean.
     */
    private List<ProductsBean> products;
    /**
     * Int flags rather than booleans, so callers compare them as numbers.
     */
    private int is_batch_refund;
    private int is_send;
    private List<ActivityBean> activities;
    private int cosmetology_id;
    private int member_id;
    /**
     * An int total, unlike most amounts on the order, which are Strings.
     */
    private int foster_care_consume_total_end_pay;
    /**
     * Balance, discount total, profit and integral are strings, so each needs parsing before use
     * in sums.
     */
    private String member_balance;
    private String total_discount_price;
    private String profit;
    private String integral;
    private String order_time;
    private String created;
    /**
     * Operator summary, which only exposes its true name through getPickerViewText.
     */
    private UserBean user;
    private int no_share_discount_kind;
    /**
     * Debt details; can be null, so callers check before reading.
     */
    private DebtInfoBean debt_info;
    private int out_id;
    private List<Integer> pay_way_int;
    /**
     * shop_id and out_id are read-only ints that default to 0 when absent.
     */
    private int shop_id;

    public int getAction() {
        return action;
    }

    public MemberBean getMember() {
        return member;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getOrder_id() {
        return order_id;
    }

    public List<PayWaysBean> getPay_ways() {
        return pay_ways;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public int getIs_batch_refund() {
        return is_batch_refund;
    }

    public int getIs_send() {
        return is_send;
    }

    public List<ActivityBean> getActivities() {
        return activities;
    }

    public int getCosmetology_id() {
        return cosmetology_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getFoster_care_consume_total_end_pay() {
        return foster_care_consume_total_end_pay;
    }

    public String getMember_balance() {
        return member_balance;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public String getProfit() {
        return profit;
    }

    public String getIntegral() {
        return integral;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getCreated() {
        return created;
    }

    public UserBean getUser() {
        return user;
    }

    public int getNo_share_discount_kind() {
        return no_share_discount_kind;
    }

    public DebtInfoBean getDebt_info() {
        return debt_info;
    }

    public int getOut_id() {
        return out_id;
    }

    public List<Integer> getPay_way_int() {
        return pay_way_int;
    }

    public int getShop_id() {
        return shop_id;
    }

    /**
     * One sold product line. It carries product data, sale users, pets, gift and once-card details
     * and refund state. Only refund_number, id, refund_temp_price, refund_pay_way, refund_type and
     * payList can be changed in place; every other field is read-only.
     */
    public static class ProductsBean implements MultiItemEntity {
        /**
         * refund_number is a whole-unit int while order_number is a double, so an order of 2.5
         * units fits in order_number but a refund count cannot hold 2.5.
         */
        private int refund_number;
        private int id;
        /**
         * Working refund amount set by the caller; it is separate from total_refund_price and the
         * String refund_price, and neither of those is updated when this changes.
         */
        private double refund_temp_price;
        /**
         * Int codes that the caller sets on the line; nothing here checks them against pay_ways or
         * pay_way_int.
         */
        private int refund_pay_way;
        private int refund_type;
        private int order_id;
        private int split_out_id;
        private int gift_kind;
        private List<MemberOrderSaleUserBean> sale_users;
        private int product_id;
        private List<MemberPetEntity> member_pets;
        private double actual_price;
        /**
         * List of Pay entries held by reference through setPayList; changes to the caller's list
         * show through, and it stays null until set.
         */
        private ArrayList<Pay> payList;
        /**
         * Int gift flag; gift_kind and gift_desc describe the gift separately.
         */
        private int is_gift;
        /**
         * Nested three levels deep: the card name is reached through getProduct_once_card(), then
         * getShop_once_card(), then getCard_name(), and each level can be null.
         */
        private ProductsBean.ProductOnceCardBean product_once_card;
        private int use_card_number;
        private double once_card_deduction;
        /**
         * remnant_order_number is an int, but remnant_once_card_number and total_refund_number are
         * strings and need parsing.
         */
        private int remnant_order_number;
        private double total_refund_price;
        private String remnant_once_card_number;
        private List<Integer> pay_way_int;
        private ProductsBean.ImagesBean head_image;
        private int member_id;
        /**
         * No setter exists, so unless filled by reflection this is 0, and getItemType reports 0.
         */
        private int itemType;
        private int is_refund;
        private String name;
        private double order_number;
        private String gift_desc;
        private String total_refund_number;
        private String specifications;
        private String category_name;
        /**
         * out_price and actual_price are doubles while discount and refund_price are strings.
         */
        private double out_price;
        private String discount;
        private String refund_price;
        private String sale_name;
        private int is_server;

        public int getRefund_number() {
            return refund_number;
        }

        public void setRefund_number(int refund_number) {
            this.refund_number = refund_number;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getRefund_temp_price() {
            return refund_temp_price;
        }

        public void setRefund_temp_price(double refund_temp_price) {
            this.refund_temp_price = refund_temp_price;
        }

        public int getRefund_pay_way() {
            return refund_pay_way;
        }

        public void setRefund_pay_way(int refund_pay_way) {
            this.refund_pay_way = refund_pay_way;
        }

        public int getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(int refund_type) {
            this.refund_type = refund_type;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getSplit_out_id() {
            return split_out_id;
        }

        public int getGift_kind() {
            return gift_kind;
        }

        public List<MemberOrderSaleUserBean> getSale_users() {
            return sale_users;
        }

        public int getProduct_id() {
            return product_id;
        }

        public List<MemberPetEntity> getMember_pets() {
            return member_pets;
        }

        public double getActual_price() {
            return actual_price;
        }

        public ArrayList<Pay> getPayList() {
            return payList;
        }

        public void setPayList(ArrayList<Pay> payList) {
            this.payList = payList;
        }

        public int getIs_gift() {
            return is_gift;
        }

        public ProductsBean.ProductOnceCardBean getProduct_once_card() {
            return product_once_card;
        }

        public int getUse_card_number() {
            return use_card_number;
        }

        public double getOnce_card_deduction() {
            return once_card_deduction;
        }

        public int getRemnant_order_number() {
            return remnant_order_number;
        }

        public double getTotal_refund_price() {
            return total_refund_price;
        }

        public String getRemnant_once_card_number() {
            return remnant_once_card_number;
        }

        public List<Integer> getPay_way_int() {
            return pay_way_int;
        }

        public ProductsBean.ImagesBean getHead_image() {
            return head_image;
        }

        public int getMember_id() {
            return member_id;
        }

        /**
         * Returns the stored itemType unchanged; the multi-type adapter uses this value to choose
         * the row layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public String getName() {
            return name;
        }

        public double getOrder_number() {
            return order_number;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public String getTotal_refund_number() {
            return total_refund_number;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getCategory_name() {
            return category_name;
        }

        public double getOut_price() {
            return out_price;
        }

        public String getDiscount() {
            return discount;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getSale_name() {
            return sale_name;
        }

        public int getIs_server() {
            return is_server;
        }

        /**
         * Wrapper whose only content is the shop card entry.
         */
        public static class ProductOnceCardBean {
            private ProductsBean.ProductOnceCardBean.ShopOnceCardBean shop_once_card;

            public ProductsBean.ProductOnceCardBean.ShopOnceCardBean getShop_once_card() {
                return shop_once_card;
            }

            /**
             * Holds just the card name string.
             */
            public static class ShopOnceCardBean {
                private String card_name;

                public String getCard_name() {
                    return card_name;
                }
            }
        }

        /**
         * Holds just the head image URL; a different class from the activity line's HeadImageBean,
         * so the two are not interchangeable.
         */
        public static class ImagesBean {
            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }
    }

    /**
     * One activity group on the order: its id, kind, name, pets and the product lines sold under
     * it. Nothing here is settable.
     */
    public static class ActivityBean {
        private List<ActivityBean.OrderProductsBean> order_products;
        private int activity_id;
        private int kind;
        private String name;
        private List<MemberPetEntity> member_pets;

        public List<ActivityBean.OrderProductsBean> getOrder_products() {
            return order_products;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public int getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public List<MemberPetEntity> getMember_pets() {
            return member_pets;
        }

        /**
         * Product line inside an activity. It adds activity_auto_id but has no gift, once-card or
         * payList fields. Its only setters are for refund_temp_price, refund_pay_way and
         * refund_type, so refund_number cannot be set on these lines.
         */
        public static class OrderProductsBean {
            private int id;
            private int order_id;
            private int split_out_id;
            private int activity_auto_id;
            private List<MemberOrderSaleUserBean> sale_users;
            private int remnant_order_number;
            /**
             * Working refund amount set by the caller; total_refund_price and refund_price are
             * separate and do not follow it.
             */
            private double refund_temp_price;
            private double actual_price;
            private double total_refund_price;
            private int refund_pay_way;
            private int refund_type;
            private int product_id;
            private int is_refund;
            /**
             * Image holder of its own type, separate from ProductsBean.ImagesBean even though both
             * hold a single image_url.
             */
            private ActivityBean.OrderProductsBean.HeadImageBean head_image;
            /**
             * Double quantity, so fractional amounts such as 2.5 are kept.
             */
            private double order_number;
            private String name;
            private String specifications;
            private String category_name;
            private double out_price;
            private String discount;
            private String total_refund_number;
            private String sale_name;
            private String refund_price;
            private int is_server;
            private List<Integer> pay_way_int;
            private int member_id;

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getSplit_out_id() {
                return split_out_id;
            }

            public int getActivity_auto_id() {
                return activity_auto_id;
            }

            public List<MemberOrderSaleUserBean> getSale_users() {
                return sale_users;
            }

            public int getRemnant_order_number() {
                return remnant_order_number;
            }

            public double getRefund_temp_price() {
                return refund_temp_price;
            }

            public void setRefund_temp_price(double refund_temp_price) {
                this.refund_temp_price = refund_temp_price;
            }

            public double getActual_price() {
                return actual_price;
            }

            public double getTotal_refund_price() {
                return total_refund_price;
            }

            public int getRefund_pay_way() {
                return refund_pay_way;
            }

            public void setRefund_pay_way(int refund_pay_way) {
                this.refund_pay_way = refund_pay_way;
            }

            public int getRefund_type() {
                return refund_type;
            }

            public void setRefund_type(int refund_type) {
                this.refund_type = refund_type;
            }

            public int getProduct_id() {
                return product_id;
            }

            public int getIs_refund() {
                return is_refund;
            }

            public ActivityBean.OrderProductsBean.HeadImageBean getHead_image() {
                return head_image;
            }

            public double getOrder_number() {
                return order_number;
            }

            public String getName() {
                return name;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getCategory_name() {
                return category_name;
            }

            public double getOut_price() {
                return out_price;
            }

            public String getDiscount() {
                return discount;
            }

            public String getTotal_refund_number() {
                return total_refund_number;
            }

            public String getSale_name() {
                return sale_name;
            }

            public String getRefund_price() {
                return refund_price;
            }

            public int getIs_server() {
                return is_server;
            }

            public List<Integer> getPay_way_int() {
                return pay_way_int;
            }

            public int getMember_id() {
                return member_id;
            }

            public static class HeadImageBean {
                private String image_url;

                public String getImage_url() {
                    return image_url;
                }
            }
        }
    }

    /**
     * Member summary for the order. Its balance String is separate from the order-level
     * member_balance, and the two are not kept equal.
     */
    public static class MemberBean {
        private List<MemberPetEntity> pets;
        private int member_id;
        private int sex;
        private String name;
        private String phone;
        private String balance;

        public List<MemberPetEntity> getPets() {
            return pets;
        }

        public int getMember_id() {
            return member_id;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getBalance() {
            return balance;
        }
    }

    /**
     * One payment line with an int pay_way code, a double price and int ids. Each line carries
     * both its own id and an order_product_id.
     */
    public static class PayWaysBean {
        private int type;
        private int pay_way;
        private int arrears_time;
        private int id;
        private double price;
        private int order_product_id;
        /**
         * give_amount and arrears_time are ints, while price is a double.
         */
        private int give_amount;
        private String created;

        public int getType() {
            return type;
        }

        public int getPay_way() {
            return pay_way;
        }

        public int getArrears_time() {
            return arrears_time;
        }

        public int getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public int getOrder_product_id() {
            return order_product_id;
        }

        public int getGive_amount() {
            return give_amount;
        }

        public String getCreated() {
            return created;
        }
    }

    /**
     * Operator summary whose true name is exposed only as picker text; with no setter, it is null
     * unless filled by reflection.
     */
    public static class UserBean implements IPickerViewData {
        private String truename;

        @Override
        public String getPickerViewText() {
            return truename;
        }
    }

    /**
     * Debt details. pay_way is a String here, unlike the int pay_way on PayWaysBean, so the two
     * cannot be compared directly.
     */
    public static class DebtInfoBean {
        private String pay_way;
        /**
         * Double amount, while current_number is a String and needs parsing before use as a
         * number.
         */
        private double amount;
        private String current_number;
        private String created;
        private String opt_user_name;

        public String getPay_way() {
            return pay_way;
        }

        public double getAmount() {
            return amount;
        }

        public String getCurrent_number() {
            return current_number;
        }

        public String getCreated() {
            return created;
        }

        public String getOpt_user_name() {
            return opt_user_name;
        }
    }
}
