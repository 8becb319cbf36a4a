/*
 * Carries a new-medicine notice result and passes it between Android components as a Parcelable,
 * through CREATOR and the protected Parcel constructor. It holds a flag for whether a popup is
 * needed, a flag for whether a notice should be generated, and a string of medicine product names.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewMedicineNoticeEntity implements Parcelable {
    //是否需要弹窗
    private boolean need_notice;
    // 是否生成通知
    private boolean create_notice;

    private String medicine_product_names;
    public static final Creator<NewMedicineNoticeEntity> CREATOR = new Creator<NewMedicineNoticeEntity>() {
        @Override
        public NewMedicineNoticeEntity createFromParcel(Parcel in) {
            return new NewMedicineNoticeEntity(in);
        }

        @Override
        public NewMedicineNoticeEntity[] newArray(int size) {
            return new NewMedicineNoticeEntity[size];
        }
    };



    public boolean isNeed_notice() {
        return need_notice;
    }

    public void setNeed_notice(boolean need_notice) {
        this.need_notice = need_notice;
    }

    public String getMedicine_product_names() {
        return medicine_product_names;
    }

    public void setMedicine_product_names(String medicine_product_names) {
        this.medicine_product_names = medicine_product_names;
    }

    public boolean isCreate_notice() {
        return create_notice;
    }

    public void setCreate_notice(boolean create_notice) {
        this.create_notice = create_notice;
    }

    /**
     * Leaves both flags false and the names null.
     */
    public NewMedicineNoticeEntity() {

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes in as one byte, 1 or 0. The write order is need_notice, then the
        // names, then create_notice; this differs from the field declaration order, and the reads
        // in the Parcel constructor must follow it.
        dest.writeByte((byte) (this.need_notice ? 1 : 0));
        dest.writeString(this.medicine_product_names);
        dest.writeByte((byte) (this.create_notice ? 1 : 0));
    }

    protected NewMedicineNoticeEntity(Parcel in) {
        // Any nonzero byte reads back as true.
        this.need_notice = in.readByte() != 0;
        this.medicine_product_names = in.readString();
        this.create_notice = in.readByte() != 0;
    }
}
