/*
 * Carries one recent order with member details, a product summary string and three lists, and it
 * can travel inside an Android Parcel. writeToParcel writes the fields in a fixed sequence. The
 * protected constructor reads them back in that same sequence, and CREATOR calls that constructor
 * when the parcel is unpacked. The three element types must each be Parcelable and provide a
 * CREATOR, because the lists are written and rebuilt through them.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepurchaseRecentOrderBean implements Parcelable {

    /**
     * The ints, strings and lists below are each written and read at one fixed position in the
     * parcel; a new field needs the same slot in both writeToParcel and the Parcel constructor.
     */
    private int order_id;
    private int member_id;
    private String member_name;
    /**
     * Stored as a plain int code; no value range is checked here.
     */
    private int member_sex;
    private String phone;
    /**
     * Held as an int, not a long, so it only holds values within the int range.
     */
    private int order_updated;
    private String product_str;
    private List<PetBean> pets;
    private List<ProductBean> products;
    private List<ShopsBean> user_list;

    /**
     * Returns the live list; it is null when the bean was built with the no-argument constructor
     * and never set.
     */
    public List<ShopsBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<ShopsBean> user_list) {
        this.user_list = user_list;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(int member_sex) {
        this.member_sex = member_sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOrder_updated() {
        return order_updated;
    }

    public void setOrder_updated(int order_updated) {
        this.order_updated = order_updated;
    }

    public String getProduct_str() {
        return product_str;
    }

    public void setProduct_str(String product_str) {
        this.product_str = product_str;
    }

    public List<PetBean> getPets() {
        return pets;
    }

    public void setPets(List<PetBean> pets) {
        this.pets = pets;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is int, int, string, int, string, int, string, then three typed lists.
        // Reading in any other order would shift every later value, so a string could be read
        // where an int was written.
        dest.writeInt(this.order_id);
        dest.writeInt(this.member_id);
        dest.writeString(this.member_name);
        dest.writeInt(this.member_sex);
        dest.writeString(this.phone);
        dest.writeInt(this.order_updated);
        dest.writeString(this.product_str);
        // writeTypedList records a null list as a -1 length and createTypedArrayList turns that
        // back into null. A null list therefore comes back as null, and an empty list as an empty
        // one.
        dest.writeTypedList(this.pets);
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.user_list);
    }

    /**
     * Empty constructor for building the bean in code; all fields start at 0 or null.
     */
    public RepurchaseRecentOrderBean() {
    }

    protected RepurchaseRecentOrderBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote; each read must match the type written at
        // that position.
        this.order_id = in.readInt();
        this.member_id = in.readInt();
        this.member_name = in.readString();
        this.member_sex = in.readInt();
        this.phone = in.readString();
        this.order_updated = in.readInt();
        this.product_str = in.readString();
        // Rebuilds each list through its element type's CREATOR; the list types must stay in the
        // same order as the three writeTypedList calls.
        this.pets = in.createTypedArrayList(PetBean.CREATOR);
        this.products = in.createTypedArrayList(ProductBean.CREATOR);
        this.user_list = in.createTypedArrayList(ShopsBean.CREATOR);
    }

    /**
     * Parcelable requires this static CREATOR; the system uses it to rebuild single beans and to
     * size arrays of them.
     */
    public static final Parcelable.Creator<RepurchaseRecentOrderBean> CREATOR = new Parcelable.Creator<RepurchaseRecentOrderBean>() {
        @Override
        public RepurchaseRecentOrderBean createFromParcel(Parcel source) {
            return new RepurchaseRecentOrderBean(source);
        }

        @Override
        public RepurchaseRecentOrderBean[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new RepurchaseRecentOrderBean[size];
        }
    };
}
