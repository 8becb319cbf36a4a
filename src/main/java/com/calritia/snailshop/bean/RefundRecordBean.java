/*
 * Holds a page of refund records: the total refunded amount and count, the refunded order products
 * as ProductBean entries, and paging data in a Pager. Unlike the other beans here it is not
 * Parcelable, so it cannot be put into an Intent or Bundle as it is; it provides only getters and
 * setters.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class RefundRecordBean {


    /**
     * total_refund_price : 0.3
     * total_refund_number : 4
     * order_product_list : [{"product_id":11333,"product_title":"信英通速冻食品","product_image":"/uploads/images/201711/1509783034112538.png","refund_time":1513664049,"refund_number":4,"refund_price":0.3,"order_id":2762}]
     * pager : {"total":1,"count":1,"current_pre":1,"current_next":1,"current_page":1,"pageSize":10}
     */

    private double total_refund_price;
    /**
     * total_refund_number is a long, so counts beyond the int range still fit.
     */
    private long total_refund_number;
    private List<ProductBean> order_product_list;
    private Pager pager;

    public double getTotal_refund_price() {
        return total_refund_price;
    }

    public void setTotal_refund_price(double total_refund_price) {
        this.total_refund_price = total_refund_price;
    }

    public long getTotal_refund_number() {
        return total_refund_number;
    }

    public void setTotal_refund_number(long total_refund_number) {
        this.total_refund_number = total_refund_number;
    }

    public List<ProductBean> getOrder_product_list() {
        return order_product_list;
    }

    public void setOrder_product_list(List<ProductBean> order_product_list) {
        this.order_product_list = order_product_list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
