/*
 * Holds one category's commission totals together with its product list. Gson's SerializedName
 * maps the products key onto productsMsgList. The totals and ids are Strings, so callers parse
 * them before any arithmetic. Fields get plain getters and setters with no checks.
 */
package com.calritia.snailshop.dataBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 商品品类数据实体类
 */


public class CommissionsMsg {
    /**
     * category_id : 3
     * category_name : 洗护精油
     * total_number : 102
     * total_out_price : 854000
     * total_commissions : 517800
     * products : [{}]
     */

    private String actual_price;
    private String proportion;
    /**
     * more starts false and is not among the sample keys. Nothing in this class changes it except
     * setMore.
     */
    private boolean more = false;
    private String category_id;
    private String category_name;
    private String total_number;
    private String total_out_price;
    private String total_commissions;
    /**
     * value gives the name Gson uses when writing JSON, and alternate lets it also read the key
     * products, so incoming data under either name fills this list. If neither key is present, the
     * list stays null.
     */
    @SerializedName(value = "productsMsgList", alternate = "products")
    private ArrayList<ProductsMsg> productsMsgList;

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getTotal_out_price() {
        return total_out_price;
    }

    public void setTotal_out_price(String total_out_price) {
        this.total_out_price = total_out_price;
    }

    public String getTotal_commissions() {
        return total_commissions;
    }

    public void setTotal_commissions(String total_commissions) {
        this.total_commissions = total_commissions;
    }

    public ArrayList<ProductsMsg> getProductsMsgList() {
        return productsMsgList;
    }

    public void setProductsMsgList(ArrayList<ProductsMsg> productsMsgList) {
        this.productsMsgList = productsMsgList;
    }
}
