/*
 * Holds one page of stock-change log records with its paging data, and lets the whole page pass
 * between Android components as a Parcelable. The outer object owns one PagerBean and a list of
 * ListBean records. Each of the three types writes its fields to a Parcel and rebuilds them
 * through its own protected Parcel constructor, which the framework reaches through that type's
 * static CREATOR. The outer writer hands off to the nested writers, so a page is stored as the
 * pager followed by each record in turn. ListBean is also a MultiItemEntity, so a multi-type list
 * adapter can pick a row layout from its itemType.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 库存日志
 */
public class StockLogBean implements Parcelable {
    /**
     * Paging state for this page. It may be null: writeParcelable writes a null marker, and
     * readParcelable then returns null.
     */
    private PagerBean pager;
    /**
     * Records on this page. A null list is written by writeTypedList as a null marker and comes
     * back as null, while an empty list comes back empty.
     */
    private List<ListBean> list;

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The pager must be written before the list because the Parcel constructor reads them in
        // this same order. Swapping one side alone would make the reader take list bytes as pager
        // fields.
        dest.writeParcelable(this.pager, flags);
        // Writes the size and then each ListBean through its own writeToParcel, with no class
        // names, so the reader has to supply ListBean.CREATOR.
        dest.writeTypedList(this.list);
    }

    public StockLogBean() {
    }

    protected StockLogBean(Parcel in) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored
        // in front of the pager data.
        this.pager = in.readParcelable(PagerBean.class.getClassLoader());
        // Rebuilds each element through the CREATOR, which matches the untagged format that
        // writeTypedList produces.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Static creator that the Parcelable framework looks up to rebuild a StockLogBean or to
     * allocate an array of them.
     */
    public static final Parcelable.Creator<StockLogBean> CREATOR = new Parcelable.Creator<StockLogBean>() {
        @Override
        public StockLogBean createFromParcel(Parcel source) {
            return new StockLogBean(source);
        }

        @Override
        public StockLogBean[] newArray(int size) {
            return new StockLogBean[size];
        }
    };

    /**
     * Paging counters as received. No field here is computed from another, so the values are only
     * as consistent as whatever set them.
     */
    public static class PagerBean implements Parcelable {
        /**
         * limit : 10
         * currentPage : 1
         * pageCount : 2
         * offset : 10
         * count : 12
         */

        private int limit;
        private int currentPage;
        private int pageCount;
        private int offset;
        private int count;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five ints in field order. The Parcel constructor must read them in exactly
            // this order, since a Parcel carries no field names.
            dest.writeInt(this.limit);
            dest.writeInt(this.currentPage);
            dest.writeInt(this.pageCount);
            dest.writeInt(this.offset);
            dest.writeInt(this.count);
        }

        public PagerBean() {
        }

        /**
         * Mirrors writeToParcel. To add a field, append it at the same position in both methods.
         */
        protected PagerBean(Parcel in) {
            this.limit = in.readInt();
            this.currentPage = in.readInt();
            this.pageCount = in.readInt();
            this.offset = in.readInt();
            this.count = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PagerBean> CREATOR = new Parcelable.Creator<PagerBean>() {
            @Override
            public PagerBean createFromParcel(Parcel source) {
                return new PagerBean(source);
            }

            @Override
            public PagerBean[] newArray(int size) {
                return new PagerBean[size];
            }
        };
    }

    /**
     * One stock-change record. Field names follow the keys listed below, and the nested opt_user
     * and product entries are held as ShopsBean and ProductBean objects.
     */
    public static class ListBean implements MultiItemEntity, Parcelable {

        /**
         * id : 12
         * shop_id : 142
         * product_id : 101
         * type : 1
         * before_in_price : 0.3
         * do_in_price : 0.3
         * total_in_price : 0.6
         * in_price : 0
         * order_id : 0
         * adjustment : 1
         * current_stock : 2
         * pre_stock : 0
         * opt_user_id : 65
         * mark :
         * created : 1533787825
         * adjustment_time : 1533787825
         * opt_user
         * {uid=9, shop_uid=65, shop_id=142, shop_name=..., nickname=XXXX}
         * product
         * {product_id=101, shop_id=142, name=梨子, unit=枚, trade_price=0.3,
         * retail_price=9.5, newprice=0, preference_price=0, goods_number=26,
         * shop_price=4.75, thumb=/upload/product/20180808/5b69b8f3d32cd.jpg,
         * words_describe=梨子}
         */

        private int id;
        private int shop_id;
        private int product_id;
        private int type;
        /**
         * Prices are binary doubles, so decimal amounts such as the sample 0.3 are held only
         * approximately.
         */
        private double before_in_price;
        private double do_in_price;
        private double total_in_price;
        private double in_price;
        private int order_id;
        private int adjustment;
        private int current_stock;
        private int pre_stock;
        private int opt_user_id;
        private String mark;
        /**
         * created and adjustment_time are int, while production_time, exp_time and out_id are
         * long. Their Parcel calls must stay readInt/writeInt and readLong/writeLong to match.
         */
        private int created;
        private int adjustment_time;
        private ShopsBean opt_user;
        private ProductBean product;
        /**
         * View type returned to the multi-item adapter. It is not among the sample keys, so it
         * stays 0 unless it is set through setItemType or restored from a Parcel.
         */
        private int itemType;
        /**
         * None of the fields from here down appear in the sample. When no value is supplied they
         * keep the Java defaults of 0 or null.
         */
        private long production_time;
        private long exp_time;
        private int shelf_life;
        private int supplier_id;
        private String supplier_name;
        private int undelivered_quantity;
        private long out_id;
        private int spending_deleted;

        /**
         * Reads all 27 fields in the exact order writeToParcel writes them. Any mismatch in order
         * or width shifts every later value; for example, a readInt against the writeLong for
         * out_id would also corrupt spending_deleted.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            shop_id = in.readInt();
            product_id = in.readInt();
            type = in.readInt();
            before_in_price = in.readDouble();
            do_in_price = in.readDouble();
            total_in_price = in.readDouble();
            in_price = in.readDouble();
            order_id = in.readInt();
            adjustment = in.readInt();
            current_stock = in.readInt();
            pre_stock = in.readInt();
            opt_user_id = in.readInt();
            mark = in.readString();
            created = in.readInt();
            adjustment_time = in.readInt();
            // Nested beans are stored with their class name, so either one may be null and is
            // restored as null.
            opt_user = in.readParcelable(ShopsBean.class.getClassLoader());
            product = in.readParcelable(ProductBean.class.getClassLoader());
            itemType = in.readInt();
            production_time = in.readLong();
            exp_time = in.readLong();
            shelf_life = in.readInt();
            supplier_id = in.readInt();
            supplier_name = in.readString();
            undelivered_quantity = in.readInt();
            out_id = in.readLong();
            spending_deleted = in.readInt();
        }

        /**
         * Each write here has a matching read at the same position in the Parcel constructor, so
         * change both together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(shop_id);
            dest.writeInt(product_id);
            dest.writeInt(type);
            dest.writeDouble(before_in_price);
            dest.writeDouble(do_in_price);
            dest.writeDouble(total_in_price);
            dest.writeDouble(in_price);
            dest.writeInt(order_id);
            dest.writeInt(adjustment);
            dest.writeInt(current_stock);
            dest.writeInt(pre_stock);
            dest.writeInt(opt_user_id);
            dest.writeString(mark);
            dest.writeInt(created);
            dest.writeInt(adjustment_time);
            // The flags are passed on so the nested beans are written in the same context as this
            // record.
            dest.writeParcelable(opt_user, flags);
            dest.writeParcelable(product, flags);
            dest.writeInt(itemType);
            dest.writeLong(production_time);
            dest.writeLong(exp_time);
            dest.writeInt(shelf_life);
            dest.writeInt(supplier_id);
            dest.writeString(supplier_name);
            dest.writeInt(undelivered_quantity);
            dest.writeLong(out_id);
            dest.writeInt(spending_deleted);
        }

        public long getOut_id() {
            return out_id;
        }

        public void setOut_id(long out_id) {
            this.out_id = out_id;
        }

        public int getSpending_deleted() {
            return spending_deleted;
        }

        public void setSpending_deleted(int spending_deleted) {
            this.spending_deleted = spending_deleted;
        }

        public int getUndelivered_quantity() {
            return undelivered_quantity;
        }

        public void setUndelivered_quantity(int undelivered_quantity) {
            this.undelivered_quantity = undelivered_quantity;
        }

        public int getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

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

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getBefore_in_price() {
            return before_in_price;
        }

        public void setBefore_in_price(double before_in_price) {
            this.before_in_price = before_in_price;
        }

        public double getDo_in_price() {
            return do_in_price;
        }

        public void setDo_in_price(double do_in_price) {
            this.do_in_price = do_in_price;
        }

        public double getTotal_in_price() {
            return total_in_price;
        }

        public void setTotal_in_price(double total_in_price) {
            this.total_in_price = total_in_price;
        }

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getAdjustment() {
            return adjustment;
        }

        public void setAdjustment(int adjustment) {
            this.adjustment = adjustment;
        }

        public int getCurrent_stock() {
            return current_stock;
        }

        public void setCurrent_stock(int current_stock) {
            this.current_stock = current_stock;
        }

        public int getPre_stock() {
            return pre_stock;
        }

        public void setPre_stock(int pre_stock) {
            this.pre_stock = pre_stock;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getAdjustment_time() {
            return adjustment_time;
        }

        public void setAdjustment_time(int adjustment_time) {
            this.adjustment_time = adjustment_time;
        }

        public ShopsBean getOpt_user() {
            return opt_user;
        }

        public void setOpt_user(ShopsBean opt_user) {
            this.opt_user = opt_user;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /**
         * Apart from unparcelling, this is the only way to give a record a view type. Set it
         * before the list reaches the adapter, because getItemType just returns the stored value.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * The multi-item adapter calls this to choose a layout for the row.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public long getProduction_time() {
            return production_time;
        }

        public void setProduction_time(long production_time) {
            this.production_time = production_time;
        }

        public long getExp_time() {
            return exp_time;
        }

        public void setExp_time(long exp_time) {
            this.exp_time = exp_time;
        }

        public int getShelf_life() {
            return shelf_life;
        }

        public void setShelf_life(int shelf_life) {
            this.shelf_life = shelf_life;
        }

        public final static int SINGLE = 1;
        public final static int ALL = 2;

        /**
         * Leaves every field at 0, 0.0 or null, for callers that fill the record through setters.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer bean to rebuild each record, and to allocate
         * ListBean arrays.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
