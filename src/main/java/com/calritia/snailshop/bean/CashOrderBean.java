/*
 * Carries the result of settling an order at the register: the order id, an int notice flag with
 * its text, and a structured notice object, all Parcelable. The nested NewMedicineNoticeEntity is
 * written with writeParcelable and read with that class's loader, so it is rebuilt through its own
 * CREATOR.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:收银台结算商品
 * "order_id" : 96605,
 * <p>
 * 	"is_medicine_notice" : 1,
 * <p>
 * 	"medicine_notice" : "【发货温馨提示您】您购买的商品 蓝帽复合维生素乳化片 为处方药,详细服用说明请咨询执业药师。为了您和家人的健康，请仔细阅读用法用量和注意事项,药品一经售出，不得退货",
 */
public class CashOrderBean implements Parcelable {
    private int order_id;
    /**
     * Nothing here checks this flag against medicine_notice, so the text may be set while the flag
     * is 0, or the reverse.
     */
    private int is_medicine_notice;
    private String medicine_notice;
    private NewMedicineNoticeEntity new_medicine_notice;

    protected CashOrderBean(Parcel in) {
        this.order_id = in.readInt();
        this.is_medicine_notice = in.readInt();
        this.medicine_notice = in.readString();
        // Passing the entity's class loader lets the framework find its CREATOR when the Parcel is
        // read elsewhere. A null entity written by writeParcelable reads back as null.
        this.new_medicine_notice = in.readParcelable(NewMedicineNoticeEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must stay in the same order as the reads in the Parcel constructor.
        dest.writeInt(this.order_id);
        dest.writeInt(this.is_medicine_notice);
        dest.writeString(this.medicine_notice);
        dest.writeParcelable(this.new_medicine_notice, flags);
    }

    public NewMedicineNoticeEntity getNew_medicine_notice() {
        return new_medicine_notice;
    }

    public void setNew_medicine_notice(NewMedicineNoticeEntity new_medicine_notice) {
        this.new_medicine_notice = new_medicine_notice;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getIs_medicine_notice() {
        return is_medicine_notice;
    }

    public void setIs_medicine_notice(int is_medicine_notice) {
        this.is_medicine_notice = is_medicine_notice;
    }

    public String getMedicine_notice() {
        return medicine_notice;
    }

    public void setMedicine_notice(String medicine_notice) {
        this.medicine_notice = medicine_notice;
    }

    /**
     * Leaves order_id and the flag at 0 and both notice fields null.
     */
    public CashOrderBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CashOrderBean> CREATOR = new Creator<CashOrderBean>() {
        @Override
        public CashOrderBean createFromParcel(Parcel source) {
            return new CashOrderBean(source);
        }

        @Override
        public CashOrderBean[] newArray(int size) {
            return new CashOrderBean[size];
        }
    };
}
