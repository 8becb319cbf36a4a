/*
 * Represents one product combination that can appear as an expandable group in the com.chad
 * adapter library's list, with its activity products as child rows, and that can travel through a
 * Parcel. The children and marketing_activity_product are kept as one list: setSubItems stores
 * into both, and getSubItems copies the field into the superclass's mSubItems before returning, so
 * the adapter sees the list however it was set. writeToParcel, the Parcel constructor and
 * readFromParcel move the nine fields in one fixed order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FreeCombinationBean extends AbstractExpandableItem<MarketingBean.ListBean.ActivityProductsBean> implements Parcelable, MultiItemEntity {
    /**
     * HEAD_ITEM and SUB_ITEM are item type numbers; getItemType below returns 0, the HEAD_ITEM
     * value, for every instance of this class.
     */
    public static final int HEAD_ITEM = 0;
    public static final int SUB_ITEM = 1;

    private String name;//组合名字
    private int choice_number;//可选数量
    private int id;
    private int current_count;
    private List<MarketingBean.ListBean.ActivityProductsBean> marketing_activity_product;
    private int product_type_number;
    private List<ProductBean> member_order_products;
    private int multiple_choice;//0为单选，1为多选
    private int more_than_one;//等于1的时候，代表可以大于1份，等于2的时候，代表只能1份

    public FreeCombinationBean() {
    }

    /**
     * Sets only name, choice_number and the product list; id, counts and flags stay 0 and
     * member_order_products null. The list is not yet in mSubItems, but getSubItems links it on
     * its first call.
     */
    public FreeCombinationBean(String name, int choice_number, List<MarketingBean.ListBean.ActivityProductsBean> marketing_activity_product) {
        this.name = name;
        this.choice_number = choice_number;
        this.marketing_activity_product = marketing_activity_product;
    }


    public int getMultiple_choice() {
        return multiple_choice;
    }

    public void setMultiple_choice(int multiple_choice) {
        this.multiple_choice = multiple_choice;
    }


    public int getMore_than_one() {
        return more_than_one;
    }

    public void setMore_than_one(int more_than_one) {
        this.more_than_one = more_than_one;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChoice_number() {
        return choice_number;
    }

    public void setChoice_number(int choice_number) {
        this.choice_number = choice_number;
    }

    public int getProduct_type_number() {
        return product_type_number;
    }

    public void setProduct_type_number(int product_type_number) {
        this.product_type_number = product_type_number;
    }

    public int getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public List<MarketingBean.ListBean.ActivityProductsBean> getMarketing_activity_product() {
        return marketing_activity_product;
    }

    public void setMarketing_activity_product(List<MarketingBean.ListBean.ActivityProductsBean> marketing_activity_product) {
        this.marketing_activity_product = marketing_activity_product;
    }

    public List<ProductBean> getMember_order_products() {
        return member_order_products;
    }

    public void setMember_order_products(List<ProductBean> member_order_products) {
        this.member_order_products = member_order_products;
    }

    /**
     * Fixed at 0 for every instance, so each combination reports the HEAD_ITEM type whatever its
     * contents.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks every combination as a top-level group in the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Stores the list in the field first and then hands it to the superclass, so both references
     * point to the same list object.
     */
    @Override
    public void setSubItems(List<MarketingBean.ListBean.ActivityProductsBean> subItems) {
        this.marketing_activity_product = subItems;
        super.setSubItems(subItems);
    }

    /**
     * Reassigns mSubItems from the field on each call, so a list set through
     * setMarketing_activity_product, the three-argument constructor or a Parcel read is what the
     * superclass returns.
     */
    @Override
    public List<MarketingBean.ListBean.ActivityProductsBean> getSubItems() {
        mSubItems = marketing_activity_product;
        return super.getSubItems();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, three ints, the two typed lists and two ints; writeTypedList needs each
     * element type to be Parcelable and records a null list so that createTypedArrayList gives
     * null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.choice_number);
        dest.writeInt(this.product_type_number);
        dest.writeInt(this.current_count);
        dest.writeTypedList(this.marketing_activity_product);
        dest.writeTypedList(this.member_order_products);
        dest.writeInt(this.multiple_choice);
        dest.writeInt(this.more_than_one);
    }

    /**
     * Fills an existing instance with the same reads as the Parcel constructor, so both must
     * change together with writeToParcel. It sets only the field; getSubItems relinks mSubItems
     * later.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.choice_number = source.readInt();
        this.product_type_number = source.readInt();
        this.current_count = source.readInt();
        this.marketing_activity_product = source.createTypedArrayList(MarketingBean.ListBean.ActivityProductsBean.CREATOR);
        this.member_order_products = source.createTypedArrayList(ProductBean.CREATOR);
        this.multiple_choice = source.readInt();
        this.more_than_one = source.readInt();
    }

    protected FreeCombinationBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.choice_number = in.readInt();
        this.product_type_number = in.readInt();
        this.current_count = in.readInt();
        this.marketing_activity_product = in.createTypedArrayList(MarketingBean.ListBean.ActivityProductsBean.CREATOR);
        this.member_order_products = in.createTypedArrayList(ProductBean.CREATOR);
        this.multiple_choice = in.readInt();
        this.more_than_one = in.readInt();
    }

    /**
     * Rebuilds instances through the Parcel constructor, not through readFromParcel; newArray only
     * allocates null slots.
     */
    public static final Creator<FreeCombinationBean> CREATOR = new Creator<FreeCombinationBean>() {
        @Override
        public FreeCombinationBean createFromParcel(Parcel source) {
            return new FreeCombinationBean(source);
        }

        @Override
        public FreeCombinationBean[] newArray(int size) {
            return new FreeCombinationBean[size];
        }
    };
}
