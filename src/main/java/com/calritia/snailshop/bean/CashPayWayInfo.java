/*
 * Describes one payment option at checkout: a numeric pay way code, display name, tip, an int icon
 * plus selected and unselected icon strings, selection state, price and cash portion, trade and
 * client serials, and whether the price may be changed. The constructors fill different subsets.
 * Fields a constructor skips keep Java defaults, except enableModifyPrice, which starts true.
 * Every field, with both booleans stored as bytes, travels through a Parcel in one fixed order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:金额详情以及支付方式model
 */
public class CashPayWayInfo implements Parcelable {
    private int payWay;//支付方式
    private int icon;//icon
    private double price;//金额
    private double cash_price;//现金金额
    private String payName;//支付方式名称
    private String payTip;//提示信息
    private String trade_no;
    private boolean isSelected;//是否被选中
    private String client_sn;
    private String trade_order_no;//商户订单号
    /**
     * Starts true through its initializer, which every constructor runs. Only the (payName, price,
     * flag) constructor, the setter and the Parcel constructor change it.
     */
    private boolean enableModifyPrice = true;//是否可以改价
    private String selectIcon;
    private String unSelectIcon;

    public CashPayWayInfo() {

    }

    /**
     * The only plain constructor that sets enableModifyPrice. payWay stays 0 and isSelected stays
     * false.
     */
    public CashPayWayInfo(String payName, double price, boolean enableModifyPrice) {
        this.payName = payName;
        this.price = price;
        this.enableModifyPrice = enableModifyPrice;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(String unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    public boolean isEnableModifyPrice() {
        return enableModifyPrice;
    }

    public void setEnableModifyPrice(boolean enableModifyPrice) {
        this.enableModifyPrice = enableModifyPrice;
    }

    public String getTrade_order_no() {
        return trade_order_no;
    }

    public void setTrade_order_no(String trade_order_no) {
        this.trade_order_no = trade_order_no;
    }

    public String getClient_sn() {
        return client_sn;
    }

    public void setClient_sn(String client_sn) {
        this.client_sn = client_sn;
    }

    /**
     * Sets selection together with code, price and name. enableModifyPrice keeps its true default
     * and the icons stay unset.
     */
    public CashPayWayInfo(int payWay, double price, String payName, boolean isSelected) {
        this.payWay = payWay;
        this.price = price;
        this.payName = payName;
        this.isSelected = isSelected;
    }

    public CashPayWayInfo(int payWay, double price, String payName) {
        this.payWay = payWay;
        this.price = price;
        this.payName = payName;
    }

    /**
     * Sets only code and price, so payName stays null until setPayName runs.
     */
    public CashPayWayInfo(int payWay, double price) {
        this.payWay = payWay;
        this.price = price;
    }

    /**
     * Sets the int icon only, so selectIcon and unSelectIcon stay null and price stays 0.
     */
    public CashPayWayInfo(int payWay, int icon, String payName) {
        this.payWay = payWay;
        this.icon = icon;
        this.payName = payName;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCash_price() {
        return cash_price;
    }

    public void setCash_price(double cash_price) {
        this.cash_price = cash_price;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected because the field is isSelected; the getter isSelected
     * follows the boolean getter style.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Sets both the int icon and the two icon strings, while price and cash_price stay 0.
     */
    public CashPayWayInfo(int payWay, String payName, int icon, String selectIcon, String unSelectIcon) {
        this.payWay = payWay;
        this.payName = payName;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
    }

    /*---------------------parcelable--------------------*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. For example, moving client_sn
        // before trade_no would swap the two strings on read, because both are read as plain
        // strings.
        dest.writeInt(this.payWay);
        dest.writeInt(this.icon);
        dest.writeDouble(this.price);
        dest.writeDouble(this.cash_price);
        dest.writeString(this.payName);
        dest.writeString(this.payTip);
        dest.writeString(this.trade_no);
        // Booleans are written as bytes, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.client_sn);
        dest.writeString(this.trade_order_no);
        dest.writeByte(this.enableModifyPrice ? (byte) 1 : (byte) 0);
        dest.writeString(this.selectIcon);
        dest.writeString(this.unSelectIcon);
    }

    protected CashPayWayInfo(Parcel in) {
        this.payWay = in.readInt();
        this.icon = in.readInt();
        this.price = in.readDouble();
        this.cash_price = in.readDouble();
        this.payName = in.readString();
        this.payTip = in.readString();
        this.trade_no = in.readString();
        this.isSelected = in.readByte() != 0;
        this.client_sn = in.readString();
        this.trade_order_no = in.readString();
        // Reading overwrites the true initializer, so a false written by writeToParcel stays false
        // after the round trip.
        this.enableModifyPrice = in.readByte() != 0;
        this.selectIcon = in.readString();
        this.unSelectIcon = in.readString();
    }

    /**
     * The framework uses this to rebuild payment options from a Parcel. newArray allocates an
     * array of nulls.
     */
    public static final Creator<CashPayWayInfo> CREATOR = new Creator<CashPayWayInfo>() {
        @Override
        public CashPayWayInfo createFromParcel(Parcel source) {
            return new CashPayWayInfo(source);
        }

        @Override
        public CashPayWayInfo[] newArray(int size) {
            return new CashPayWayInfo[size];
        }
    };

}
