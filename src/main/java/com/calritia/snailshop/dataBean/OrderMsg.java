/*
 * Carries one order's message data, with every scalar value held as a String, including prices,
 * ids and counts. It also groups product lists, pay entries and a MemberMsg. Only getters and
 * setters exist, so nothing here parses, totals or checks these strings. Callers that do
 * arithmetic must parse the text themselves and handle null, empty or malformed values.
 */
package com.calritia.snailshop.dataBean;

import java.util.ArrayList;

/**
 * 订单消息
 */
public class OrderMsg {
    /**
     * Ids are strings, so "12" and "012" compare as different even though they parse to the same
     * number.
     */
    private String order_id;
    private String timeId;
    private String shop_id;
    private String opt_user_id;
    /**
     * Held as a plain ArrayList and null until set. The getter returns the same list, so changes a
     * caller makes to it show up in this object.
     */
    private ArrayList<OrderProductsMsg> orderProductsMsgsList;
    private String member_discount;//会员折扣
    private String member_id;//会员ID
    /**
     * Prices are text, so "0.1" and "0.10" are different strings. Parse them before comparing or
     * summing.
     */
    private String price;//现价
    private String in_price;//进价
    private String actual_price;//实际支付
    private String card_price;//会员卡折扣后的价格
    private String order_time;//订单时间
    private String refund_price;//可退费金额（期初预付款）
    private String created;//订单创建时间
    /**
     * tureName is read and written only through getTureName and setTureName, so any mapping onto
     * this field must use that exact spelling.
     */
    private String tureName;
    private String day;//热销商品显示天数
    private String week;//热销商品显示星期
    /**
     * pay_way holds a single string while payWay below holds a list of Pay. The two are separate
     * fields, and setting one does not change the other.
     */
    private String pay_way;//支付方式
    private ArrayList<Pay>payWay;
    private String total_price;//总价格
    private ArrayList<ProductsMsg>productsList;
    /**
     * One field serves several counts, as its note lists, so its meaning depends on which flow
     * filled it.
     */
    private String count;//支付成功的订单数；批量退上次支付订单数；批量退充值订单数；批量退录入订单数
    private String desc;//支付描述
    private String afterPrice;//预付款余额
    private MemberMsg memberMsg;
    private String mark;
    /**
     * memberBalance, memberCount, otherMemberCount and is_batch_refund are strings too.
     * is_batch_refund is not a boolean, so a check must compare its text.
     */
    private String memberBalance;

    private String memberCount;
    private String otherMemberCount;
    private String is_batch_refund;

    /**
     * Accessors below assign and return fields directly, with no copying or validation.
     */
    public String getIs_batch_refund() {
        return is_batch_refund;
    }

    public void setIs_batch_refund(String is_batch_refund) {
        this.is_batch_refund = is_batch_refund;
    }

    public String getMemberBalance() {
        return memberBalance;
    }

    public void setMemberBalance(String memberBalance) {
        this.memberBalance = memberBalance;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public ArrayList<Pay> getPayWay() {
        return payWay;
    }

    public void setPayWay(ArrayList<Pay> payWay) {
        this.payWay = payWay;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public ArrayList<ProductsMsg> getProductsList() {
        return productsList;
    }

    public void setProductsList(ArrayList<ProductsMsg> productsList) {
        this.productsList = productsList;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOtherMemberCount() {
        return otherMemberCount;
    }

    public void setOtherMemberCount(String otherMemberCount) {
        this.otherMemberCount = otherMemberCount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getTureName() {
        return tureName;
    }

    public void setTureName(String tureName) {
        this.tureName = tureName;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getMember_discount() {
        return member_discount;
    }

    public void setMember_discount(String member_discount) {
        this.member_discount = member_discount;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIn_price() {
        return in_price;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public MemberMsg getMemberMsg() {
        return memberMsg;
    }

    public void setMemberMsg(MemberMsg memberMsg) {
        this.memberMsg = memberMsg;
    }

    public ArrayList<OrderProductsMsg> getOrderProductsMsgsList() {
        return orderProductsMsgsList;
    }

    public void setOrderProductsMsgsList(ArrayList<OrderProductsMsg> orderProductsMsgsList) {
        this.orderProductsMsgsList = orderProductsMsgsList;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }
}
