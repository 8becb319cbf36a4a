/*
 * Holds one product recommendation entry: its id, kind and type codes, a pet kind, a weight range,
 * and the recommended product as both an id and a nested ProductBean. It is Parcelable. The eight
 * fields are written in a fixed order that the Parcel constructor reads back in the same order,
 * and the nested product is carried as its own parcelable.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendProduct implements Parcelable{

    /**
     * id :
     * kind : 1
     * type : 1
     * pet_kind :
     * weight_begin :
     * weight_end :
     * product_id : 17359
     * product : {"product_id":17359,"brand_id":10003,"category_id":85,"product_name":"DHA淡盐三文鱼","price":"20.00","product_image":"/uploads/images/images/201711/1510023314794721.jpg"}
     */

    private int id;
    private int kind;
    private int type;
    private int pet_kind;
    /**
     * weight_begin and weight_end bound a weight range as doubles; nothing here checks that begin
     * is not above end.
     */
    private double weight_begin;
    private double weight_end;
    private int product_id;
    /**
     * product_id is kept apart from product, so it stays readable when the nested product is null;
     * this class does not keep the two in step.
     */
    private ProductBean product;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPet_kind() {
        return pet_kind;
    }

    public void setPet_kind(int pet_kind) {
        this.pet_kind = pet_kind;
    }

    public double getWeight_begin() {
        return weight_begin;
    }

    public void setWeight_begin(double weight_begin) {
        this.weight_begin = weight_begin;
    }

    public double getWeight_end() {
        return weight_end;
    }

    public void setWeight_end(double weight_end) {
        this.weight_end = weight_end;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.kind);
        dest.writeInt(this.type);
        dest.writeInt(this.pet_kind);
        dest.writeDouble(this.weight_begin);
        dest.writeDouble(this.weight_end);
        dest.writeInt(this.product_id);
        // writeParcelable stores the class name first, so a null product round-trips as null.
        dest.writeParcelable(this.product, flags);
    }

    public RecommendProduct() {
    }

    protected RecommendProduct(Parcel in) {
        this.id = in.readInt();
        this.kind = in.readInt();
        this.type = in.readInt();
        this.pet_kind = in.readInt();
        this.weight_begin = in.readDouble();
        this.weight_end = in.readDouble();
        this.product_id = in.readInt();
        // Reads with ProductBean's class loader so that the written class name resolves to the app
        // class.
        this.product = in.readParcelable(ProductBean.class.getClassLoader());
    }

    public static final Creator<RecommendProduct> CREATOR = new Creator<RecommendProduct>() {
        @Override
        public RecommendProduct createFromParcel(Parcel source) {
            return new RecommendProduct(source);
        }

        @Override
        public RecommendProduct[] newArray(int size) {
            return new RecommendProduct[size];
        }
    };
}
