/*
 * Holds one product tag (id, name, product count, combined product-name text and a checked flag)
 * and lets it both travel between Android components as a Parcelable and act as an entry in
 * ItemsFilterPopup. The popup's Item methods are thin adapters onto the tag fields. Selecting an
 * entry in the popup therefore writes straight into isChecked, and that flag is carried through
 * parcelling along with the other fields.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.snailshop.view.customview.ItemsFilterPopup;

public class ProductTagBean implements Parcelable,ItemsFilterPopup.Item {
    private int tag_id;
    private String name;
    private int product_num;//商品数
    private String product_name_desc;//商品名称组合
    /**
     * Shared by setChecked and the popup's select/selected, so a change made through either path
     * is seen by the other.
     */
    private boolean isChecked;//是否是选中状态

    public ProductTagBean() {
    }

    public ProductTagBean(String name) {
        this.name = name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProduct_num() {
        return product_num;
    }

    public void setProduct_num(int product_num) {
        this.product_num = product_num;
    }

    public String getProduct_name_desc() {
        return product_name_desc;
    }

    public void setProduct_name_desc(String product_name_desc) {
        this.product_name_desc = product_name_desc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int primaryId() {
        return getTag_id();
    }

    @Override
    public String bindName() {
        return getName();
    }

    @Override
    public void select(boolean selected) {
        setChecked(selected);
    }


    @Override
    public boolean selected() {
        return isChecked();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tag_id);
        dest.writeString(this.name);
        dest.writeInt(this.product_num);
        dest.writeString(this.product_name_desc);
        // A boolean goes into the parcel as one byte, 1 or 0, and the reading constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering only one side
     * would shift every later value.
     */
    protected ProductTagBean(Parcel in) {
        this.tag_id = in.readInt();
        this.name = in.readString();
        this.product_num = in.readInt();
        this.product_name_desc = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<ProductTagBean> CREATOR = new Creator<ProductTagBean>() {
        @Override
        public ProductTagBean createFromParcel(Parcel source) {
            return new ProductTagBean(source);
        }

        @Override
        public ProductTagBean[] newArray(int size) {
            return new ProductTagBean[size];
        }
    };
}
