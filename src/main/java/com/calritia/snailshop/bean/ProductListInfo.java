/*
 * Holds one page of a product listing: paging numbers in PagerBean, summed stock and price in
 * StatisticsInfoBean, and the product rows as ProductsBean objects, each of which can carry its
 * own images and activity and marketing lists. The outer class, PagerBean and StatisticsInfoBean
 * are plain getter and setter holders with no logic and no Parcelable support, so only
 * ProductsBean and its nested ImagesBean can be written to an Android Parcel. ProductsBean writes
 * its fields in one fixed order and reads them back in that same order. It reads either through
 * its protected constructor, which CREATOR calls to build a new object, or through readFromParcel,
 * which refills an instance that already exists.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * No field here is initialised, so each getter returns null until its setter has been called.
 * Setters keep the exact reference passed in, and getters hand the same object back without
 * copying it.
 */
public class ProductListInfo {

    private PagerBean pager;
    /**
     * Totals block, null until set; it is not recomputed when the products list changes, so the
     * two can disagree if only one is replaced.
     */
    private StatisticsInfoBean statisticsInfo;
    /**
     * Product rows of this page; a list given to setProducts is stored as is, so later changes to
     * that list show through getProducts.
     */
    private List<ProductsBean> products;

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public StatisticsInfoBean getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfoBean statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Paging values held as plain ints, each 0 until set. Nothing here computes or checks any
     * relation between limit, offset, currentPage, pageCount and count, so they stay exactly as
     * they were set, consistent or not.
     */
    public static class PagerBean {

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
    }

    /**
     * Aggregate figures kept apart from the rows: sum_stocks is a long and sum_price a double.
     * Neither is derived from the products list in this class, and both stay 0 until set.
     */
    public static class StatisticsInfoBean {

        private long sum_stocks;
        private double sum_price;

        public long getSum_stocks() {
            return sum_stocks;
        }

        public void setSum_stocks(long sum_stocks) {
            this.sum_stocks = sum_stocks;
        }

        public double getSum_price() {
            return sum_price;
        }

        public void setSum_price(double sum_price) {
            this.sum_price = sum_price;
        }
    }

    /**
     * One product row. Besides plain accessors it implements Parcelable, so it can be put into an
     * Intent or Bundle. The parcel layout is simply the sequence of values in writeToParcel, and
     * both readers depend on that sequence exactly.
     */
    public static class ProductsBean implements Parcelable {

        /**
         * First value in the parcel layout: the readers take the first int of a ProductsBean's
         * data as product_id, so this field must stay first unless the writer and both readers
         * change together.
         */
        private int product_id;
        private double plus_price;
        private int cloud_status;
        private int last_stocktaking_time;
        private int mall_status;
        private int notice_stocks;
        private int shop_id;
        private int category_id;
        /**
         * String fields are written with writeString, which accepts null, so a product with no
         * name, bar code or specifications comes back from a parcel as null rather than an empty
         * string.
         */
        private String name;
        private String bar_code;
        private String specifications;
        private double in_price;
        private double out_price;
        private int stocks;
        private String supplier;
        private double commissions;
        private String mark;
        private int created;
        private int updated;
        private int create_user_id;
        private int is_server;
        private int sort;
        private int is_del;
        private int p_category_id;
        private int activity_id;
        private int activity_kind;
        private int is_use_point;
        private double point;
        private int is_share_vip;
        private int is_common_goods;
        private int is_syn_price;
        private int is_discount;
        private int shelf_life;
        private int shelf_life_notice;
        private int is_open_integral;
        private double product_integral;
        /**
         * Nested lists are parceled as typed lists, and each one is rebuilt on read with its
         * element type's CREATOR. A null list is written as a -1 length marker, and
         * createTypedArrayList then returns null for it instead of an empty list.
         */
        private List<ImagesBean> images;
        /**
         * Elements are CashActivityProductsBean, rebuilt on read through
         * CashActivityProductsBean.CREATOR, so that type's own write and read orders must also
         * match.
         */
        private List<CashActivityProductsBean> activity_products;
        /**
         * Boxed integers, parceled with writeList rather than writeTypedList because Integer is
         * not a Parcelable type.
         */
        private List<Integer> activity_levels;
        private List<ActivityInfoBean> activity_infos;
        /**
         * Included in the parcel right after activity_infos, so its value survives a round trip
         * like every other int field.
         */
        private int chooseCount;
        /**
         * Single image written with writeParcelable, which records the class name before the
         * contents. A null head_image is written as null and read back as null.
         */
        private ImagesBean head_image;
        private String cash_product_type;
        private int combination_type;
        /**
         * The group and combination lists are typed lists too. The readers rebuild them with
         * FreeCombinationBean.CREATOR and MarketingBean.ListBean.CREATOR, so an element that fails
         * to read misplaces every later value in the parcel.
         */
        private List<FreeCombinationBean> marketing_activity_group;
        private List<MarketingBean.ListBean> marketing_activity_combination;
        private int qr_batch;
        private int num;
        private int task_project_id;
        private int unfixed_price;
        /**
         * Last value in the parcel layout, written with writeDouble and read with readDouble. A
         * new field must be appended after it in writeToParcel and in both readers alike.
         */
        private double start_buy_price;

        /**
         * The accessors from here on only read or replace one field. None of them validates a
         * value or copies a list.
         */
        public int getUnfixed_price() {
            return unfixed_price;
        }

        public void setUnfixed_price(int unfixed_price) {
            this.unfixed_price = unfixed_price;
        }

        public double getStart_buy_price() {
            return start_buy_price;
        }

        public void setStart_buy_price(double start_buy_price) {
            this.start_buy_price = start_buy_price;
        }

        public int getTask_project_id() {
            return task_project_id;
        }

        public void setTask_project_id(int task_project_id) {
            this.task_project_id = task_project_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getQr_batch() {
            return qr_batch;
        }

        public void setQr_batch(int qr_batch) {
            this.qr_batch = qr_batch;
        }

        public int getCombination_type() {
            return combination_type;
        }

        public void setCombination_type(int combination_type) {
            this.combination_type = combination_type;
        }

        public List<FreeCombinationBean> getMarketing_activity_group() {
            return marketing_activity_group;
        }

        public void setMarketing_activity_group(List<FreeCombinationBean> marketing_activity_group) {
            this.marketing_activity_group = marketing_activity_group;
        }

        public List<MarketingBean.ListBean> getMarketing_activity_combination() {
            return marketing_activity_combination;
        }

        public void setMarketing_activity_combination(List<MarketingBean.ListBean> marketing_activity_combination) {
            this.marketing_activity_combination = marketing_activity_combination;
        }

        public String getCash_product_type() {
            return cash_product_type;
        }

        public void setCash_product_type(String cash_product_type) {
            this.cash_product_type = cash_product_type;
        }

        public ImagesBean getHead_image() {
            return head_image;
        }

        public void setHead_image(ImagesBean head_image) {
            this.head_image = head_image;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public double getPlus_price() {
            return plus_price;
        }

        public void setPlus_price(double plus_price) {
            this.plus_price = plus_price;
        }

        public int getCloud_status() {
            return cloud_status;
        }

        public void setCloud_status(int cloud_status) {
            this.cloud_status = cloud_status;
        }

        public int getLast_stocktaking_time() {
            return last_stocktaking_time;
        }

        public void setLast_stocktaking_time(int last_stocktaking_time) {
            this.last_stocktaking_time = last_stocktaking_time;
        }

        public int getMall_status() {
            return mall_status;
        }

        public void setMall_status(int mall_status) {
            this.mall_status = mall_status;
        }

        public int getNotice_stocks() {
            return notice_stocks;
        }

        public void setNotice_stocks(int notice_stocks) {
            this.notice_stocks = notice_stocks;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBar_code() {
            return bar_code;
        }

        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
        }

        public double getOut_price() {
            return out_price;
        }

        public void setOut_price(double out_price) {
            this.out_price = out_price;
        }

        public int getStocks() {
            return stocks;
        }

        public void setStocks(int stocks) {
            this.stocks = stocks;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public double getCommissions() {
            return commissions;
        }

        public void setCommissions(double commissions) {
            this.commissions = commissions;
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

        public int getUpdated() {
            return updated;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(int create_user_id) {
            this.create_user_id = create_user_id;
        }

        public int getIs_server() {
            return is_server;
        }

        public void setIs_server(int is_server) {
            this.is_server = is_server;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getP_category_id() {
            return p_category_id;
        }

        public void setP_category_id(int p_category_id) {
            this.p_category_id = p_category_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getActivity_kind() {
            return activity_kind;
        }

        public void setActivity_kind(int activity_kind) {
            this.activity_kind = activity_kind;
        }

        public int getIs_use_point() {
            return is_use_point;
        }

        public void setIs_use_point(int is_use_point) {
            this.is_use_point = is_use_point;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }

        public int getIs_share_vip() {
            return is_share_vip;
        }

        public void setIs_share_vip(int is_share_vip) {
            this.is_share_vip = is_share_vip;
        }

        public int getIs_common_goods() {
            return is_common_goods;
        }

        public void setIs_common_goods(int is_common_goods) {
            this.is_common_goods = is_common_goods;
        }

        public int getIs_syn_price() {
            return is_syn_price;
        }

        public void setIs_syn_price(int is_syn_price) {
            this.is_syn_price = is_syn_price;
        }

        public int getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(int is_discount) {
            this.is_discount = is_discount;
        }

        public int getShelf_life() {
            return shelf_life;
        }

        public void setShelf_life(int shelf_life) {
            this.shelf_life = shelf_life;
        }

        public int getShelf_life_notice() {
            return shelf_life_notice;
        }

        public void setShelf_life_notice(int shelf_life_notice) {
            this.shelf_life_notice = shelf_life_notice;
        }

        public int getIs_open_integral() {
            return is_open_integral;
        }

        public void setIs_open_integral(int is_open_integral) {
            this.is_open_integral = is_open_integral;
        }

        public double getProduct_integral() {
            return product_integral;
        }

        public void setProduct_integral(double product_integral) {
            this.product_integral = product_integral;
        }

        /**
         * Returns the stored list itself. After a parcel round trip it is a new ArrayList made by
         * createTypedArrayList, or null if the list was null when written.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<CashActivityProductsBean> getActivity_products() {
            return activity_products;
        }

        public void setActivity_products(List<CashActivityProductsBean> activity_products) {
            this.activity_products = activity_products;
        }

        public List<Integer> getActivity_levels() {
            return activity_levels;
        }

        public void setActivity_levels(List<Integer> activity_levels) {
            this.activity_levels = activity_levels;
        }

        public int getChooseCount() {
            return chooseCount;
        }

        public void setChooseCount(int chooseCount) {
            this.chooseCount = chooseCount;
        }

        public List<ActivityInfoBean> getActivity_infos() {
            return activity_infos;
        }

        public void setActivity_infos(List<ActivityInfoBean> activity_infos) {
            this.activity_infos = activity_infos;
        }

        /**
         * Image record used both for the images list and for head_image. Its parcel form is six
         * values in field order, and image_url is the only string, which may be null.
         */
        public static class ImagesBean implements Parcelable {

            private int image_id;
            private int shop_id;
            private int product_id;
            private String image_url;
            private int is_default;
            private int created;

            public int getImage_id() {
                return image_id;
            }

            public void setImage_id(int image_id) {
                this.image_id = image_id;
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

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            /**
             * Returning 0 means the parcel carries no special objects such as file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes four ints, then image_url, then two more ints, in the order the Parcel
             * constructor below reads them. If one side is reordered, every later value is read at
             * the wrong position. The flags argument goes unused because no nested Parcelable is
             * written here.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.image_id);
                dest.writeInt(this.shop_id);
                dest.writeInt(this.product_id);
                dest.writeString(this.image_url);
                dest.writeInt(this.is_default);
                dest.writeInt(this.created);
            }

            /**
             * No-argument constructor for building instances in code; ints start at 0 and
             * image_url at null.
             */
            public ImagesBean() {
            }

            /**
             * Reads the values in exactly the order writeToParcel wrote them: image_id, shop_id
             * and product_id as ints, image_url as a string, then is_default and created as ints.
             */
            protected ImagesBean(Parcel in) {
                this.image_id = in.readInt();
                this.shop_id = in.readInt();
                this.product_id = in.readInt();
                this.image_url = in.readString();
                this.is_default = in.readInt();
                this.created = in.readInt();
            }

            /**
             * Static creator that Parcelable requires. createFromParcel delegates to the protected
             * constructor, and newArray only allocates an array whose slots are all null.
             */
            public static final Parcelable.Creator<ImagesBean> CREATOR = new Parcelable.Creator<ImagesBean>() {
                @Override
                public ImagesBean createFromParcel(Parcel source) {
                    return new ImagesBean(source);
                }

                @Override
                public ImagesBean[] newArray(int size) {
                    return new ImagesBean[size];
                }
            };
        }

        /**
         * Returning 0 reports no special contents such as file descriptors for this object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in the order it is declared above. Parcel stores values by position
         * only, with no names, so this sequence is the whole format: readFromParcel and the Parcel
         * constructor must read the same types in the same order. Swapping one writeInt for a
         * writeDouble here, for example, would shift every value read after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.product_id);
            dest.writeDouble(this.plus_price);
            dest.writeInt(this.cloud_status);
            dest.writeInt(this.last_stocktaking_time);
            dest.writeInt(this.mall_status);
            dest.writeInt(this.notice_stocks);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.category_id);
            dest.writeString(this.name);
            dest.writeString(this.bar_code);
            dest.writeString(this.specifications);
            dest.writeDouble(this.in_price);
            dest.writeDouble(this.out_price);
            dest.writeInt(this.stocks);
            dest.writeString(this.supplier);
            dest.writeDouble(this.commissions);
            dest.writeString(this.mark);
            dest.writeInt(this.created);
            dest.writeInt(this.updated);
            dest.writeInt(this.create_user_id);
            dest.writeInt(this.is_server);
            dest.writeInt(this.sort);
            dest.writeInt(this.is_del);
            dest.writeInt(this.p_category_id);
            dest.writeInt(this.activity_id);
            dest.writeInt(this.activity_kind);
            dest.writeInt(this.is_use_point);
            dest.writeDouble(this.point);
            dest.writeInt(this.is_share_vip);
            dest.writeInt(this.is_common_goods);
            dest.writeInt(this.is_syn_price);
            dest.writeInt(this.is_discount);
            dest.writeInt(this.shelf_life);
            dest.writeInt(this.shelf_life_notice);
            dest.writeInt(this.is_open_integral);
            dest.writeDouble(this.product_integral);
            // writeTypedList writes the list length and then each element through its own
            // writeToParcel. A null list becomes -1 with no elements.
            dest.writeTypedList(this.images);
            dest.writeTypedList(this.activity_products);
            // writeList tags each Integer with its type, so the reader can rebuild the values with
            // Integer's class loader.
            dest.writeList(this.activity_levels);
            dest.writeTypedList(this.activity_infos);
            dest.writeInt(this.chooseCount);
            // The caller's flags are passed on, so the nested image is written under the same
            // write flags as this product.
            dest.writeParcelable(this.head_image, flags);
            dest.writeString(this.cash_product_type);
            dest.writeInt(this.combination_type);
            dest.writeTypedList(this.marketing_activity_group);
            dest.writeTypedList(this.marketing_activity_combination);
            dest.writeInt(this.qr_batch);
            dest.writeInt(this.num);
            dest.writeInt(this.task_project_id);
            dest.writeInt(this.unfixed_price);
            dest.writeDouble(this.start_buy_price);
        }

        /**
         * Refills this existing instance from a parcel that must be positioned at the start of a
         * ProductsBean's data. It reads the same sequence as the Parcel constructor and assigns
         * every field, so none of the old state survives. CREATOR does not call it; only code
         * holding an instance can use it.
         */
        public void readFromParcel(Parcel source) {
            this.product_id = source.readInt();
            this.plus_price = source.readDouble();
            this.cloud_status = source.readInt();
            this.last_stocktaking_time = source.readInt();
            this.mall_status = source.readInt();
            this.notice_stocks = source.readInt();
            this.shop_id = source.readInt();
            this.category_id = source.readInt();
            this.name = source.readString();
            this.bar_code = source.readString();
            this.specifications = source.readString();
            this.in_price = source.readDouble();
            this.out_price = source.readDouble();
            this.stocks = source.readInt();
            this.supplier = source.readString();
            this.commissions = source.readDouble();
            this.mark = source.readString();
            this.created = source.readInt();
            this.updated = source.readInt();
            this.create_user_id = source.readInt();
            this.is_server = source.readInt();
            this.sort = source.readInt();
            this.is_del = source.readInt();
            this.p_category_id = source.readInt();
            this.activity_id = source.readInt();
            this.activity_kind = source.readInt();
            this.is_use_point = source.readInt();
            this.point = source.readDouble();
            this.is_share_vip = source.readInt();
            this.is_common_goods = source.readInt();
            this.is_syn_price = source.readInt();
            this.is_discount = source.readInt();
            this.shelf_life = source.readInt();
            this.shelf_life_notice = source.readInt();
            this.is_open_integral = source.readInt();
            this.product_integral = source.readDouble();
            this.images = source.createTypedArrayList(ImagesBean.CREATOR);
            this.activity_products = source.createTypedArrayList(CashActivityProductsBean.CREATOR);
            // readList adds elements to the list it is given, so a new ArrayList is assigned
            // first. Reusing the old list would append the parcel's values to whatever this
            // instance already held.
            this.activity_levels = new ArrayList<Integer>();
            source.readList(this.activity_levels, Integer.class.getClassLoader());
            this.activity_infos = source.createTypedArrayList(ActivityInfoBean.CREATOR);
            this.chooseCount = source.readInt();
            // readParcelable needs a class loader to resolve the class name that writeParcelable
            // recorded; ImagesBean's own loader is used for that.
            this.head_image = source.readParcelable(ImagesBean.class.getClassLoader());
            this.cash_product_type = source.readString();
            this.combination_type = source.readInt();
            this.marketing_activity_group = source.createTypedArrayList(FreeCombinationBean.CREATOR);
            this.marketing_activity_combination = source.createTypedArrayList(MarketingBean.ListBean.CREATOR);
            this.qr_batch = source.readInt();
            this.num = source.readInt();
            this.task_project_id = source.readInt();
            this.unfixed_price = source.readInt();
            this.start_buy_price = source.readDouble();
        }

        /**
         * No-argument constructor for building instances in code; numbers start at 0 and strings
         * and lists at null.
         */
        public ProductsBean() {
        }

        /**
         * CREATOR calls this to build a new product from a parcel. It reads fields in the exact
         * order writeToParcel writes them, matching readFromParcel step for step, so any change to
         * the field list has to be made in all three places.
         */
        protected ProductsBean(Parcel in) {
            this.product_id = in.readInt();
            this.plus_price = in.readDouble();
            this.cloud_status = in.readInt();
            this.last_stocktaking_time = in.readInt();
            this.mall_status = in.readInt();
            this.notice_stocks = in.readInt();
            this.shop_id = in.readInt();
            this.category_id = in.readInt();
            this.name = in.readString();
            this.bar_code = in.readString();
            this.specifications = in.readString();
            this.in_price = in.readDouble();
            this.out_price = in.readDouble();
            this.stocks = in.readInt();
            this.supplier = in.readString();
            this.commissions = in.readDouble();
            this.mark = in.readString();
            this.created = in.readInt();
            this.updated = in.readInt();
            this.create_user_id = in.readInt();
            this.is_server = in.readInt();
            this.sort = in.readInt();
            this.is_del = in.readInt();
            this.p_category_id = in.readInt();
            this.activity_id = in.readInt();
            this.activity_kind = in.readInt();
            this.is_use_point = in.readInt();
            this.point = in.readDouble();
            this.is_share_vip = in.readInt();
            this.is_common_goods = in.readInt();
            this.is_syn_price = in.readInt();
            this.is_discount = in.readInt();
            this.shelf_life = in.readInt();
            this.shelf_life_notice = in.readInt();
            this.is_open_integral = in.readInt();
            this.product_integral = in.readDouble();
            this.images = in.createTypedArrayList(ImagesBean.CREATOR);
            this.activity_products = in.createTypedArrayList(CashActivityProductsBean.CREATOR);
            // As in readFromParcel, readList needs an existing list to fill, so a fresh one is
            // created before the call.
            this.activity_levels = new ArrayList<Integer>();
            in.readList(this.activity_levels, Integer.class.getClassLoader());
            this.activity_infos = in.createTypedArrayList(ActivityInfoBean.CREATOR);
            this.chooseCount = in.readInt();
            this.head_image = in.readParcelable(ImagesBean.class.getClassLoader());
            this.cash_product_type = in.readString();
            this.combination_type = in.readInt();
            this.marketing_activity_group = in.createTypedArrayList(FreeCombinationBean.CREATOR);
            this.marketing_activity_combination = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
            this.qr_batch = in.readInt();
            this.num = in.readInt();
            this.task_project_id = in.readInt();
            this.unfixed_price = in.readInt();
            this.start_buy_price = in.readDouble();
        }

        /**
         * Static creator that the Parcel framework looks up by name. createFromParcel builds a new
         * instance through the protected constructor, and newArray returns an array of the
         * requested size with every slot null.
         */
        public static final Parcelable.Creator<ProductsBean> CREATOR = new Parcelable.Creator<ProductsBean>() {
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
