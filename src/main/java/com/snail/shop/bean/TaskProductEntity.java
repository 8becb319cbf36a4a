package com.snail.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskProductEntity implements Parcelable {
    private int product_id;
    private int num;

    public TaskProductEntity() {
    }


    public int getProduct_id() {
        return product_id;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.product_id);
        dest.writeInt(this.num);
    }

    protected TaskProductEntity(Parcel in) {
        this.product_id = in.readInt();
        this.num = in.readInt();
    }

    public static final Creator<TaskProductEntity> CREATOR = new Creator<TaskProductEntity>() {
        @Override
        public TaskProductEntity createFromParcel(Parcel source) {
            return new TaskProductEntity(source);
        }

        @Override
        public TaskProductEntity[] newArray(int size) {
            return new TaskProductEntity[size];
        }
    };
}
