/*
 * Represents one card held by a member, with its counts, prices, owning store, expiry settings and
 * a list of ProductsBean entries, each wrapping a ProductBean. It travels between Android
 * components as a Parcelable: writeToParcel writes 25 values, and the Parcel constructor reads
 * them back in the identical order. ProductsBean does the same for its own 10 values. The card
 * also serves as an IPickerViewData item, building its picker label from card_name and the out
 * price of its first product. Apart from that label, getters and setters store and return values
 * unchanged.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.snailshop.utils.NumberUtils;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OnceCardBean implements Parcelable,IPickerViewData {
    private int id;
    private int member_id;
    private int expire_number;
    private int is_expire;

    public int getHide_in_store() {
        return hide_in_store;
    }

    public void setHide_in_store(int hide_in_store) {
        this.hide_in_store = hide_in_store;
    }

    public int getHide_in_mini_program() {
        return hide_in_mini_program;
    }

    public void setHide_in_mini_program(int hide_in_mini_program) {
        this.hide_in_mini_program = hide_in_mini_program;
    }

    /**
     * These two flags sit at the very end of the parcel layout, after products, so moving them
     * means changing both the write side and the read side.
     */
    private int hide_in_store;
    private int hide_in_mini_program;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getExpire_number() {
        return expire_number;
    }

    public void setExpire_number(int expire_number) {
        this.expire_number = expire_number;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    /**
     * unit_price is parcelled, but getPickerViewText ignores it and prices the label from the
     * first product's out price instead.
     */
    private double unit_price;
    private double percentage;
    private int sale_user_id;
    private String sale_user_name;

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(int sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public void setSale_user_name(String sale_user_name) {
        this.sale_user_name = sale_user_name;
    }

    /**
     * 充次卡所对应的ID
     */
    private int card_id;
    private int shop_id;
    /**
     * 充次卡名字
     */
    private String card_name;
    private int opt_user_id;
    /**
     * 剩余次数
     */
    private int balance;
    /**
     * -1是删除 ,0为未删除
     */
    private int is_del;
    /**
     * 创建时间
     */
    private long created;
    /**
     * 结束时间
     */
    private long exp_time;
    /**
     * 是否冻结 0未冻结 1冻结中
     */
    private int is_freeze;
    /**
     * exp_time_type, exp_time_days and exp_time are stored independently, and nothing here derives
     * exp_time from the other two. exp_time_days is written and read as a long.
     */
    private int exp_time_type;
    private long exp_time_days;
    private int backgroudRes;

    /**
     * 所属门店
     */
    private int store_id;
    private String store_name;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel values carry no names, so
     * adding, removing or reordering a field on only one side shifts every later read; swapping
     * exp_time_days and exp_time, for example, would load each with the other's value.
     */
    protected OnceCardBean(Parcel in) {
        id = in.readInt();
        member_id = in.readInt();
        card_id = in.readInt();
        shop_id = in.readInt();
        card_name = in.readString();
        opt_user_id = in.readInt();
        balance = in.readInt();
        is_del = in.readInt();
        created = in.readLong();
        unit_price = in.readDouble();
        store_id = in.readInt();
        store_name = in.readString();
        is_freeze = in.readInt();
        percentage = in.readDouble();
        sale_user_id = in.readInt();
        sale_user_name = in.readString();
        expire_number = in.readInt();
        is_expire = in.readInt();
        exp_time_type = in.readInt();
        exp_time_days = in.readLong();
        exp_time = in.readLong();
        backgroudRes = in.readInt();
        // Pairs with writeTypedList: each element is rebuilt through ProductsBean.CREATOR, and a
        // null list, written as -1, comes back as null rather than empty.
        products = in.createTypedArrayList(ProductsBean.CREATOR);
        hide_in_store = in.readInt();
        hide_in_mini_program = in.readInt();
    }

    /**
     * Android unparcels this type through this public static field, which must keep the exact name
     * CREATOR.
     */
    public static final Creator<OnceCardBean> CREATOR = new Creator<OnceCardBean>() {
        @Override
        public OnceCardBean createFromParcel(Parcel in) {
            return new OnceCardBean(in);
        }

        @Override
        public OnceCardBean[] newArray(int size) {
            return new OnceCardBean[size];
        }
    };

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getExp_time() {
        return exp_time;
    }

    public void setExp_time(long exp_time) {
        this.exp_time = exp_time;
    }

    public int getIs_freeze() {
        return is_freeze;
    }

    public void setIs_freeze(int is_freeze) {
        this.is_freeze = is_freeze;
    }

    public int getBackgroudRes() {
        return backgroudRes;
    }

    public void setBackgroudRes(int backgroudRes) {
        this.backgroudRes = backgroudRes;
    }

    public int getExp_time_type() {
        return exp_time_type;
    }

    public void setExp_time_type(int exp_time_type) {
        this.exp_time_type = exp_time_type;
    }

    public long getExp_time_days() {
        return exp_time_days;
    }

    public void setExp_time_days(long exp_time_days) {
        this.exp_time_days = exp_time_days;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    private List<ProductsBean> products;

    /**
     * Sets only card_id and leaves every other field at its default, so products is null and
     * getPickerViewText yields a price of "0".
     */
    public OnceCardBean(int card_id) {
        this.card_id = card_id;
    }

    /**
     * Supplies the text the picker shows for this card; only the first product is consulted, even
     * when the list holds several.
     */
    @Override
    public String getPickerViewText() {
        double price = 0.00;
        // Guards against null and empty lists before get(0), which would otherwise throw.
        if (products != null && products.size() > 0) {
            // A first entry whose product is null also leaves price at 0.00.
            if (products.get(0).getProduct() != null) {
                price = products.get(0).getProduct().getOut_price();
            }
        }
        // An exact zero prints as "0" without calling NumberUtils.saveTwo; any other value,
        // negatives included, goes through saveTwo.
        String useTime = price == 0 ? "0" : NumberUtils.saveTwo(price);
        // Puts the price in full-width parentheses after the name, and a null card_name prints as
        // "null"; for example, name A with price 0 gives A（0元/次）.
        return String.format("%s（%s元/次）", card_name, useTime);
    }

    /**
     * Leaves every field at its default, including a null products list.
     */
    public OnceCardBean() {
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout and must match the Parcel constructor field for
     * field. products is written with writeTypedList, so ProductsBean must stay Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(member_id);
        dest.writeInt(card_id);
        dest.writeInt(shop_id);
        dest.writeString(card_name);
        dest.writeInt(opt_user_id);
        dest.writeInt(balance);
        dest.writeInt(is_del);
        dest.writeLong(created);
        dest.writeDouble(unit_price);
        dest.writeInt(store_id);
        dest.writeString(store_name);
        dest.writeInt(is_freeze);
        dest.writeDouble(percentage);
        dest.writeInt(sale_user_id);
        dest.writeString(sale_user_name);
        dest.writeInt(expire_number);
        dest.writeInt(is_expire);
        dest.writeInt(exp_time_type);
        dest.writeLong(exp_time_days);
        dest.writeLong(exp_time);
        dest.writeInt(backgroudRes);
        dest.writeTypedList(products);
        dest.writeInt(hide_in_store);
        dest.writeInt(hide_in_mini_program);
    }

    /**
     * Static nested Parcelable for one product entry of a card; its parcel layout is the 10 values
     * in writeToParcel, read back in the same order by its Parcel constructor.
     */
    public static class ProductsBean implements Parcelable {

        private int id;
        private int shop_id;
        private int store_id;
        private String store_name;
        private int product_id;
        private int card_id;
        private int number;
        private int opt_user_id;
        private int created;

        /**
         * Null until set; getPickerViewText in the outer class checks for null before reading its
         * out price.
         */
        private ProductBean product;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.store_id);
            dest.writeString(this.store_name);
            dest.writeInt(this.product_id);
            dest.writeInt(this.card_id);
            dest.writeInt(this.number);
            dest.writeInt(this.opt_user_id);
            dest.writeInt(this.created);
            // The nested product goes last. writeParcelable also records its class name so it can
            // be rebuilt on read, and a null product is written as a null marker.
            dest.writeParcelable(this.product, flags);
        }

        /**
         * Leaves product and store_name null and all ints at 0.
         */
        public ProductsBean() {
        }

        protected ProductsBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.store_id = in.readInt();
            this.store_name = in.readString();
            this.product_id = in.readInt();
            this.card_id = in.readInt();
            this.number = in.readInt();
            this.opt_user_id = in.readInt();
            this.created = in.readInt();
            // Uses ProductBean's class loader to resolve the class name stored by writeParcelable;
            // a null written there reads back as null.
            this.product = in.readParcelable(ProductBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Consumed by createTypedArrayList in the outer Parcel constructor to rebuild each list
         * element.
         */
        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel source) {
                return new ProductsBean(source);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };
    }
}
