/*
 * Carries the data for one print job: a print type taken from the PRINT_TYPE_ constants, a copy
 * count, and text fields such as the title, owner name, phone, date, pet name, remarks, a foster
 * agreement and deposit tips. It is a mutable holder filled through setters. It can be written to
 * an Android Parcel and read back. Nothing checks that printType is one of the eight constants or
 * that printNum is positive.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintBean implements Parcelable {
    //小票打印类型
    public static final int PRINT_TYPE_CASHIER = 1;//收银小票
    public static final int PRINT_TYPE_FOSTER = 2;//寄养小票
    public static final int PRINT_TYPE_MEMBER_BALANCE = 3;//会员余额小票
    public static final int PRINT_TYPE_BAR_CODE = 4;//条形码
    public static final int PRINT_TYPE_ORDER = 5;//订单小票
    public static final int PRINT_TYPE_BALANCE = 6;//余额小票
    public static final int PRINT_TYPE_ONCE_CARD = 7;//次卡小票
    public static final int PRINT_TYPE_PRODUCT_LABEL = 8;//商品标签

    /**
     * Defaults to 0, which matches none of the PRINT_TYPE_ constants, until setPrintType is
     * called.
     */
    private int printType;
    /**
     * Starts at 0 on a new bean, and no lower or upper bound is applied.
     */
    private int printNum;//打印数量
    private String title;//标题
    private String masterName;//主人名字
    private String phone;
    /**
     * date is kept as a ready-made String; this class does no date parsing or formatting.
     */
    private String date;
    private String petName;
    /**
     * markElse and mark are two separate remark strings, and neither is derived from the other.
     */
    private String markElse;//备注
    private String mark;//备注

    private String protocol;//寄养协议
    private String fosterCareDepositTips;//寄养押金tips


    public String getFosterCareDepositTips() {
        return fosterCareDepositTips;
    }

    public void setFosterCareDepositTips(String fosterCareDepositTips) {
        this.fosterCareDepositTips = fosterCareDepositTips;
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getMarkElse() {
        return markElse;
    }

    public void setMarkElse(String markElse) {
        this.markElse = markElse;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Leaves every string null and both ints 0; callers set only the fields the chosen print type
     * uses.
     */
    public PrintBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two ints and then nine strings. The Parcel constructor reads them back in the
        // same order, so a new field must go at the same position in both, or every later field is
        // read into the wrong member.
        dest.writeInt(this.printType);
        dest.writeInt(this.printNum);
        dest.writeString(this.title);
        dest.writeString(this.masterName);
        dest.writeString(this.phone);
        dest.writeString(this.date);
        dest.writeString(this.petName);
        dest.writeString(this.markElse);
        dest.writeString(this.mark);
        dest.writeString(this.protocol);
        dest.writeString(this.fosterCareDepositTips);
    }

    /**
     * Reads in writeToParcel's order; a null written with writeString comes back as null from
     * readString.
     */
    protected PrintBean(Parcel in) {
        this.printType = in.readInt();
        this.printNum = in.readInt();
        this.title = in.readString();
        this.masterName = in.readString();
        this.phone = in.readString();
        this.date = in.readString();
        this.petName = in.readString();
        this.markElse = in.readString();
        this.mark = in.readString();
        this.protocol = in.readString();
        this.fosterCareDepositTips = in.readString();
    }

    /**
     * Android uses this to rebuild a PrintBean from a Parcel and to allocate arrays of it.
     */
    public static final Creator<PrintBean> CREATOR = new Creator<PrintBean>() {
        @Override
        public PrintBean createFromParcel(Parcel source) {
            return new PrintBean(source);
        }

        @Override
        public PrintBean[] newArray(int size) {
            return new PrintBean[size];
        }
    };
}
