/*
 * Model of an item with products, price rules and per-shop orders that serves both as a row in a
 * multi-type list and as a Parcelable payload. getItemType returns the status code, so a
 * multi-item adapter chooses the layout from status. writeToParcel and the Parcel constructor work
 * as a pair that must stay in lockstep: both handle the same thirty fields in the same order. The
 * nested ProductsBean, RulesBean and ShopOrdersBean lists and objects use their own CREATORs for
 * the same round-trip, and ShopOrdersBean parcels its ShopOrderProfitBean in turn, so the whole
 * tree survives a Parcel.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * MultiItemEntity lets the com.chad.library adapter ask each item for its view type, and
 * Parcelable lets the item travel in an Intent or Bundle.
 */
public class FightGroupBean implements MultiItemEntity, Parcelable {
    private int id;
    private String title;
    private String image;
    private List<ProductsBean> products;
    /**
     * pin_price and pin_award are doubles, while origin_price, total_profit, pin_min and
     * current_stock are strings; keep this split in mind when comparing or summing them.
     */
    private double pin_price;
    private int all_stock;
    private int num_per_one;
    private int pick_address_id;
    private String customer_pick_name;
    /**
     * start_time and end_time are ints and are parcelled with writeInt, so widening them to long
     * would mean changing both parcel methods.
     */
    private int start_time;
    private int end_time;
    private String desc;
    private List<RulesBean> rules;
    private String pin_min;
    private int receive_address_id;
    private String mark;
    private int is_join;
    private int brand_id;
    private int status;
    private List<ShopOrdersBean> shop_orders;
    private int is_pin_success;
    private String reason;
    private String total_profit;
    private String origin_price;
    private int shop_current_num;
    private double pin_award;
    private int current_num;
    private String brand_name;
    private String current_stock;
    /**
     * The single rule currently in effect, stored apart from the rules list and parcelled with
     * writeParcelable, which records its class so that it can be rebuilt.
     */
    private RulesBean current_rule;

    /**
     * The no-argument constructor lets an instance start empty and be filled by setters or
     * reflection.
     */
    public FightGroupBean() {
    }


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public double getPin_price() {
        return pin_price;
    }

    public void setPin_price(double pin_price) {
        this.pin_price = pin_price;
    }

    public int getAll_stock() {
        return all_stock;
    }

    public void setAll_stock(int all_stock) {
        this.all_stock = all_stock;
    }

    public int getNum_per_one() {
        return num_per_one;
    }

    public void setNum_per_one(int num_per_one) {
        this.num_per_one = num_per_one;
    }

    public int getPick_address_id() {
        return pick_address_id;
    }

    public void setPick_address_id(int pick_address_id) {
        this.pick_address_id = pick_address_id;
    }

    public String getCustomer_pick_name() {
        return customer_pick_name;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public String getPin_min() {
        return pin_min;
    }

    public int getReceive_address_id() {
        return receive_address_id;
    }

    public void setReceive_address_id(int receive_address_id) {
        this.receive_address_id = receive_address_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getStatus() {
        return status;
    }

    public List<ShopOrdersBean> getShop_orders() {
        return shop_orders;
    }

    public int getIs_pin_success() {
        return is_pin_success;
    }

    public String getReason() {
        return reason;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public int getShop_current_num() {
        return shop_current_num;
    }

    public double getPin_award() {
        return pin_award;
    }

    public void setPin_award(double pin_award) {
        this.pin_award = pin_award;
    }

    public int getCurrent_num() {
        return current_num;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCurrent_stock() {
        return current_stock;
    }

    public RulesBean getCurrent_rule() {
        return current_rule;
    }

    /**
     * Returns status as the view type; for example, an item with status 2 reports type 2 and is
     * bound with the layout the adapter registered for that type.
     */
    @Override
    public int getItemType() {
        return status;
    }

    /**
     * Zero, because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format. Any field that is added, removed or reordered here must
     * be mirrored in the Parcel constructor, or every later read shifts and yields wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        // A typed list writes each element through that element's own writeToParcel, and the
        // constructor reads the list back with the matching CREATOR.
        dest.writeTypedList(this.products);
        dest.writeDouble(this.pin_price);
        dest.writeInt(this.all_stock);
        dest.writeInt(this.num_per_one);
        dest.writeInt(this.pick_address_id);
        dest.writeString(this.customer_pick_name);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeString(this.desc);
        dest.writeTypedList(this.rules);
        dest.writeString(this.pin_min);
        dest.writeInt(this.receive_address_id);
        dest.writeString(this.mark);
        dest.writeInt(this.is_join);
        dest.writeInt(this.brand_id);
        dest.writeInt(this.status);
        dest.writeTypedList(this.shop_orders);
        dest.writeInt(this.is_pin_success);
        dest.writeString(this.reason);
        dest.writeString(this.total_profit);
        dest.writeString(this.origin_price);
        dest.writeInt(this.shop_current_num);
        dest.writeDouble(this.pin_award);
        dest.writeInt(this.current_num);
        dest.writeString(this.brand_name);
        dest.writeString(this.current_stock);
        // Written with the caller's flags and read back below using RulesBean's class loader.
        dest.writeParcelable(this.current_rule, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading an int where a
     * double was written would misalign every field after it.
     */
    protected FightGroupBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.image = in.readString();
        this.products = in.createTypedArrayList(ProductsBean.CREATOR);
        this.pin_price = in.readDouble();
        this.all_stock = in.readInt();
        this.num_per_one = in.readInt();
        this.pick_address_id = in.readInt();
        this.customer_pick_name = in.readString();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.desc = in.readString();
        this.rules = in.createTypedArrayList(RulesBean.CREATOR);
        this.pin_min = in.readString();
        this.receive_address_id = in.readInt();
        this.mark = in.readString();
        this.is_join = in.readInt();
        this.brand_id = in.readInt();
        this.status = in.readInt();
        this.shop_orders = in.createTypedArrayList(ShopOrdersBean.CREATOR);
        this.is_pin_success = in.readInt();
        this.reason = in.readString();
        this.total_profit = in.readString();
        this.origin_price = in.readString();
        this.shop_current_num = in.readInt();
        this.pin_award = in.readDouble();
        this.current_num = in.readInt();
        this.brand_name = in.readString();
        this.current_stock = in.readString();
        // RulesBean's class loader lets the Parcel find the class named in the stream.
        this.current_rule = in.readParcelable(RulesBean.class.getClassLoader());
    }

    /**
     * The entry point used to rebuild items from a Parcel and to allocate typed arrays; for
     * example, newArray(3) returns an array with three null slots.
     */
    public static final Creator<FightGroupBean> CREATOR = new Creator<FightGroupBean>() {
        @Override
        public FightGroupBean createFromParcel(Parcel source) {
            return new FightGroupBean(source);
        }

        @Override
        public FightGroupBean[] newArray(int size) {
            return new FightGroupBean[size];
        }
    };

    /**
     * One product within the item: image, id, quantity, name, specifications and price, all
     * settable and parcelled in declaration order.
     */
    public static class ProductsBean implements Parcelable {
        private String image;
        private int product_id;
        private int num;
        private String name;
        private String specifications;
        /**
         * The price is a double here, unlike the string prices on the outer class.
         */
        private double out_price;

        public ProductsBean() {
        }


        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public double getOut_price() {
            return out_price;
        }

        public void setOut_price(double out_price) {
            this.out_price = out_price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six fields in declaration order, and the Parcel constructor reads the same
         * six in the same way.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeInt(this.product_id);
            dest.writeInt(this.num);
            dest.writeString(this.name);
            dest.writeString(this.specifications);
            dest.writeDouble(this.out_price);
        }

        /**
         * Mirrors writeToParcel field for field and is reached through CREATOR.
         */
        protected ProductsBean(Parcel in) {
            this.image = in.readString();
            this.product_id = in.readInt();
            this.num = in.readInt();
            this.name = in.readString();
            this.specifications = in.readString();
            this.out_price = in.readDouble();
        }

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

    /**
     * One pricing rule: a count, a price, an award price and an order number string; num and price
     * have setters, while the other two are read-only.
     */
    public static class RulesBean implements Parcelable {
        private int num;
        private double price;
        private double award_price;
        private String order_number;

        public RulesBean() {
        }


        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getAward_price() {
            return award_price;
        }

        public String getOrder_number() {
            return order_number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes int, double, double and then string. For example, num 10, price 9.9 and
         * award_price 1.5 come back unchanged only if the constructor reads them in this exact
         * type sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.num);
            dest.writeDouble(this.price);
            dest.writeDouble(this.award_price);
            dest.writeString(this.order_number);
        }

        protected RulesBean(Parcel in) {
            this.num = in.readInt();
            this.price = in.readDouble();
            this.award_price = in.readDouble();
            this.order_number = in.readString();
        }

        public static final Creator<RulesBean> CREATOR = new Creator<RulesBean>() {
            @Override
            public RulesBean createFromParcel(Parcel source) {
                return new RulesBean(source);
            }

            @Override
            public RulesBean[] newArray(int size) {
                return new RulesBean[size];
            }
        };
    }

    /**
     * Per-shop outcome: a status code, a nested profit summary, and reason and description texts,
     * all without setters.
     */
    public static class ShopOrdersBean implements Parcelable {
        private int status;
        private ShopOrdersBean.ShopOrderProfitBean shop_order_profit;
        private String reason;
        private String pin_desc;

        public ShopOrdersBean() {
        }


        public int getStatus() {
            return status;
        }

        public ShopOrdersBean.ShopOrderProfitBean getShop_order_profit() {
            return shop_order_profit;
        }

        public String getReason() {
            return reason;
        }

        public String getPin_desc() {
            return pin_desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The nested profit object goes through writeParcelable, which stores its class name
         * before its fields, and the constructor reads it back with that class's loader.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeParcelable(this.shop_order_profit, flags);
            dest.writeString(this.reason);
            dest.writeString(this.pin_desc);
        }

        protected ShopOrdersBean(Parcel in) {
            this.status = in.readInt();
            this.shop_order_profit = in.readParcelable(ShopOrdersBean.ShopOrderProfitBean.class.getClassLoader());
            this.reason = in.readString();
            this.pin_desc = in.readString();
        }

        public static final Creator<ShopOrdersBean> CREATOR = new Creator<ShopOrdersBean>() {
            @Override
            public ShopOrdersBean createFromParcel(Parcel source) {
                return new ShopOrdersBean(source);
            }

            @Override
            public ShopOrdersBean[] newArray(int size) {
                return new ShopOrdersBean[size];
            }
        };

        /**
         * Holds one award total as a string and parcels only that string.
         */
        public static class ShopOrderProfitBean implements Parcelable {
            private String total_award_price;

            public ShopOrderProfitBean() {
            }


            public String getTotal_award_price() {
                return total_award_price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.total_award_price);
            }

            protected ShopOrderProfitBean(Parcel in) {
                this.total_award_price = in.readString();
            }

            public static final Creator<ShopOrderProfitBean> CREATOR = new Creator<ShopOrderProfitBean>() {
                @Override
                public ShopOrderProfitBean createFromParcel(Parcel source) {
                    return new ShopOrderProfitBean(source);
                }

                @Override
                public ShopOrderProfitBean[] newArray(int size) {
                    return new ShopOrderProfitBean[size];
                }
            };
        }
    }
}
