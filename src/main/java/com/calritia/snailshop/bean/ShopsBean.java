/*
 * Holds one record linking a user to a shop and store, with commission rates, attendance figures,
 * task and permission lists, and nested shop, user and store-shop details, and carries it between
 * Android components as a Parcel. Every class here implements Parcelable the same way.
 * writeToParcel writes the fields one by one in a fixed order, and a protected constructor taking
 * a Parcel reads them back in exactly that order; each class's static CREATOR reaches that
 * constructor. Nested beans travel through writeParcelable and readParcelable, so at that point in
 * the stream the outer writer hands off to the inner class's own writer and reader. The outer
 * class also gives a display label and an id to a picker view and a multiple-choice popup.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.snailshop.customview.popupwindow.MultipleChoosePopup;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.HighVersionBean;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The three interfaces share one label: getPickerViewText serves the picker, and itemName and
 * primaryId serve MultipleChoosePopup. Fields map one-to-one onto the parcel layout. Adding a
 * field therefore means adding a write and a read at matching positions; otherwise every later
 * value is read from the wrong place in the stream.
 */
public class ShopsBean implements IPickerViewData, Parcelable, MultipleChoosePopup.MultipleItem {

    /**
     * The no-arg constructor fills shop, user and store_shop with empty beans. The Parcel
     * constructor and the setters can leave them null, so callers of these three getters should
     * not assume a value.
     */
    private ShopBean shop;
    private UserBean user;
    private StoreShopBean store_shop;
    /**
     * primaryId uses this only when user is null; otherwise the nested user's id wins.
     */
    private int user_shop_id;
    private int user_id;
    private int shop_id;
    private int store_id;
    /**
     * Only the value 1 is tested in this class: it switches getPickerViewText to a fixed literal
     * instead of the user's name.
     */
    private int type;
    private int created;
    private int is_default;
    /**
     * Stored and parcelled as an opaque string; nothing in this class parses it.
     */
    private String powers;
    private int opt_user_id;
    private int able_order;
    private String title;
    private String home_set;
    /**
     * Rates and salary are doubles with no range check here; whatever the setters receive is
     * stored and parcelled as is.
     */
    private double product_percentage;
    private double server_percentage;
    private double once_card_percentage;
    private double balance_percentage;
    private double basic_salary;
    private int attendance_group_id;
    private String cycle_name;
    /**
     * Sent with writeTypedList and rebuilt with createTypedArrayList, so a null list comes back
     * null and an empty one comes back empty. GlobalTaskBean must expose a Parcelable CREATOR for
     * this to compile.
     */
    private List<GlobalTaskBean> tasks;
    private double attendance_sum;
    private double attendance_hour;
    private String name;
    private int group_type;
    private int is_normal;
    private int is_main_store;
    private int commission_type;
    private int is_authentication;
    /**
     * Same typed-list handling as tasks, rebuilt with the nested CategoryCommissionBean.CREATOR.
     */
    private List<CategoryCommissionBean> category_commission;
    private int status;
    private int is_star_admin;
    /**
     * Same typed-list handling as tasks; StaffPowerBean has to provide a Parcelable CREATOR.
     */
    private List<StaffPowerBean> staff_powers;
    /**
     * Selection flag set through setChosen; it is parcelled as a single byte, 1 for true and 0 for
     * false.
     */
    private boolean isChosen;
    private int show_profit;
    /**
     * Unlike created, which is an int, this is a long and is written with writeLong, so it takes
     * an eight-byte slot in the parcel.
     */
    private long entry_time;

    public int getIs_star_admin() {
        return is_star_admin;
    }

    public void setIs_star_admin(int is_star_admin) {
        this.is_star_admin = is_star_admin;
    }

    public List<StaffPowerBean> getStaff_powers() {
        return staff_powers;
    }

    public void setStaff_powers(List<StaffPowerBean> staff_powers) {
        this.staff_powers = staff_powers;
    }

    public long getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(long entry_time) {
        this.entry_time = entry_time;
    }

    /**
     * Static accessor for the same CREATOR instance declared below; it adds no logic of its own.
     */
    public static Creator<ShopsBean> getCREATOR() {
        return CREATOR;
    }

    public int getShow_profit() {
        return show_profit;
    }

    public void setShow_profit(int show_profit) {
        this.show_profit = show_profit;
    }

    /**
     * Named like a boolean getter but backed by the isChosen field; setChosen below is its only
     * writer in this class.
     */
    public boolean isChosen() {
        return isChosen;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ShopBean getShop() {
        return shop;
    }

    /**
     * Accepts null; the parcel writer then stores a null marker and the reader restores null.
     */
    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public int getCommission_type() {
        return commission_type;
    }

    public void setCommission_type(int commission_type) {
        this.commission_type = commission_type;
    }

    public List<CategoryCommissionBean> getCategory_commission() {
        return category_commission;
    }

    public void setCategory_commission(List<CategoryCommissionBean> category_commission) {
        this.category_commission = category_commission;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }

    public double getOnce_card_percentage() {
        return once_card_percentage;
    }

    public void setOnce_card_percentage(double once_card_percentage) {
        this.once_card_percentage = once_card_percentage;
    }

    public double getBalance_percentage() {
        return balance_percentage;
    }

    public void setBalance_percentage(double balance_percentage) {
        this.balance_percentage = balance_percentage;
    }

    public int getIs_main_store() {
        return is_main_store;
    }

    public void setIs_main_store(int is_main_store) {
        this.is_main_store = is_main_store;
    }

    /**
     * Pre-filling the three nested beans means a fresh instance answers getUser().getTruename()
     * with null instead of throwing. primaryId then reads the nested user's id, which starts at 0.
     */
    public ShopsBean() {
        this.user = new UserBean();
        this.shop = new ShopBean();
        this.store_shop = new StoreShopBean();
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Accepts null; getPickerViewText and primaryId both check for a null user before using it.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public StoreShopBean getStore_shop() {
        return store_shop;
    }

    /**
     * Accepts null like the other nested setters; the parcel layout handles a null store_shop with
     * a marker.
     */
    public void setStore_shop(StoreShopBean store_shop) {
        this.store_shop = store_shop;
    }

    public int getUser_shop_id() {
        return user_shop_id;
    }

    public void setUser_shop_id(int user_shop_id) {
        this.user_shop_id = user_shop_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getAble_order() {
        return able_order;
    }

    public void setAble_order(int able_order) {
        this.able_order = able_order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHome_set() {
        return home_set;
    }

    public void setHome_set(String home_set) {
        this.home_set = home_set;
    }

    public double getProduct_percentage() {
        return product_percentage;
    }

    public void setProduct_percentage(double product_percentage) {
        this.product_percentage = product_percentage;
    }

    public double getServer_percentage() {
        return server_percentage;
    }

    public void setServer_percentage(double server_percentage) {
        this.server_percentage = server_percentage;
    }

    public double getBasic_salary() {
        return basic_salary;
    }

    public void setBasic_salary(double basic_salary) {
        this.basic_salary = basic_salary;
    }

    public int getAttendance_group_id() {
        return attendance_group_id;
    }

    public void setAttendance_group_id(int attendance_group_id) {
        this.attendance_group_id = attendance_group_id;
    }

    public String getCycle_name() {
        return cycle_name;
    }

    public void setCycle_name(String cycle_name) {
        this.cycle_name = cycle_name;
    }

    public List<GlobalTaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<GlobalTaskBean> tasks) {
        this.tasks = tasks;
    }

    public double getAttendance_sum() {
        return attendance_sum;
    }

    public void setAttendance_sum(double attendance_sum) {
        this.attendance_sum = attendance_sum;
    }

    public double getAttendance_hour() {
        return attendance_hour;
    }

    public void setAttendance_hour(double attendance_hour) {
        this.attendance_hour = attendance_hour;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public int getIs_normal() {
        return is_normal;
    }

    public void setIs_normal(int is_normal) {
        this.is_normal = is_normal;
    }

    /**
     * Label shown by the picker. A type of 1 short-circuits to a fixed literal. Any other type
     * shows the nested user's real name, and a missing user yields an empty string. The truename
     * itself may still be null when the user bean was never filled.
     */
    @Override
    public String getPickerViewText() {
        // Checked before the user, so type 1 gets the fixed label even when user is null.
        if (type == 1) {
            return "店长";
        }
        // Both getUser() calls read the same field, so nothing changes between the null check and
        // the use.
        return getUser() != null ? getUser().getTruename() : "";
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout: the three nested beans first, then the scalar and list fields.
     * The Parcel constructor below must read the same types in the same order. For example,
     * swapping writeInt(user_id) and writeInt(shop_id) without changing the reader would silently
     * swap the two ids on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name ahead of the bean's own fields, or a
        // null marker when the field is null; this is why the reader passes a class loader.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.store_shop, flags);
        dest.writeInt(this.user_shop_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeInt(this.type);
        dest.writeInt(this.created);
        dest.writeInt(this.is_default);
        // writeString handles null and readString returns it as null, so the nullable text fields
        // need no extra marker.
        dest.writeString(this.powers);
        dest.writeInt(this.opt_user_id);
        dest.writeInt(this.able_order);
        dest.writeString(this.title);
        dest.writeString(this.home_set);
        // Five doubles follow in declaration order, and the reader takes a readDouble at each of
        // the same positions.
        dest.writeDouble(this.product_percentage);
        dest.writeDouble(this.server_percentage);
        dest.writeDouble(this.once_card_percentage);
        dest.writeDouble(this.balance_percentage);
        dest.writeDouble(this.basic_salary);
        dest.writeInt(this.attendance_group_id);
        dest.writeString(this.cycle_name);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.tasks);
        dest.writeDouble(this.attendance_sum);
        dest.writeDouble(this.attendance_hour);
        dest.writeString(this.name);
        dest.writeInt(this.group_type);
        dest.writeInt(this.is_normal);
        dest.writeInt(this.is_main_store);
        dest.writeInt(this.commission_type);
        dest.writeInt(this.is_authentication);
        // Category commissions go after is_authentication and before status; a null list is again
        // stored as -1.
        dest.writeTypedList(this.category_commission);
        dest.writeInt(this.status);
        dest.writeInt(this.is_star_admin);
        // staff_powers is the last list and comes before the chosen flag, show_profit and
        // entry_time.
        dest.writeTypedList(this.staff_powers);
        // The flag is encoded as one byte, 1 for true and 0 for false, to match the readByte check
        // in the constructor.
        dest.writeByte(this.isChosen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.show_profit);
        dest.writeLong(this.entry_time);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Each read consumes the next
     * value, so the sequence mirrors the writer exactly. Unlike the public constructor it does not
     * create empty nested beans: shop, user and store_shop come back null if null was written.
     */
    protected ShopsBean(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored by writeParcelable
        // and call that class's CREATOR.
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.store_shop = in.readParcelable(StoreShopBean.class.getClassLoader());
        this.user_shop_id = in.readInt();
        this.user_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.type = in.readInt();
        this.created = in.readInt();
        this.is_default = in.readInt();
        this.powers = in.readString();
        this.opt_user_id = in.readInt();
        this.able_order = in.readInt();
        this.title = in.readString();
        this.home_set = in.readString();
        this.product_percentage = in.readDouble();
        this.server_percentage = in.readDouble();
        this.once_card_percentage = in.readDouble();
        this.balance_percentage = in.readDouble();
        this.basic_salary = in.readDouble();
        this.attendance_group_id = in.readInt();
        this.cycle_name = in.readString();
        // Returns null when the writer stored a null list; otherwise it returns a new ArrayList
        // filled by GlobalTaskBean.CREATOR.
        this.tasks = in.createTypedArrayList(GlobalTaskBean.CREATOR);
        this.attendance_sum = in.readDouble();
        this.attendance_hour = in.readDouble();
        this.name = in.readString();
        this.group_type = in.readInt();
        this.is_normal = in.readInt();
        this.is_main_store = in.readInt();
        this.commission_type = in.readInt();
        this.is_authentication = in.readInt();
        this.category_commission = in.createTypedArrayList(CategoryCommissionBean.CREATOR);
        this.status = in.readInt();
        this.is_star_admin = in.readInt();
        this.staff_powers = in.createTypedArrayList(StaffPowerBean.CREATOR);
        // Any non-zero byte counts as true, so the 1 written by writeToParcel restores true.
        this.isChosen = in.readByte() != 0;
        this.show_profit = in.readInt();
        // Read as a long because writeToParcel wrote it with writeLong; it is the last value in
        // the layout.
        this.entry_time = in.readLong();
    }

    /**
     * Used by the framework when unparcelling. createFromParcel delegates to the protected
     * constructor, and newArray builds an array of nulls of the requested size.
     */
    public static final Creator<ShopsBean> CREATOR = new Creator<ShopsBean>() {
        @Override
        public ShopsBean createFromParcel(Parcel source) {
            return new ShopsBean(source);
        }

        @Override
        public ShopsBean[] newArray(int size) {
            return new ShopsBean[size];
        }
    };

    /**
     * Id for the multiple-choice popup. With a non-null user it returns the nested user's id and
     * ignores this bean's own user_id. Example: new ShopsBean() followed by setUser_id(7) returns
     * 0, because the constructor created an empty user whose id is 0; after setUser(null) it
     * returns 7.
     */
    @Override
    public int primaryId() {
        return user != null ? user.getUser_id() : user_id;
    }

    /**
     * Reuses the picker label, so the popup and the picker show identical text, including the
     * fixed literal for type 1.
     */
    @Override
    public String itemName() {
        return getPickerViewText();
    }

    /**
     * Store-level details nested inside ShopsBean, including print settings, location fields and
     * two ShopPlusBean records, parcelled field by field in the order of writeToParcel.
     */
    public static class StoreShopBean implements Parcelable {

        private int store_id;
        private int shop_id;
        private String number;
        private String store_name;
        private String store_logo;
        private String store_phone;
        private String store_weixin;
        private String store_province;
        private double store_area;
        private String store_district;
        private String store_city;
        private String qr_code;
        private String invite_code;
        private String print_slogan;
        private String print;
        private int auto_print_number;
        private String paper_size;
        private int print_brand_type;
        private String receipt_size;
        private String desc;
        private int create_user_id;
        private String store_address;
        private int created;
        private int updated;
        private String chain_power;
        private String invite_url;
        /**
         * plus and shop_plus share the ShopPlusBean type but are separate fields with separate
         * parcel slots; either may be null.
         */
        private ShopPlusBean plus;
        private String store_admin_name;
        private ShopPlusBean shop_plus;
        /**
         * Parcelled through writeParcelable, so UserBean's own writer and reader handle its fields
         * within this stream.
         */
        private UserBean create_user_info;
        private int is_authentication;
        private int shop_is_authentication;
        private String signs_image;
        private int task_sort;

        public String getReceipt_size() {
            return receipt_size;
        }

        public void setReceipt_size(String receipt_size) {
            this.receipt_size = receipt_size;
        }

        public int getTask_sort() {
            return task_sort;
        }

        public void setTask_sort(int task_sort) {
            this.task_sort = task_sort;
        }

        public String getSigns_image() {
            return signs_image;
        }

        public void setSigns_image(String signs_image) {
            this.signs_image = signs_image;
        }

        public int getIs_authentication() {
            return is_authentication;
        }

        public void setIs_authentication(int is_authentication) {
            this.is_authentication = is_authentication;
        }

        public int getShop_is_authentication() {
            return shop_is_authentication;
        }

        public void setShop_is_authentication(int shop_is_authentication) {
            this.shop_is_authentication = shop_is_authentication;
        }

        public int getPrint_brand_type() {
            return print_brand_type;
        }

        public void setPrint_brand_type(int print_brand_type) {
            this.print_brand_type = print_brand_type;
        }

        public String getPaper_size() {
            return paper_size;
        }

        public void setPaper_size(String paper_size) {
            this.paper_size = paper_size;
        }

        public int getAuto_print_number() {
            return auto_print_number;
        }

        public void setAuto_print_number(int auto_print_number) {
            this.auto_print_number = auto_print_number;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getStore_weixin() {
            return store_weixin;
        }

        public void setStore_weixin(String store_weixin) {
            this.store_weixin = store_weixin;
        }

        public String getStore_province() {
            return store_province;
        }

        public void setStore_province(String store_province) {
            this.store_province = store_province;
        }

        public double getStore_area() {
            return store_area;
        }

        public void setStore_area(double store_area) {
            this.store_area = store_area;
        }

        public String getStore_district() {
            return store_district;
        }

        public void setStore_district(String store_district) {
            this.store_district = store_district;
        }

        public String getStore_city() {
            return store_city;
        }

        public void setStore_city(String store_city) {
            this.store_city = store_city;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getPrint_slogan() {
            return print_slogan;
        }

        public void setPrint_slogan(String print_slogan) {
            this.print_slogan = print_slogan;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(int create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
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

        public String getChain_power() {
            return chain_power;
        }

        public void setChain_power(String chain_power) {
            this.chain_power = chain_power;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public ShopPlusBean getPlus() {
            return plus;
        }

        public void setPlus(ShopPlusBean plus) {
            this.plus = plus;
        }

        public String getStore_admin_name() {
            return store_admin_name;
        }

        public void setStore_admin_name(String store_admin_name) {
            this.store_admin_name = store_admin_name;
        }

        public ShopPlusBean getShop_plus() {
            return shop_plus;
        }

        public void setShop_plus(ShopPlusBean shop_plus) {
            this.shop_plus = shop_plus;
        }

        public UserBean getCreate_user_info() {
            return create_user_info;
        }

        public void setCreate_user_info(UserBean create_user_info) {
            this.create_user_info = create_user_info;
        }

        /**
         * Leaves every field at its default: ints and doubles 0, references null.
         */
        public StoreShopBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout contract for StoreShopBean. The Parcel constructor and readFromParcel both
         * consume the values in this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.store_id);
            dest.writeInt(this.shop_id);
            dest.writeString(this.number);
            dest.writeString(this.store_name);
            dest.writeString(this.store_logo);
            dest.writeString(this.store_phone);
            dest.writeString(this.store_weixin);
            dest.writeString(this.store_province);
            dest.writeDouble(this.store_area);
            dest.writeString(this.store_district);
            dest.writeString(this.store_city);
            dest.writeString(this.qr_code);
            dest.writeString(this.invite_code);
            dest.writeString(this.print_slogan);
            dest.writeString(this.print);
            dest.writeInt(this.auto_print_number);
            dest.writeString(this.paper_size);
            dest.writeInt(this.print_brand_type);
            dest.writeString(this.receipt_size);
            dest.writeString(this.desc);
            dest.writeInt(this.create_user_id);
            dest.writeString(this.store_address);
            dest.writeInt(this.created);
            dest.writeInt(this.updated);
            dest.writeString(this.chain_power);
            dest.writeString(this.invite_url);
            // The nested ShopPlusBean is written with its class name or a null marker, and the
            // reader resolves it with ShopPlusBean's class loader.
            dest.writeParcelable(this.plus, flags);
            dest.writeString(this.store_admin_name);
            dest.writeParcelable(this.shop_plus, flags);
            dest.writeParcelable(this.create_user_info, flags);
            dest.writeInt(this.is_authentication);
            dest.writeInt(this.shop_is_authentication);
            dest.writeString(this.signs_image);
            dest.writeInt(this.task_sort);
        }

        /**
         * Reads the values in the order writeToParcel wrote them. This constructor and
         * readFromParcel hold identical sequences, so a layout change has to be made in all three
         * places.
         */
        protected StoreShopBean(Parcel in) {
            this.store_id = in.readInt();
            this.shop_id = in.readInt();
            this.number = in.readString();
            this.store_name = in.readString();
            this.store_logo = in.readString();
            this.store_phone = in.readString();
            this.store_weixin = in.readString();
            this.store_province = in.readString();
            this.store_area = in.readDouble();
            this.store_district = in.readString();
            this.store_city = in.readString();
            this.qr_code = in.readString();
            this.invite_code = in.readString();
            this.print_slogan = in.readString();
            this.print = in.readString();
            this.auto_print_number = in.readInt();
            this.paper_size = in.readString();
            this.print_brand_type = in.readInt();
            this.receipt_size = in.readString();
            this.desc = in.readString();
            this.create_user_id = in.readInt();
            this.store_address = in.readString();
            this.created = in.readInt();
            this.updated = in.readInt();
            this.chain_power = in.readString();
            this.invite_url = in.readString();
            this.plus = in.readParcelable(ShopPlusBean.class.getClassLoader());
            this.store_admin_name = in.readString();
            this.shop_plus = in.readParcelable(ShopPlusBean.class.getClassLoader());
            this.create_user_info = in.readParcelable(UserBean.class.getClassLoader());
            this.is_authentication = in.readInt();
            this.shop_is_authentication = in.readInt();
            this.signs_image = in.readString();
            this.task_sort = in.readInt();
        }

        /**
         * Refills an existing instance from a parcel and overwrites every field instead of
         * creating a new bean. It must start at the parcel position where a StoreShopBean was
         * written, and it reads in the same order as the constructor above.
         */
        public void readFromParcel(Parcel source) {
            this.store_id = source.readInt();
            this.shop_id = source.readInt();
            this.number = source.readString();
            this.store_name = source.readString();
            this.store_logo = source.readString();
            this.store_phone = source.readString();
            this.store_weixin = source.readString();
            this.store_province = source.readString();
            this.store_area = source.readDouble();
            this.store_district = source.readString();
            this.store_city = source.readString();
            this.qr_code = source.readString();
            this.invite_code = source.readString();
            this.print_slogan = source.readString();
            this.print = source.readString();
            this.auto_print_number = source.readInt();
            this.paper_size = source.readString();
            this.print_brand_type = source.readInt();
            this.receipt_size = source.readString();
            this.desc = source.readString();
            this.create_user_id = source.readInt();
            this.store_address = source.readString();
            this.created = source.readInt();
            this.updated = source.readInt();
            this.chain_power = source.readString();
            this.invite_url = source.readString();
            this.plus = source.readParcelable(ShopPlusBean.class.getClassLoader());
            this.store_admin_name = source.readString();
            this.shop_plus = source.readParcelable(ShopPlusBean.class.getClassLoader());
            this.create_user_info = source.readParcelable(UserBean.class.getClassLoader());
            this.is_authentication = source.readInt();
            this.shop_is_authentication = source.readInt();
            this.signs_image = source.readString();
            this.task_sort = source.readInt();
        }

        /**
         * Framework entry point for StoreShopBean; createFromParcel goes through the protected
         * constructor, not readFromParcel.
         */
        public static final Creator<StoreShopBean> CREATOR = new Creator<StoreShopBean>() {
            @Override
            public StoreShopBean createFromParcel(Parcel source) {
                return new StoreShopBean(source);
            }

            @Override
            public StoreShopBean[] newArray(int size) {
                return new StoreShopBean[size];
            }
        };

        /**
         * Flat record of ints, a long and a double with no nested beans; StoreShopBean holds two
         * of them, as plus and shop_plus.
         */
        public static class ShopPlusBean implements Parcelable {
            private int id;
            private int shop_id;
            private int store_id;
            /**
             * The only long here: it is written with writeLong and read with readLong, between
             * store_id and shop_num.
             */
            private long over_time;
            private int shop_num;
            private int type;
            private int plus_level;
            private int source;
            private int out_id;
            private int created;
            private int sys_timed;
            private int is_need_warm;
            private int is_forever;
            private double renewal_price;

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

            public long getOver_time() {
                return over_time;
            }

            public void setOver_time(long over_time) {
                this.over_time = over_time;
            }

            public int getShop_num() {
                return shop_num;
            }

            public void setShop_num(int shop_num) {
                this.shop_num = shop_num;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getPlus_level() {
                return plus_level;
            }

            public void setPlus_level(int plus_level) {
                this.plus_level = plus_level;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getOut_id() {
                return out_id;
            }

            public void setOut_id(int out_id) {
                this.out_id = out_id;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public int getSys_timed() {
                return sys_timed;
            }

            public void setSys_timed(int sys_timed) {
                this.sys_timed = sys_timed;
            }

            public int getIs_need_warm() {
                return is_need_warm;
            }

            public void setIs_need_warm(int is_need_warm) {
                this.is_need_warm = is_need_warm;
            }

            public int getIs_forever() {
                return is_forever;
            }

            public void setIs_forever(int is_forever) {
                this.is_forever = is_forever;
            }

            public double getRenewal_price() {
                return renewal_price;
            }

            public void setRenewal_price(double renewal_price) {
                this.renewal_price = renewal_price;
            }

            /**
             * Leaves every field at 0, including over_time and renewal_price.
             */
            public ShopPlusBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes twelve ints, one long and one double in declaration order; the constructor
             * below reads them back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.shop_id);
                dest.writeInt(this.store_id);
                dest.writeLong(this.over_time);
                dest.writeInt(this.shop_num);
                dest.writeInt(this.type);
                dest.writeInt(this.plus_level);
                dest.writeInt(this.source);
                dest.writeInt(this.out_id);
                dest.writeInt(this.created);
                dest.writeInt(this.sys_timed);
                dest.writeInt(this.is_need_warm);
                dest.writeInt(this.is_forever);
                dest.writeDouble(this.renewal_price);
            }

            /**
             * Mirrors writeToParcel type by type. Reading over_time with readInt instead of
             * readLong would shift every later field.
             */
            protected ShopPlusBean(Parcel in) {
                this.id = in.readInt();
                this.shop_id = in.readInt();
                this.store_id = in.readInt();
                this.over_time = in.readLong();
                this.shop_num = in.readInt();
                this.type = in.readInt();
                this.plus_level = in.readInt();
                this.source = in.readInt();
                this.out_id = in.readInt();
                this.created = in.readInt();
                this.sys_timed = in.readInt();
                this.is_need_warm = in.readInt();
                this.is_forever = in.readInt();
                this.renewal_price = in.readDouble();
            }

            /**
             * Reached through readParcelable, with ShopPlusBean's class loader, when a
             * StoreShopBean is unparcelled.
             */
            public static final Creator<ShopPlusBean> CREATOR = new Creator<ShopPlusBean>() {
                @Override
                public ShopPlusBean createFromParcel(Parcel source) {
                    return new ShopPlusBean(source);
                }

                @Override
                public ShopPlusBean[] newArray(int size) {
                    return new ShopPlusBean[size];
                }
            };
        }
    }

    /**
     * Person details nested in ShopsBean and in StoreShopBean.create_user_info. Its truename
     * drives the picker label and its user_id drives primaryId.
     */
    public static class UserBean implements Parcelable {

        private int user_id;
        private String phone;
        private String truename;
        private String nickname;
        private String password;
        private String head_img_url;
        private int sex;
        private int created;
        private String city;

        /**
         * Empty bean; the ShopsBean no-arg constructor uses it, so a fresh user has user_id 0 and
         * null strings.
         */
        public UserBean() {
        }

        /**
         * Reads the nine fields in the order writeToParcel below writes them, even though this
         * constructor sits above the getters and not next to the writer.
         */
        protected UserBean(Parcel in) {
            this.user_id = in.readInt();
            this.phone = in.readString();
            this.truename = in.readString();
            this.nickname = in.readString();
            this.password = in.readString();
            this.head_img_url = in.readString();
            this.sex = in.readInt();
            this.created = in.readInt();
            this.city = in.readString();
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * This id is what ShopsBean.primaryId returns whenever the outer bean holds this user.
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Source of the picker label for any ShopsBean whose type is not 1; may be null.
         */
        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is user_id, five strings, sex, created, then city; keep it in step with the
         * Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.user_id);
            dest.writeString(this.phone);
            dest.writeString(this.truename);
            dest.writeString(this.nickname);
            dest.writeString(this.password);
            dest.writeString(this.head_img_url);
            dest.writeInt(this.sex);
            dest.writeInt(this.created);
            dest.writeString(this.city);
        }

        /**
         * Called indirectly by readParcelable when a ShopsBean or StoreShopBean is unparcelled.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    /**
     * Shop-level details nested in ShopsBean, with a nested HighVersionBean that is parcelled
     * last.
     */
    public static class ShopBean implements Parcelable {

        private int shop_id;
        private int create_user_id;
        private String name;
        /**
         * Written with writeParcelable, so HighVersionBean must itself be Parcelable; it is read
         * back with HighVersionBean's class loader.
         */
        private HighVersionBean chain_plus;
        private String shop_phone;
        private String weixin;
        private String logo;
        private String address;
        private String desc;
        private int is_authentication;
        private String signs_image;
        private String license_image;
        private String print;
        private String qr_code;
        private int created;
        private String print_slogan;
        private String home_set;
        private int shop_type;
        private String province;
        private String city;
        private String district;
        private int is_chain;
        private String number;
        private int customer_mini;
        private int public_wx_pay;
        private String public_gid;

        public int getCustomer_mini() {
            return customer_mini;
        }

        public void setCustomer_mini(int customer_mini) {
            this.customer_mini = customer_mini;
        }

        public String getPublic_gid() {
            return public_gid;
        }

        public void setPublic_gid(String public_gid) {
            this.public_gid = public_gid;
        }

        public int getPublic_wx_pay() {
            return public_wx_pay;
        }

        public void setPublic_wx_pay(int public_wx_pay) {
            this.public_wx_pay = public_wx_pay;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(int create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIs_authentication() {
            return is_authentication;
        }

        public void setIs_authentication(int is_authentication) {
            this.is_authentication = is_authentication;
        }

        public String getSigns_image() {
            return signs_image;
        }

        public void setSigns_image(String signs_image) {
            this.signs_image = signs_image;
        }

        public String getLicense_image() {
            return license_image;
        }

        public void setLicense_image(String license_image) {
            this.license_image = license_image;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getPrint_slogan() {
            return print_slogan;
        }

        public void setPrint_slogan(String print_slogan) {
            this.print_slogan = print_slogan;
        }

        public String getHome_set() {
            return home_set;
        }

        public void setHome_set(String home_set) {
            this.home_set = home_set;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public ShopBean() {
        }

        /**
         * No file descriptors are written, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public int getIs_chain() {
            return is_chain;
        }

        public void setIs_chain(int is_chain) {
            this.is_chain = is_chain;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public HighVersionBean getChain_plus() {
            return chain_plus;
        }

        public void setChain_plus(HighVersionBean chain_plus) {
            this.chain_plus = chain_plus;
        }

        /**
         * The write order differs from the field declaration order: customer_mini, public_gid,
         * public_wx_pay and number come after is_chain, and chain_plus is written last. Only this
         * order matters, and the Parcel constructor follows it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shop_id);
            dest.writeInt(this.create_user_id);
            dest.writeString(this.name);
            dest.writeString(this.shop_phone);
            dest.writeString(this.weixin);
            dest.writeString(this.logo);
            dest.writeString(this.address);
            dest.writeString(this.desc);
            dest.writeInt(this.is_authentication);
            dest.writeString(this.signs_image);
            dest.writeString(this.license_image);
            dest.writeString(this.print);
            dest.writeString(this.qr_code);
            dest.writeInt(this.created);
            dest.writeString(this.print_slogan);
            dest.writeString(this.home_set);
            dest.writeInt(this.shop_type);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeInt(this.is_chain);
            // customer_mini comes before public_gid here although it is declared after number; the
            // reader matches this sequence.
            dest.writeInt(this.customer_mini);
            dest.writeString(this.public_gid);
            dest.writeInt(this.public_wx_pay);
            dest.writeString(this.number);
            dest.writeParcelable(this.chain_plus, flags);
        }

        /**
         * Reads the fields in the writer's order, not the declaration order.
         */
        protected ShopBean(Parcel in) {
            this.shop_id = in.readInt();
            this.create_user_id = in.readInt();
            this.name = in.readString();
            this.shop_phone = in.readString();
            this.weixin = in.readString();
            this.logo = in.readString();
            this.address = in.readString();
            this.desc = in.readString();
            this.is_authentication = in.readInt();
            this.signs_image = in.readString();
            this.license_image = in.readString();
            this.print = in.readString();
            this.qr_code = in.readString();
            this.created = in.readInt();
            this.print_slogan = in.readString();
            this.home_set = in.readString();
            this.shop_type = in.readInt();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.is_chain = in.readInt();
            this.customer_mini = in.readInt();
            this.public_gid = in.readString();
            this.public_wx_pay = in.readInt();
            this.number = in.readString();
            // Last read, matching the last write; a null chain_plus comes back null.
            this.chain_plus = in.readParcelable(HighVersionBean.class.getClassLoader());
        }

        /**
         * Used when ShopsBean reads its shop field through readParcelable.
         */
        public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
            @Override
            public ShopBean createFromParcel(Parcel source) {
                return new ShopBean(source);
            }

            @Override
            public ShopBean[] newArray(int size) {
                return new ShopBean[size];
            }
        };
    }

    /**
     * One category-and-rate pair. ShopsBean keeps a list of these in category_commission and sends
     * it as a typed list.
     */
    public static class CategoryCommissionBean implements Parcelable {

        private int category_id;
        private double percentage;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        /**
         * Leaves category_id and percentage at 0.
         */
        public CategoryCommissionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two values: category_id as an int, then percentage as a double.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.category_id);
            dest.writeDouble(this.percentage);
        }

        /**
         * Reads the int and then the double, in the writer's order.
         */
        protected CategoryCommissionBean(Parcel in) {
            this.category_id = in.readInt();
            this.percentage = in.readDouble();
        }

        /**
         * Passed directly to createTypedArrayList in the ShopsBean Parcel constructor to rebuild
         * each list element.
         */
        public static final Creator<CategoryCommissionBean> CREATOR = new Creator<CategoryCommissionBean>() {
            @Override
            public CategoryCommissionBean createFromParcel(Parcel source) {
                return new CategoryCommissionBean(source);
            }

            @Override
            public CategoryCommissionBean[] newArray(int size) {
                return new CategoryCommissionBean[size];
            }
        };
    }
}
