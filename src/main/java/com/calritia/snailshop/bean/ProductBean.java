/*
 * Carries one product-centred record, with a nested image type. The rest of the app fills it
 * through setters and reads it through getters, and Android components pass it to each other as a
 * Parcel. writeToParcel flattens every field declared here in one fixed order. The Parcel
 * constructor, which CREATOR uses, and readFromParcel read the fields back in that same order, so
 * these three methods share one layout and must change together. The object is also a row for the
 * BaseRecyclerViewAdapterHelper library, where typeInOrder supplies both the item view type and
 * the expansion level. It is also a picker-view entry labelled by name. A few getters return
 * defaults in place of stored empty values.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.contrarywind.interfaces.IPickerViewData;
import com.snail.shop.bean.MemberPetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable holder. Setters store values as given, and no field is computed from another.
 * Totals such as sum_actual_price, actual_price_sum or the header sums hold only what a caller or
 * the parcel readers put there. writeToParcel writes only the fields declared in this class, so
 * sub-items and expanded state inherited from AbstractExpandableItem never travel in a parcel. A
 * bean rebuilt from a Parcel starts with whatever the superclass no-argument constructor sets.
 */
public class ProductBean extends AbstractExpandableItem implements Parcelable, IPickerViewData, MultiItemEntity {
    /**
     * Independent of id, brand_product_id, store_product_id and repurchase_product_id. Nothing
     * here links or checks these integer keys against each other. It is the first value written
     * and read in every parcel path, so every later field sits at a position counted from it.
     */
    private int product_id;
    /**
     * Held as a String while product_id is an int. It is parceled with writeString and readString,
     * so a null value goes out and comes back as null rather than as an empty string.
     */
    private String cloud_product_id;
    private double plus_price;
    private int cloud_status;
    /**
     * The stock times, production_time, exp_time and ele_price are longs parceled with writeLong
     * and readLong. created, updated and order_time are ints. A value moved between the two groups
     * needs an explicit conversion, and this class fixes no unit for any of them.
     */
    private long last_stocktaking_time;
    private long latest_stock_production_time;
    private long latest_stock_expire_time;
    private int latest_record_id;
    /**
     * Stored as a long, unlike supplier_id, which is an int. The two are set, read and parceled
     * separately, and nothing keeps them equal.
     */
    private long latest_supplier_id;
    private String latest_supplier_name;
    private int mall_status;
    private int shop_id;
    private int category_id;
    private String category_name;
    private String name;
    private String bar_code;
    private String specifications;
    private String brand_name;
    private String store_name;
    private int store_id;
    private int brand_id;
    private double in_price;
    private double out_price;
    /**
     * stocks, undelivered_quantity and notice_stocks are separate ints with no relation enforced
     * here. A negative count or a notice level above the stock is stored and parceled unchanged,
     * so comparisons are left to callers.
     */
    private int stocks;
    private int undelivered_quantity;
    private int notice_stocks;
    private String supplier;
    /**
     * Paired with the supplier name string above it only by convention; each has its own setter,
     * so updating one leaves the other as it was.
     */
    private int supplier_id;
    private double commissions;
    private double percentage;
    /**
     * Kept apart from order_mark just below; both are plain Strings written and read in adjacent
     * parcel slots, mark first.
     */
    private String mark;
    //app盘点有小红点，向服务器标记过红点，记录当前产品标记信息
    private String order_mark;
    private int created;
    private int updated;
    private int create_user_id;
    /**
     * The is_ prefixed ints in this class hold raw int codes, not booleans, and any int value is
     * accepted. Only isSelected and is_from_market are real booleans, and the parcel code stores
     * each of those as a single byte.
     */
    private int is_server;
    private int sort;
    private int is_del;
    private int p_category_id;
    private int is_use_point;
    private double point;
    private int is_open_commission;
    private int is_share_vip;
    private int is_common_goods;
    private int shelf_life;          // 保质期
    private int shelf_life_notice;
    private long production_time;    // 生产时间
    private long exp_time;    // 过期时间
    private int is_open_integral;
    private double product_integral;
    private double freight_price;
    private double sum_actual_price;
    /**
     * count and sell_number are both plain ints with no link to stocks or chosenNumber; nothing
     * here updates one when another changes.
     */
    private int count;
    private int sell_number;
    private int is_exist;//是否删除
    private String detail;//商品介绍
    /**
     * The field itself may stay null. getHead_image hides that from callers, but the parcel code
     * writes and reads the raw field, so a null head image survives a round trip as null.
     */
    private ProductBean.ImagesBean head_image;//商品主图
    /**
     * Both image lists are parceled as typed lists of ImagesBean. A null list is written so that
     * createTypedArrayList returns null for it, and it is not turned into an empty list.
     */
    private List<ProductBean.ImagesBean> logo_images;//产品展示图
    private List<ProductBean.ImagesBean> detail_images;//商品详情图集合

    private String video;
    private String video_image;


    /**
     * Passed to writeParcelable, so ShopsBean has to implement Parcelable. It is read back through
     * ShopsBean's class loader and may be null on both sides.
     */
    private ShopsBean opt_user;//销售员
    /**
     * Parceled with writeList rather than writeTypedList. Both readers assign a fresh ArrayList
     * before calling readList, so after unparceling this field is always a list object, never
     * null.
     */
    private List<Integer> pay_way_int;
    private String pay_way_name;
    private String sale_name;
    private String member_name;
    private int is_gift;//是否赠品
    private int gift_kind;//赠品种类
    private String gift_desc;//赠品描述
    private int member_id;//会员id
    /**
     * Kept next to pay_way_int, pay_way_name and pay_way_names with no code here keeping them
     * consistent; each is set and parceled on its own.
     */
    private int pay_way;
    private int order_time;
    private int is_refund;
    private int order_number;
    /**
     * An ordinary stored int. The parcel layout has no version tag of its own, so a reader and a
     * writer must agree on the exact field order in this class.
     */
    private int version;
    private int order_id;
    private int id;
    private int is_new_add;//是否新增产品采购 0不是 1是
    /**
     * Distinct from order_number and order_id; all three are separate ints that the parcel code
     * writes at different positions.
     */
    private int order_num;

    private int brand_product_id;
    private int brand_product_cid;
    private double price;          //原价
    private double vip_price;
    private double actual_price;   //实际价格
    private double lowest_price;   //最低价格
    private double free_freight_price;
    private int cart_num;          //购物车数量
    private double actual_price_sum;
    /**
     * An int flag kept apart from the boolean isSelected; setting one never changes the other.
     */
    private int is_choice;
    private String intro;
    private String phone;
    /**
     * Written with writeParcelable and read with BrandInfo's class loader, so BrandInfo has to
     * implement Parcelable; null is preserved.
     */
    private BrandInfo brand_info;
    /**
     * logos and p_list go through writeStringList and createStringArrayList. A null list comes
     * back as null, and a non-null list comes back as a new ArrayList of the same strings.
     */
    private List<String> logos;
    private List<String> p_list;

    /**
     * The structured list sits beside the single specifications String; the two are unrelated in
     * this class and are parceled in different places.
     */
    private List<SpecificationsBean> specifications_list;
    private String price_range;
    private int freight_price_type;                         //运费类型：0默认；1自定义
    private List<PurchaseFreightBean> custom_freight_price; //自定义运费
    private PurchaseFreightBean default_freight_price;      //默认运费

    //次卡 单次可叠加 折扣
    private int look_count;//使用次数
    private int refund_type;// 0退回全卡金额 1 退回商品实付金额 3 退回商品改价金额
    private int remnant_order_number;//次卡余量
    private int remnant_once_card_number;//销售次卡卡余量
    private double single_discount;// 单品折扣
    private int chosenNumber; //购买件数
    /**
     * Exposed as isSelected and setSelected rather than the usual get/set names. In a parcel it is
     * written as byte 1 or 0 and read back as true for any non-zero byte.
     */
    private boolean isSelected;//是否被选择
    private int chooseCount;//绑定卡的可用次数
    private double averageCost;// 成本均价

    //新拼团 存储团购信息
    private double groupPrice;

    private int qr_batch;//是否为扫码枪
    /**
     * Accessed through isIs_from_market and setIs_from_market. Like isSelected, it is encoded as
     * one byte in the parcel.
     */
    private boolean is_from_market;//是否来源于市场进货(搜索商品时采购状态为0或3以及搜索的商品为普通进货时为true)
    /**
     * Both getItemType and getLevel return this value, so one number selects the adapter view type
     * and the expandable level at once. A bean made with the no-argument constructor has 0 for
     * both until setTypeInOrder is called.
     */
    private int typeInOrder;//是否是新增商品  5  商品
    /**
     * Only stored and parceled; no method here applies it to actual_price or any other price.
     */
    private double deduction_price;//抵押物折扣价格

    /**
     * week and day are free-form Strings; nothing here parses them or derives them from
     * order_time.
     */
    private String week;
    private String day;
    //详情订单列表

    private double actual_price_header;//实付
    private double sale_price_header;//单品优惠总和
    private double refund_price_header;//退款
    private double refund_sale_price_header;//退款折扣
    private double price_header;//原价

    private String pay_way_names;//支付方式支持
    /**
     * Stored exactly as given. Only getSell_names swaps a null or empty value for a fallback
     * label. writeToParcel writes the raw field, so an empty value stays empty across a parcel and
     * the fallback appears again only at the getter.
     */
    private String sell_names;//销售员
    private double once_card_deduction;//抵扣
    private double total_refund_price;//退款
    private String once_card_name;//次卡
    private String refund_opt_user_name;//退款负责人
    private double refund_price;//退款
    private int use_card_number;//使用卡
    /**
     * Parallel to category_id and category_name; the cloud and local category fields are set and
     * parceled separately.
     */
    private int cloud_category_id;
    private String cloud_category_name;
    /**
     * A double with no unit fixed by this class; it is written and read with writeDouble and
     * readDouble.
     */
    private double weight;
    private int status;//   0: 待审核 1: 待发布 2:已下架 3:已发布
    private int today_recommend;
    /**
     * Parceled as a typed list through ProductLadderBean.CREATOR; null is kept as null.
     */
    private List<ProductLadderBean> product_ladder;

    private String store_logo;
    //订会员专用
    private MarketShopInfo market_shop;
    //重新购买
    private int repurchase_product_id;
//      半结算只有修改运单号以及备注,半结算详情入参,主键
    private int store_product_id;


    //    外卖上下架
    private int ele_status;

//    饿了么价格
    private long ele_price;

//    活动优惠名称
   private String activity_discount_name;
   /**
    * A single image String kept apart from head_image, logo_images and logos; no getter falls back
    * from one to another.
    */
   private String image;

    /*优惠活动相关字段*/
    private int activity_id;
    private int activity_kind;
    /**
     * Parceled as a typed list through CashActivityProductsBean.CREATOR.
     */
    private List<CashActivityProductsBean> activity_products;
    /**
     * Like pay_way_int, it is parceled with writeList. The readers allocate a new ArrayList before
     * filling it, so it is non-null after unparceling.
     */
    private List<Integer> activity_levels;
    private List<ActivityInfoBean> activity_infos;
    private String cash_product_type;
    private int combination_type;
    /**
     * Typed list read through FreeCombinationBean.CREATOR; the combination list below it uses
     * MarketingBean.ListBean.CREATOR in the next parcel slot.
     */
    private List<FreeCombinationBean> marketing_activity_group;
    private List<MarketingBean.ListBean> marketing_activity_combination;//组合
    private int num;//数量,暂时用于组合商品数量

//     使用商品专用
    private List<Integer> applicable_species;//适用品种
    /**
     * MemberPetEntity comes from a different package but is read through its own CREATOR, so it
     * has to be a Parcelable with that static field.
     */
    private List<MemberPetEntity> member_pets;
    /**
     * Declared as ArrayList rather than List, so setTags accepts only an ArrayList.
     * createTypedArrayList returns an ArrayList, so the readers can assign the result directly.
     */
    private ArrayList<ProductTagBean> tags;
    /**
     * The last field in the parcel layout. Appending a new field after it in writeToParcel,
     * readFromParcel and the Parcel constructor leaves every earlier position where it is.
     */
    private int refundable_number;

    public int getRefundable_number() {
        return refundable_number;
    }

    public void setRefundable_number(int refundable_number) {
        this.refundable_number = refundable_number;
    }

    /**
     * Returns the held list itself, so adding or removing pets through the result changes this
     * bean directly.
     */
    public List<MemberPetEntity> getMember_pets() {
        return member_pets;
    }

    public void setMember_pets(List<MemberPetEntity> member_pets) {
        this.member_pets = member_pets;
    }

    public List<Integer> getApplicable_species() {
        return applicable_species;
    }

    public void setApplicable_species(List<Integer> applicable_species) {
        this.applicable_species = applicable_species;
    }

    public String getCloud_product_id() {
        return cloud_product_id;
    }

    public void setCloud_product_id(String cloud_product_id) {
        this.cloud_product_id = cloud_product_id;
    }

    public void setLast_stocktaking_time(long last_stocktaking_time) {
        this.last_stocktaking_time = last_stocktaking_time;
    }

    public long getLatest_stock_production_time() {
        return latest_stock_production_time;
    }

    public void setLatest_stock_production_time(long latest_stock_production_time) {
        this.latest_stock_production_time = latest_stock_production_time;
    }

    public int getLatest_record_id() {
        return latest_record_id;
    }

    public void setLatest_record_id(int latest_record_id) {
        this.latest_record_id = latest_record_id;
    }

    public long getLatest_supplier_id() {
        return latest_supplier_id;
    }

    public void setLatest_supplier_id(long latest_supplier_id) {
        this.latest_supplier_id = latest_supplier_id;
    }

    public String getLatest_supplier_name() {
        return latest_supplier_name;
    }

    public void setLatest_supplier_name(String latest_supplier_name) {
        this.latest_supplier_name = latest_supplier_name;
    }

    public long getLatest_stock_expire_time() {
        return latest_stock_expire_time;
    }

    public long getLast_stocktaking_time() {
        return last_stocktaking_time;
    }

    public void setLatest_stock_expire_time(long latest_stock_expire_time) {
        this.latest_stock_expire_time = latest_stock_expire_time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    /**
     * Returns the stored reference; callers that edit the list edit this bean's activity products
     * too.
     */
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

    public List<ActivityInfoBean> getActivity_infos() {
        return activity_infos;
    }

    public void setActivity_infos(List<ActivityInfoBean> activity_infos) {
        this.activity_infos = activity_infos;
    }

    public String getCash_product_type() {
        return cash_product_type;
    }

    public void setCash_product_type(String cash_product_type) {
        this.cash_product_type = cash_product_type;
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

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public int getRemnant_order_number() {
        return remnant_order_number;
    }

    public void setRemnant_order_number(int remnant_order_number) {
        this.remnant_order_number = remnant_order_number;
    }

    public int getRemnant_once_card_number() {
        return remnant_once_card_number;
    }

    public void setRemnant_once_card_number(int remnant_once_card_number) {
        this.remnant_once_card_number = remnant_once_card_number;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public int getLook_count() {
        return look_count;
    }

    public void setLook_count(int look_count) {
        this.look_count = look_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getEle_status() {
        return ele_status;
    }

    public void setEle_status(int ele_status) {
        this.ele_status = ele_status;
    }

    public long getEle_price() {
        return ele_price;
    }

    public void setEle_price(long ele_price) {
        this.ele_price = ele_price;
    }

    public int getStore_product_id() {
        return store_product_id;
    }

    public void setStore_product_id(int store_product_id) {
        this.store_product_id = store_product_id;
    }

    public int getGift_kind() {
        return gift_kind;
    }

    public String getGift_desc() {
        return gift_desc;
    }

    public void setGift_desc(String gift_desc) {
        this.gift_desc = gift_desc;
    }

    public void setGift_kind(int gift_kind) {
        this.gift_kind = gift_kind;
    }

    public String getActivity_discount_name() {
        return activity_discount_name;
    }

    public void setActivity_discount_name(String activity_discount_name) {
        this.activity_discount_name = activity_discount_name;
    }

    public int getRepurchase_product_id() {
        return repurchase_product_id;
    }

    public void setRepurchase_product_id(int repurchase_product_id) {
        this.repurchase_product_id = repurchase_product_id;
    }

    /**
     * Gives the same value the adapter receives through getItemType and getLevel.
     */
    public int getTypeInOrder() {
        return typeInOrder;
    }

    public MarketShopInfo getMarket_shop() {
        return market_shop;
    }

    public void setMarket_shop(MarketShopInfo market_shop) {
        this.market_shop = market_shop;
    }

    /**
     * The accessor name keeps the field's is_ prefix, so it reads isIs_from_market; code that
     * finds properties by name must use this spelling.
     */
    public boolean isIs_from_market() {
        return is_from_market;
    }

    public void setIs_from_market(boolean is_from_market) {
        this.is_from_market = is_from_market;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public int getToday_recommend() {
        return today_recommend;
    }

    public void setToday_recommend(int today_recommend) {
        this.today_recommend = today_recommend;
    }

    public int getIs_open_commission() {
        return is_open_commission;
    }

    public void setIs_open_commission(int is_open_commission) {
        this.is_open_commission = is_open_commission;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ProductLadderBean> getProduct_ladder() {
        return product_ladder;
    }

    public void setProduct_ladder(List<ProductLadderBean> product_ladder) {
        this.product_ladder = product_ladder;
    }

    public int getCloud_category_id() {
        return cloud_category_id;
    }

    public void setCloud_category_id(int cloud_category_id) {
        this.cloud_category_id = cloud_category_id;
    }

    public String getCloud_category_name() {
        return cloud_category_name;
    }

    public void setCloud_category_name(String cloud_category_name) {
        this.cloud_category_name = cloud_category_name;
    }

    /**
     * Returns the concrete ArrayList held by the bean, not a copy.
     */
    public ArrayList<ProductTagBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ProductTagBean> tags) {
        this.tags = tags;
    }

    public String getOnce_card_name() {
        return once_card_name;
    }

    public void setOnce_card_name(String once_card_name) {
        this.once_card_name = once_card_name;
    }

    public int getUse_card_number() {
        return use_card_number;
    }

    public void setUse_card_number(int use_card_number) {
        this.use_card_number = use_card_number;
    }

    public double getOnce_card_deduction() {
        return once_card_deduction;
    }

    public void setOnce_card_deduction(double once_card_deduction) {
        this.once_card_deduction = once_card_deduction;
    }

    public double getTotal_refund_price() {
        return total_refund_price;
    }

    public void setTotal_refund_price(double total_refund_price) {
        this.total_refund_price = total_refund_price;
    }

    public double getDeduction_price() {
        return deduction_price;
    }

    public void setDeduction_price(double deduction_price) {
        this.deduction_price = deduction_price;
    }

    public int getFreight_price_type() {
        return freight_price_type;
    }

    public void setFreight_price_type(int freight_price_type) {
        this.freight_price_type = freight_price_type;
    }

    public List<PurchaseFreightBean> getCustom_freight_price() {
        return custom_freight_price;
    }

    public void setCustom_freight_price(List<PurchaseFreightBean> custom_freight_price) {
        this.custom_freight_price = custom_freight_price;
    }

    public PurchaseFreightBean getDefault_freight_price() {
        return default_freight_price;
    }

    public void setDefault_freight_price(PurchaseFreightBean default_freight_price) {
        this.default_freight_price = default_freight_price;
    }

    public List<SpecificationsBean> getSpecifications_list() {
        return specifications_list;
    }

    public void setSpecifications_list(List<SpecificationsBean> specifications_list) {
        this.specifications_list = specifications_list;
    }

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public int getQr_batch() {
        return qr_batch;
    }

    public void setQr_batch(int qr_batch) {
        this.qr_batch = qr_batch;
    }

    public String getPay_way_names() {
        return pay_way_names;
    }

    public void setPay_way_names(String pay_way_names) {
        this.pay_way_names = pay_way_names;
    }

    public String getRefund_opt_user_name() {
        return refund_opt_user_name;
    }

    public void setRefund_opt_user_name(String refund_opt_user_name) {
        this.refund_opt_user_name = refund_opt_user_name;
    }

    public double getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(double refund_price) {
        this.refund_price = refund_price;
    }

    /**
     * Returns a fallback label when the stored name is null or zero-length. For example, null and
     * an empty string both give the label, while a single space is not empty to TextUtils.isEmpty
     * and is returned unchanged. The field itself is never changed by this getter.
     */
    public String getSell_names() {
        if (TextUtils.isEmpty(sell_names)){return "店长";}
        return sell_names;
    }

    public void setSell_names(String sell_names) {
        this.sell_names = sell_names;
    }

    public double getSale_price_header() {
        return sale_price_header;
    }

    public void setSale_price_header(double sale_price_header) {
        this.sale_price_header = sale_price_header;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVip_price() {
        return vip_price;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(double lowest_price) {
        this.lowest_price = lowest_price;
    }

    public double getFree_freight_price() {
        return free_freight_price;
    }

    public void setFree_freight_price(double free_freight_price) {
        this.free_freight_price = free_freight_price;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public double getActual_price_sum() {
        return actual_price_sum;
    }

    public void setActual_price_sum(double actual_price_sum) {
        this.actual_price_sum = actual_price_sum;
    }

    public int getIs_choice() {
        return is_choice;
    }

    public void setIs_choice(int is_choice) {
        this.is_choice = is_choice;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getBrand_product_id() {
        return brand_product_id;
    }

    public void setBrand_product_id(int brand_product_id) {
        this.brand_product_id = brand_product_id;
    }

    public int getBrand_product_cid() {
        return brand_product_cid;
    }

    public void setBrand_product_cid(int brand_product_cid) {
        this.brand_product_cid = brand_product_cid;
    }

    public BrandInfo getBrand_info() {
        return brand_info;
    }

    public void setBrand_info(BrandInfo brand_info) {
        this.brand_info = brand_info;
    }

    public List<String> getLogos() {
        return logos;
    }

    public void setLogos(List<String> logos) {
        this.logos = logos;
    }

    public List<String> getP_list() {
        return p_list;
    }

    public void setP_list(List<String> p_list) {
        this.p_list = p_list;
    }

    public int getIs_new_add() {
        return is_new_add;
    }

    public void setIs_new_add(int is_new_add) {
        this.is_new_add = is_new_add;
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

    public int getMall_status() {
        return mall_status;
    }

    public void setMall_status(int mall_status) {
        this.mall_status = mall_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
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

    public int getUndelivered_quantity() {
        return undelivered_quantity;
    }

    public void setUndelivered_quantity(int undelivered_quantity) {
        this.undelivered_quantity = undelivered_quantity;
    }

    public int getNotice_stocks() {
        return notice_stocks;
    }

    public void setNotice_stocks(int notice_stocks) {
        this.notice_stocks = notice_stocks;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public int getOrder_time() {
        return order_time;
    }

    public void setOrder_time(int order_time) {
        this.order_time = order_time;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public double getActual_price() {
        return actual_price;
    }

    public void setActual_price(double actual_price) {
        this.actual_price = actual_price;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public double getCommissions() {
        return commissions;
    }

    public void setCommissions(double commissions) {
        this.commissions = commissions;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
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

    public double getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(double freight_price) {
        this.freight_price = freight_price;
    }

    public double getSum_actual_price() {
        return sum_actual_price;
    }

    public void setSum_actual_price(double sum_actual_price) {
        this.sum_actual_price = sum_actual_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSell_number() {
        return sell_number;
    }

    public void setSell_number(int sell_number) {
        this.sell_number = sell_number;
    }

    public int getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }

    public double getSingle_discount() {
        return single_discount;
    }

    public void setSingle_discount(double single_discount) {
        this.single_discount = single_discount;
    }

    public int getChosenNumber() {
        return chosenNumber;
    }

    public void setChosenNumber(int chosenNumber) {
        this.chosenNumber = chosenNumber;
    }

    /**
     * Boolean accessor named without the get prefix, pairing with setSelected below.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Assigns through the field name isSelected; the parameter is called selected, so no this
     * qualifier is needed.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    public void setChooseCount(int chooseCount) {
        this.chooseCount = chooseCount;
    }

    public double getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(double averageCost) {
        this.averageCost = averageCost;
    }

    /**
     * Returns the list reference; after unparceling this is the ArrayList created by the reader,
     * never null.
     */
    public List<Integer> getPay_way_int() {
        return pay_way_int;
    }

    public void setPay_way_int(List<Integer> pay_way_int) {
        this.pay_way_int = pay_way_int;
    }

    public String getPay_way_name() {
        return pay_way_name;
    }

    public void setPay_way_name(String pay_way_name) {
        this.pay_way_name = pay_way_name;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getActual_price_header() {
        return actual_price_header;
    }

    public void setActual_price_header(double actual_price_header) {
        this.actual_price_header = actual_price_header;
    }

    public double getRefund_price_header() {
        return refund_price_header;
    }

    public void setRefund_price_header(double refund_price_header) {
        this.refund_price_header = refund_price_header;
    }

    public double getRefund_sale_price_header() {
        return refund_sale_price_header;
    }

    public void setRefund_sale_price_header(double refund_sale_price_header) {
        this.refund_sale_price_header = refund_sale_price_header;
    }

    public double getPrice_header() {
        return price_header;
    }

    public void setPrice_header(double price_header) {
        this.price_header = price_header;
    }

    /**
     * Never returns null. When head_image is null, each call builds a new, empty ImagesBean that
     * is not stored. Setters used on that result, such as setImage_url, are lost, and two calls
     * return two different objects. Call setHead_image to keep an image. The placeholder has
     * image_url null and every int 0.
     */
    public ImagesBean getHead_image() {
        return head_image == null ? new ImagesBean() : head_image;
    }

    public void setHead_image(ImagesBean head_image) {
        this.head_image = head_image;
    }

    public List<ImagesBean> getLogo_images() {
        return logo_images;
    }

    public void setLogo_images(List<ImagesBean> logo_images) {
        this.logo_images = logo_images;
    }

    public List<ImagesBean> getDetail_images() {
        return detail_images;
    }

    public void setDetail_images(List<ImagesBean> detail_images) {
        this.detail_images = detail_images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public ShopsBean getOpt_user() {
        return opt_user;
    }

    public void setOpt_user(ShopsBean opt_user) {
        this.opt_user = opt_user;
    }

    /**
     * Changes the view type and the level together, because getItemType and getLevel both read
     * this one field.
     */
    public void setTypeInOrder(int typeInOrder) {
        this.typeInOrder = typeInOrder;
    }

    /**
     * Supplies the label a picker shows for this entry. A null or zero-length name gives a fixed
     * dash label, and any other name, including one made only of spaces, is shown as it is.
     */
    @Override
    public String getPickerViewText() {
        return !TextUtils.isEmpty(name) ? name : "——";
    }

    /**
     * Image record attached to a product. It is parceled on its own, so ProductBean can embed it
     * with writeParcelable for head_image and with writeTypedList for the two image lists. Its six
     * fields go out and come back in one fixed order.
     */
    public static class ImagesBean implements Parcelable {
        private int image_id;
        private int shop_id;
        private int product_id;
        private String image_url;
        private int is_default;
        private int created;

        /**
         * Leaves every int at 0 and image_url null; getHead_image uses this form for its
         * placeholder.
         */
        public ImagesBean() {
        }

        /**
         * Sets only the URL; image_id, shop_id, product_id, is_default and created all stay 0.
         */
        public ImagesBean(String image_url) {
            this.image_url = image_url;
        }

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
         * Returns 0 because none of the six fields is a file descriptor or any other special
         * object that needs flagging.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is image_id, shop_id, product_id, image_url, is_default, created. The
         * Parcel constructor reads the same sequence, so a change to one must be made to the
         * other.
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
         * Protected, so outside this class it is reached through CREATOR. It assumes the parcel is
         * positioned at the start of an ImagesBean record.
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
         * The static field Parcel looks up by name. ProductBean passes it to createTypedArrayList
         * for the two image lists, and readParcelable finds it through ImagesBean's class loader
         * for head_image.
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
     * Returns 0; nothing written by writeToParcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole record in one fixed order that readFromParcel and the Parcel constructor
     * both repeat. A write added, removed, moved or changed in type here without the same change
     * in both readers shifts every later value. For example, dropping one writeInt would make the
     * next readString consume the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start of the layout; every value below is read back at the matching position.
        dest.writeInt(this.product_id);
        dest.writeString(this.cloud_product_id);
        dest.writeDouble(this.plus_price);
        dest.writeInt(this.cloud_status);
        // Longs must be read with readLong; reading one of these slots with readInt would misalign
        // every later field.
        dest.writeLong(this.last_stocktaking_time);
        dest.writeLong(this.latest_stock_production_time);
        dest.writeLong(this.latest_stock_expire_time);
        dest.writeInt(this.latest_record_id);
        dest.writeLong(this.latest_supplier_id);
        dest.writeString(this.latest_supplier_name);
        dest.writeInt(this.mall_status);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.name);
        dest.writeString(this.bar_code);
        dest.writeString(this.specifications);
        dest.writeString(this.brand_name);
        dest.writeString(this.store_name);
        dest.writeInt(this.store_id);
        dest.writeInt(this.brand_id);
        dest.writeDouble(this.in_price);
        dest.writeDouble(this.out_price);
        dest.writeInt(this.stocks);
        dest.writeInt(this.undelivered_quantity);
        dest.writeInt(this.notice_stocks);
        dest.writeString(this.supplier);
        dest.writeInt(this.supplier_id);
        dest.writeDouble(this.commissions);
        dest.writeDouble(this.percentage);
        dest.writeString(this.mark);
        dest.writeString(this.order_mark);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        dest.writeInt(this.create_user_id);
        dest.writeInt(this.is_server);
        dest.writeInt(this.sort);
        dest.writeInt(this.is_del);
        dest.writeInt(this.p_category_id);
        dest.writeInt(this.is_use_point);
        dest.writeDouble(this.point);
        dest.writeInt(this.is_open_commission);
        dest.writeInt(this.is_share_vip);
        dest.writeInt(this.is_common_goods);
        dest.writeInt(this.shelf_life);
        dest.writeInt(this.shelf_life_notice);
        dest.writeLong(this.production_time);
        dest.writeLong(this.exp_time);
        dest.writeInt(this.is_open_integral);
        dest.writeDouble(this.product_integral);
        dest.writeDouble(this.freight_price);
        dest.writeDouble(this.sum_actual_price);
        dest.writeInt(this.count);
        dest.writeInt(this.sell_number);
        dest.writeInt(this.is_exist);
        dest.writeString(this.detail);
        // writeParcelable records the object's class before its data, so a null head_image is
        // allowed and reads back as null. It writes the field, not getHead_image, so the empty
        // placeholder never enters the parcel.
        dest.writeParcelable(this.head_image, flags);
        // writeTypedList writes a count and then each element's own data without class names; the
        // readers must use the matching CREATOR, here ImagesBean.CREATOR for both image lists.
        dest.writeTypedList(this.logo_images);
        dest.writeTypedList(this.detail_images);
        dest.writeString(this.video);
        dest.writeString(this.video_image);
        // Same nullable writeParcelable scheme as head_image; the reader supplies ShopsBean's
        // class loader.
        dest.writeParcelable(this.opt_user, flags);
        // writeList tags each element with its type, unlike the typed lists; the readers fill a
        // new list using Integer's class loader.
        dest.writeList(this.pay_way_int);
        dest.writeString(this.pay_way_name);
        dest.writeString(this.sale_name);
        dest.writeString(this.member_name);
        dest.writeInt(this.is_gift);
        dest.writeInt(this.gift_kind);
        dest.writeString(this.gift_desc);
        dest.writeInt(this.member_id);
        dest.writeInt(this.pay_way);
        dest.writeInt(this.order_time);
        dest.writeInt(this.is_refund);
        dest.writeInt(this.order_number);
        dest.writeInt(this.version);
        dest.writeInt(this.order_id);
        dest.writeInt(this.id);
        dest.writeInt(this.is_new_add);
        dest.writeInt(this.order_num);
        dest.writeInt(this.brand_product_id);
        dest.writeInt(this.brand_product_cid);
        dest.writeDouble(this.price);
        dest.writeDouble(this.vip_price);
        dest.writeDouble(this.actual_price);
        dest.writeDouble(this.lowest_price);
        dest.writeDouble(this.free_freight_price);
        dest.writeInt(this.cart_num);
        dest.writeDouble(this.actual_price_sum);
        dest.writeInt(this.is_choice);
        dest.writeString(this.intro);
        dest.writeString(this.phone);
        dest.writeParcelable(this.brand_info, flags);
        // String lists use the dedicated string-list calls, matched by createStringArrayList in
        // both readers.
        dest.writeStringList(this.logos);
        dest.writeStringList(this.p_list);
        // From here on, typed lists and nested Parcelables are interleaved with plain values; each
        // must keep its exact slot.
        dest.writeTypedList(this.specifications_list);
        dest.writeString(this.price_range);
        dest.writeInt(this.freight_price_type);
        dest.writeTypedList(this.custom_freight_price);
        dest.writeParcelable(this.default_freight_price, flags);
        dest.writeInt(this.look_count);
        dest.writeInt(this.refund_type);
        dest.writeInt(this.remnant_order_number);
        dest.writeInt(this.remnant_once_card_number);
        dest.writeDouble(this.single_discount);
        dest.writeInt(this.chosenNumber);
        // The boolean is stored as one byte, 1 or 0, because the readers take any non-zero byte as
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chooseCount);
        dest.writeDouble(this.averageCost);
        dest.writeDouble(this.groupPrice);
        dest.writeInt(this.qr_batch);
        // Same single-byte encoding for the second boolean field.
        dest.writeByte(this.is_from_market ? (byte) 1 : (byte) 0);
        // typeInOrder travels with the bean, so a rebuilt bean keeps its view type and level.
        dest.writeInt(this.typeInOrder);
        dest.writeDouble(this.deduction_price);
        dest.writeString(this.week);
        dest.writeString(this.day);
        dest.writeDouble(this.actual_price_header);
        dest.writeDouble(this.sale_price_header);
        dest.writeDouble(this.refund_price_header);
        dest.writeDouble(this.refund_sale_price_header);
        dest.writeDouble(this.price_header);
        dest.writeString(this.pay_way_names);
        dest.writeString(this.sell_names);
        dest.writeDouble(this.once_card_deduction);
        dest.writeDouble(this.total_refund_price);
        dest.writeString(this.once_card_name);
        dest.writeString(this.refund_opt_user_name);
        dest.writeDouble(this.refund_price);
        dest.writeInt(this.use_card_number);
        dest.writeInt(this.cloud_category_id);
        dest.writeString(this.cloud_category_name);
        dest.writeDouble(this.weight);
        dest.writeInt(this.status);
        dest.writeInt(this.today_recommend);
        dest.writeTypedList(this.product_ladder);
        dest.writeString(this.store_logo);
        // Nullable nested Parcelable, read back with MarketShopInfo's class loader.
        dest.writeParcelable(this.market_shop, flags);
        dest.writeInt(this.repurchase_product_id);
        dest.writeInt(this.store_product_id);
        dest.writeInt(this.ele_status);
        dest.writeLong(this.ele_price);
        dest.writeString(this.activity_discount_name);
        dest.writeString(this.image);
        dest.writeInt(this.activity_id);
        dest.writeInt(this.activity_kind);
        dest.writeTypedList(this.activity_products);
        // Second writeList field; readers create the list before reading into it.
        dest.writeList(this.activity_levels);
        dest.writeTypedList(this.activity_infos);
        dest.writeString(this.cash_product_type);
        dest.writeInt(this.combination_type);
        dest.writeTypedList(this.marketing_activity_group);
        // Requires MarketingBean.ListBean to be a Parcelable with a CREATOR, which the readers use
        // for this slot.
        dest.writeTypedList(this.marketing_activity_combination);
        dest.writeInt(this.num);
        // Third writeList field, read with Integer's class loader into a new list.
        dest.writeList(this.applicable_species);
        dest.writeTypedList(this.member_pets);
        dest.writeTypedList(this.tags);
        // Final slot; both readers end with the matching readInt.
        dest.writeInt(this.refundable_number);
    }

    /**
     * Overwrites this instance's fields from a parcel in the same order as the Parcel constructor,
     * so an existing bean can be refilled rather than replaced. CREATOR does not call it. The
     * parcel must be positioned at the start of a record written by writeToParcel. State held by
     * the superclass is left as it was.
     */
    public void readFromParcel(Parcel source) {
        // Each read below mirrors the write at the same position in writeToParcel; the two methods
        // must stay in step.
        this.product_id = source.readInt();
        this.cloud_product_id = source.readString();
        this.plus_price = source.readDouble();
        this.cloud_status = source.readInt();
        this.last_stocktaking_time = source.readLong();
        this.latest_stock_production_time = source.readLong();
        this.latest_stock_expire_time = source.readLong();
        this.latest_record_id = source.readInt();
        this.latest_supplier_id = source.readLong();
        this.latest_supplier_name = source.readString();
        this.mall_status = source.readInt();
        this.shop_id = source.readInt();
        this.category_id = source.readInt();
        this.category_name = source.readString();
        this.name = source.readString();
        this.bar_code = source.readString();
        this.specifications = source.readString();
        this.brand_name = source.readString();
        this.store_name = source.readString();
        this.store_id = source.readInt();
        this.brand_id = source.readInt();
        this.in_price = source.readDouble();
        this.out_price = source.readDouble();
        this.stocks = source.readInt();
        this.undelivered_quantity = source.readInt();
        this.notice_stocks = source.readInt();
        this.supplier = source.readString();
        this.supplier_id = source.readInt();
        this.commissions = source.readDouble();
        this.percentage = source.readDouble();
        this.mark = source.readString();
        this.order_mark = source.readString();
        this.created = source.readInt();
        this.updated = source.readInt();
        this.create_user_id = source.readInt();
        this.is_server = source.readInt();
        this.sort = source.readInt();
        this.is_del = source.readInt();
        this.p_category_id = source.readInt();
        this.is_use_point = source.readInt();
        this.point = source.readDouble();
        this.is_open_commission = source.readInt();
        this.is_share_vip = source.readInt();
        this.is_common_goods = source.readInt();
        this.shelf_life = source.readInt();
        this.shelf_life_notice = source.readInt();
        this.production_time = source.readLong();
        this.exp_time = source.readLong();
        this.is_open_integral = source.readInt();
        this.product_integral = source.readDouble();
        this.freight_price = source.readDouble();
        this.sum_actual_price = source.readDouble();
        this.count = source.readInt();
        this.sell_number = source.readInt();
        this.is_exist = source.readInt();
        this.detail = source.readString();
        // Returns null when a null head_image was written; the placeholder from getHead_image is
        // not involved here.
        this.head_image = source.readParcelable(ImagesBean.class.getClassLoader());
        // createTypedArrayList builds a new list from the written count, or returns null if a null
        // list was written, so the old list is replaced rather than reused.
        this.logo_images = source.createTypedArrayList(ImagesBean.CREATOR);
        this.detail_images = source.createTypedArrayList(ImagesBean.CREATOR);
        this.video = source.readString();
        this.video_image = source.readString();
        this.opt_user = source.readParcelable(ShopsBean.class.getClassLoader());
        // A new list is created first because readList appends into the list it is given. Reusing
        // the old pay_way_int would keep its previous entries ahead of the parceled ones.
        this.pay_way_int = new ArrayList<Integer>();
        source.readList(this.pay_way_int, Integer.class.getClassLoader());
        this.pay_way_name = source.readString();
        this.sale_name = source.readString();
        this.member_name = source.readString();
        this.is_gift = source.readInt();
        this.gift_kind = source.readInt();
        this.gift_desc = source.readString();
        this.member_id = source.readInt();
        this.pay_way = source.readInt();
        this.order_time = source.readInt();
        this.is_refund = source.readInt();
        this.order_number = source.readInt();
        this.version = source.readInt();
        this.order_id = source.readInt();
        this.id = source.readInt();
        this.is_new_add = source.readInt();
        this.order_num = source.readInt();
        this.brand_product_id = source.readInt();
        this.brand_product_cid = source.readInt();
        this.price = source.readDouble();
        this.vip_price = source.readDouble();
        this.actual_price = source.readDouble();
        this.lowest_price = source.readDouble();
        this.free_freight_price = source.readDouble();
        this.cart_num = source.readInt();
        this.actual_price_sum = source.readDouble();
        this.is_choice = source.readInt();
        this.intro = source.readString();
        this.phone = source.readString();
        this.brand_info = source.readParcelable(BrandInfo.class.getClassLoader());
        this.logos = source.createStringArrayList();
        this.p_list = source.createStringArrayList();
        this.specifications_list = source.createTypedArrayList(SpecificationsBean.CREATOR);
        this.price_range = source.readString();
        this.freight_price_type = source.readInt();
        this.custom_freight_price = source.createTypedArrayList(PurchaseFreightBean.CREATOR);
        this.default_freight_price = source.readParcelable(PurchaseFreightBean.class.getClassLoader());
        this.look_count = source.readInt();
        this.refund_type = source.readInt();
        this.remnant_order_number = source.readInt();
        this.remnant_once_card_number = source.readInt();
        this.single_discount = source.readDouble();
        this.chosenNumber = source.readInt();
        // Any non-zero byte becomes true, matching the 1 or 0 written for isSelected.
        this.isSelected = source.readByte() != 0;
        this.chooseCount = source.readInt();
        this.averageCost = source.readDouble();
        this.groupPrice = source.readDouble();
        this.qr_batch = source.readInt();
        // Same byte-to-boolean rule for is_from_market.
        this.is_from_market = source.readByte() != 0;
        // Restores the value that getItemType and getLevel return.
        this.typeInOrder = source.readInt();
        this.deduction_price = source.readDouble();
        this.week = source.readString();
        this.day = source.readString();
        this.actual_price_header = source.readDouble();
        this.sale_price_header = source.readDouble();
        this.refund_price_header = source.readDouble();
        this.refund_sale_price_header = source.readDouble();
        this.price_header = source.readDouble();
        this.pay_way_names = source.readString();
        this.sell_names = source.readString();
        this.once_card_deduction = source.readDouble();
        this.total_refund_price = source.readDouble();
        this.once_card_name = source.readString();
        this.refund_opt_user_name = source.readString();
        this.refund_price = source.readDouble();
        this.use_card_number = source.readInt();
        this.cloud_category_id = source.readInt();
        this.cloud_category_name = source.readString();
        this.weight = source.readDouble();
        this.status = source.readInt();
        this.today_recommend = source.readInt();
        this.product_ladder = source.createTypedArrayList(ProductLadderBean.CREATOR);
        this.store_logo = source.readString();
        this.market_shop = source.readParcelable(MarketShopInfo.class.getClassLoader());
        this.repurchase_product_id = source.readInt();
        this.store_product_id = source.readInt();
        this.ele_status = source.readInt();
        this.ele_price = source.readLong();
        this.activity_discount_name = source.readString();
        this.image = source.readString();
        activity_id = source.readInt();
        this.activity_kind = source.readInt();
        this.activity_products = source.createTypedArrayList(CashActivityProductsBean.CREATOR);
        // A fresh list again, so refilling does not add to the activity levels already held.
        this.activity_levels = new ArrayList<Integer>();
        source.readList(this.activity_levels, Integer.class.getClassLoader());
        this.activity_infos = source.createTypedArrayList(ActivityInfoBean.CREATOR);
        this.cash_product_type = source.readString();
        this.combination_type = source.readInt();
        this.marketing_activity_group = source.createTypedArrayList(FreeCombinationBean.CREATOR);
        this.marketing_activity_combination = source.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        this.num = source.readInt();
        // Fresh list for the same reason as pay_way_int.
        this.applicable_species = new ArrayList<Integer>();
        source.readList(this.applicable_species, Integer.class.getClassLoader());
        this.member_pets = source.createTypedArrayList(MemberPetEntity.CREATOR);
        this.tags = source.createTypedArrayList(ProductTagBean.CREATOR);
        // Last read; after it, the parcel position sits just past this record.
        this.refundable_number = source.readInt();
    }

    /**
     * Leaves every field at its Java default: numbers 0, booleans false and references null.
     * typeInOrder is therefore 0, and getHead_image returns a placeholder until an image is set.
     */
    public ProductBean() {
    }

    /**
     * Used by CREATOR to build a new bean from a parcel. Its body repeats readFromParcel step for
     * step. Because the two are separate copies, any change to the layout must be made in both of
     * them and in writeToParcel.
     */
    protected ProductBean(Parcel in) {
        this.product_id = in.readInt();
        this.cloud_product_id = in.readString();
        this.plus_price = in.readDouble();
        this.cloud_status = in.readInt();
        this.last_stocktaking_time = in.readLong();
        this.latest_stock_production_time = in.readLong();
        this.latest_stock_expire_time = in.readLong();
        this.latest_record_id = in.readInt();
        this.latest_supplier_id = in.readLong();
        this.latest_supplier_name = in.readString();
        this.mall_status = in.readInt();
        this.shop_id = in.readInt();
        this.category_id = in.readInt();
        this.category_name = in.readString();
        this.name = in.readString();
        this.bar_code = in.readString();
        this.specifications = in.readString();
        this.brand_name = in.readString();
        this.store_name = in.readString();
        this.store_id = in.readInt();
        this.brand_id = in.readInt();
        this.in_price = in.readDouble();
        this.out_price = in.readDouble();
        this.stocks = in.readInt();
        this.undelivered_quantity = in.readInt();
        this.notice_stocks = in.readInt();
        this.supplier = in.readString();
        this.supplier_id = in.readInt();
        this.commissions = in.readDouble();
        this.percentage = in.readDouble();
        this.mark = in.readString();
        this.order_mark = in.readString();
        this.created = in.readInt();
        this.updated = in.readInt();
        this.create_user_id = in.readInt();
        this.is_server = in.readInt();
        this.sort = in.readInt();
        this.is_del = in.readInt();
        this.p_category_id = in.readInt();
        this.is_use_point = in.readInt();
        this.point = in.readDouble();
        this.is_open_commission = in.readInt();
        this.is_share_vip = in.readInt();
        this.is_common_goods = in.readInt();
        this.shelf_life = in.readInt();
        this.shelf_life_notice = in.readInt();
        this.production_time = in.readLong();
        this.exp_time = in.readLong();
        this.is_open_integral = in.readInt();
        this.product_integral = in.readDouble();
        this.freight_price = in.readDouble();
        this.sum_actual_price = in.readDouble();
        this.count = in.readInt();
        this.sell_number = in.readInt();
        this.is_exist = in.readInt();
        this.detail = in.readString();
        // Null-aware read of the nested image, using ImagesBean's class loader to find its
        // CREATOR.
        this.head_image = in.readParcelable(ImagesBean.class.getClassLoader());
        this.logo_images = in.createTypedArrayList(ImagesBean.CREATOR);
        this.detail_images = in.createTypedArrayList(ImagesBean.CREATOR);
        this.video = in.readString();
        this.video_image = in.readString();
        this.opt_user = in.readParcelable(ShopsBean.class.getClassLoader());
        // The list exists before readList runs, so this field is never null on a freshly
        // unparceled bean.
        this.pay_way_int = new ArrayList<Integer>();
        in.readList(this.pay_way_int, Integer.class.getClassLoader());
        this.pay_way_name = in.readString();
        this.sale_name = in.readString();
        this.member_name = in.readString();
        this.is_gift = in.readInt();
        this.gift_kind = in.readInt();
        this.gift_desc = in.readString();
        this.member_id = in.readInt();
        this.pay_way = in.readInt();
        this.order_time = in.readInt();
        this.is_refund = in.readInt();
        this.order_number = in.readInt();
        this.version = in.readInt();
        this.order_id = in.readInt();
        this.id = in.readInt();
        this.is_new_add = in.readInt();
        this.order_num = in.readInt();
        this.brand_product_id = in.readInt();
        this.brand_product_cid = in.readInt();
        this.price = in.readDouble();
        this.vip_price = in.readDouble();
        this.actual_price = in.readDouble();
        this.lowest_price = in.readDouble();
        this.free_freight_price = in.readDouble();
        this.cart_num = in.readInt();
        this.actual_price_sum = in.readDouble();
        this.is_choice = in.readInt();
        this.intro = in.readString();
        this.phone = in.readString();
        this.brand_info = in.readParcelable(BrandInfo.class.getClassLoader());
        this.logos = in.createStringArrayList();
        this.p_list = in.createStringArrayList();

        // Typed list read through SpecificationsBean.CREATOR; the blank line above has no effect
        // on the order.
        this.specifications_list = in.createTypedArrayList(SpecificationsBean.CREATOR);
        this.price_range = in.readString();
        this.freight_price_type = in.readInt();
        this.custom_freight_price = in.createTypedArrayList(PurchaseFreightBean.CREATOR);
        this.default_freight_price = in.readParcelable(PurchaseFreightBean.class.getClassLoader());
        this.look_count = in.readInt();
        this.refund_type = in.readInt();
        this.remnant_order_number = in.readInt();
        this.remnant_once_card_number = in.readInt();
        this.single_discount = in.readDouble();
        this.chosenNumber = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.chooseCount = in.readInt();
        this.averageCost = in.readDouble();
        this.groupPrice = in.readDouble();
        this.qr_batch = in.readInt();
        this.is_from_market = in.readByte() != 0;
        // After this read, the bean reports the same item type and level it had when written.
        this.typeInOrder = in.readInt();
        this.deduction_price = in.readDouble();
        this.week = in.readString();
        this.day = in.readString();
        this.actual_price_header = in.readDouble();
        this.sale_price_header = in.readDouble();
        this.refund_price_header = in.readDouble();
        this.refund_sale_price_header = in.readDouble();
        this.price_header = in.readDouble();
        this.pay_way_names = in.readString();
        this.sell_names = in.readString();
        this.once_card_deduction = in.readDouble();
        this.total_refund_price = in.readDouble();
        this.once_card_name = in.readString();
        this.refund_opt_user_name = in.readString();
        this.refund_price = in.readDouble();
        this.use_card_number = in.readInt();
        this.cloud_category_id = in.readInt();
        this.cloud_category_name = in.readString();
        this.weight = in.readDouble();
        this.status = in.readInt();
        this.today_recommend = in.readInt();
        this.product_ladder = in.createTypedArrayList(ProductLadderBean.CREATOR);
        this.store_logo = in.readString();
        this.market_shop = in.readParcelable(MarketShopInfo.class.getClassLoader());
        this.repurchase_product_id = in.readInt();
        this.store_product_id = in.readInt();
        this.ele_status = in.readInt();
        this.ele_price = in.readLong();
        this.activity_discount_name = in.readString();
        this.image = in.readString();
        activity_id = in.readInt();
        this.activity_kind = in.readInt();
        this.activity_products = in.createTypedArrayList(CashActivityProductsBean.CREATOR);
        // Created before filling, as with pay_way_int, so it is non-null afterwards.
        this.activity_levels = new ArrayList<Integer>();
        in.readList(this.activity_levels, Integer.class.getClassLoader());
        this.activity_infos = in.createTypedArrayList(ActivityInfoBean.CREATOR);
        this.cash_product_type = in.readString();
        this.combination_type = in.readInt();
        this.marketing_activity_group = in.createTypedArrayList(FreeCombinationBean.CREATOR);
        this.marketing_activity_combination = in.createTypedArrayList(MarketingBean.ListBean.CREATOR);
        this.num = in.readInt();
        // Created before filling, as with pay_way_int.
        this.applicable_species = new ArrayList<Integer>();
        in.readList(this.applicable_species, Integer.class.getClassLoader());
        this.member_pets = in.createTypedArrayList(MemberPetEntity.CREATOR);
        this.tags = in.createTypedArrayList(ProductTagBean.CREATOR);
        // Matches the final writeInt of writeToParcel.
        this.refundable_number = in.readInt();
    }

    /**
     * The static entry point Parcel uses to rebuild ProductBean, including elements of typed lists
     * and beans passed through Intents or Bundles; it always goes through the Parcel constructor,
     * not readFromParcel.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    /**
     * The multi-item adapter uses this as the row's view type. It is simply typeInOrder, so a bean
     * never given a type reports 0.
     */
    @Override
    public int getItemType() {
        return this.typeInOrder;
    }

    /**
     * Replaces the inherited level with the same typeInOrder, so view type and nesting level
     * cannot differ. For example, typeInOrder 5 gives item type 5 and level 5.
     */
    @Override
    public int getLevel() {
        return this.typeInOrder;
    }
}
