/*
 * Gathers an order's shop name, id and time, total, actual price and discount as strings, a name,
 * and lists of ProductsMsg and OnceCardMsg entries. Every field has a getter and setter, with no
 * derived values or checks.
 */
package com.calritia.snailshop.dataBean;

import java.util.ArrayList;

public class PrintMsg {
    private String shopName;
    private String orderId;
    private String orderTime;
    /**
     * Total, actual price and discount are independent strings; nothing here computes one from the
     * others, so a caller must keep them in step.
     */
    private String totalPrice;
    private String actualPrice;
    private String discuont;
    private String tureName;
    private ArrayList<ProductsMsg> productsMsgs;
    private ArrayList<OnceCardMsg> onceCardMsgs;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getDiscuont() {
        return discuont;
    }

    public void setDiscuont(String discuont) {
        this.discuont = discuont;
    }

    public String getTureName() {
        return tureName;
    }

    public void setTureName(String tureName) {
        this.tureName = tureName;
    }

    public ArrayList<ProductsMsg> getProductsMsgs() {
        return productsMsgs;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller appear in
     * getProductsMsgs; a null list stays null.
     */
    public void setProductsMsgs(ArrayList<ProductsMsg> productsMsgs) {
        this.productsMsgs = productsMsgs;
    }

    public ArrayList<OnceCardMsg> getOnceCardMsgs() {
        return onceCardMsgs;
    }

    public void setOnceCardMsgs(ArrayList<OnceCardMsg> onceCardMsgs) {
        this.onceCardMsgs = onceCardMsgs;
    }
}
