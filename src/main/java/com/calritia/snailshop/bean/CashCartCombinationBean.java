/*
 * Models a cart combination as a two-level expandable list for the adapter library: the group is a
 * level-0 header row and each ProductListBean is a level-1 sub row. The group's product_list
 * doubles as the library's mSubItems. getSubItems and setSubItems keep the two in step, so
 * expanding the header shows the products. Both the group and its products can be written to a
 * Parcel, with the group writing its products as a typed list.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description: 购物车 营养组合model
 */
public class CashCartCombinationBean extends AbstractExpandableItem<CashCartCombinationBean.ProductListBean> implements MultiItemEntity,Parcelable {
    /**
     * Item type codes: the group always reports HEAD_ITEM and every ProductListBean reports
     * SUB_ITEM, so an adapter maps one layout to each code.
     */
    public static final int HEAD_ITEM = 0;
    public static final int SUB_ITEM = 1;

    private int group_id;
    private String group_name;
    private List<ProductListBean> product_list;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    /**
     * 获取子数据, 子数据即 product_list.
     *
     * @return subItem list
     */
    @Override
    public List<ProductListBean> getSubItems() {
        // Copies product_list into mSubItems before delegating. A list set through
        // setProduct_list, which does not touch mSubItems, still appears on expand, and the
        // returned list is the same object as product_list.
        mSubItems = product_list;
        return super.getSubItems();
    }

    /**
     * set the SubItems.
     */
    @Override
    public void setSubItems(List<ProductListBean> subItems) {
        // Updates both references, so product_list and the library's sub items point at the same
        // list.
        this.product_list = subItems;
        super.setSubItems(subItems);
    }

    /**
     * 获取layout类型, 与RecyclerView.Adapter的getViewType一一对应.
     *
     * @return layout类型
     */
    @Override
    public int getItemType() {
        return HEAD_ITEM;
    }

    /**
     * 获取当前Item 级数.
     *
     * @return 级数
     */
    @Override
    public int getLevel() {
        // Level 0 marks the group as the outer tier; products report level 1.
        return 0;
    }

    /**
     * Extends the raw AbstractExpandableItem with no type argument and serves as a leaf row under
     * a group.
     */
    public static class ProductListBean extends AbstractExpandableItem implements MultiItemEntity,Parcelable {

        @Override
        public int getItemType() {
            return SUB_ITEM;
        }

        @Override
        public int getLevel() {
            return 1;
        }

        private int product_id;
        private String name;
        private int number;
        private String image;
        /**
         * Stored as an int, so this price holds no fraction in memory or in the Parcel.
         */
        private int out_price;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getOut_price() {
            return out_price;
        }

        public void setOut_price(int out_price) {
            this.out_price = out_price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order must match the ProductListBean(Parcel) constructor. Only these five
            // fields are written, and nothing held by the superclass goes into the Parcel.
            dest.writeInt(this.product_id);
            dest.writeString(this.name);
            dest.writeInt(this.number);
            dest.writeString(this.image);
            dest.writeInt(this.out_price);
        }

        public ProductListBean() {

        }

        protected ProductListBean(Parcel in) {
            this.product_id = in.readInt();
            this.name = in.readString();
            this.number = in.readInt();
            this.image = in.readString();
            this.out_price = in.readInt();
        }

        public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
            @Override
            public ProductListBean createFromParcel(Parcel source) {
                return new ProductListBean(source);
            }

            @Override
            public ProductListBean[] newArray(int size) {
                return new ProductListBean[size];
            }
        };

    }

    public CashCartCombinationBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.group_id);
        dest.writeString(this.group_name);
        // writeTypedList writes the list size and then each ProductListBean's own writeToParcel
        // output. A null list is written as a marker and read back as null.
        dest.writeTypedList(this.product_list);
    }

    protected CashCartCombinationBean(Parcel in) {
        this.group_id = in.readInt();
        this.group_name = in.readString();
        // Rebuilds the products with ProductListBean.CREATOR. mSubItems is not set here, but the
        // next getSubItems call links it to this list.
        this.product_list = in.createTypedArrayList(ProductListBean.CREATOR);
    }

    public static final Creator<CashCartCombinationBean> CREATOR = new Creator<CashCartCombinationBean>() {
        @Override
        public CashCartCombinationBean createFromParcel(Parcel source) {
            return new CashCartCombinationBean(source);
        }

        @Override
        public CashCartCombinationBean[] newArray(int size) {
            return new CashCartCombinationBean[size];
        }
    };
}
