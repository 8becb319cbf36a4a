/*
 * Holds one task record with its customer, pet, member, staff, product, deposit and scheduling
 * values. It can move between Android components as a Parcel and be shown as an item in an
 * expandable list from the com.chad adapter library. Almost every member is a plain getter or
 * setter; only getTask_product_name and getMember add logic on read. writeToParcel and the
 * protected Parcel constructor form one contract: both walk every field in the same fixed order,
 * and the nested TaskProduct follows the same pattern for its two fields. CREATOR is the entry
 * point the framework uses to rebuild instances.
 */
package com.calritia.snailshop.dataBean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.shop.bean.TaskProjectEntity;

import java.util.List;

/**
 * As a MultiItemEntity and expandable item it reports a fixed item type and level, so an adapter
 * that picks layouts or nesting depth from those values treats every instance alike, whatever its
 * kind, type or status.
 */
public class GlobalTaskBean extends AbstractExpandableItem implements MultiItemEntity, Parcelable {

    private int task_id;
    private int shop_id;
    private int store_id;
    private int member_id;
    private int create_user_id;
    private int opt_user_id;
    private int kind;
    private int type;
    private long action_time;
    private long end_time;
    private int day;
    private int hours;
    private String customer_name;
    private String customer_phone;
    private String customer_pet_name;
    private String customer_pet_species;
    private int customer_pet_species_id;
    private int customer_pet_sex;
    private int customer_pet_kind;
    private int status;
    private int created;
    private int updated;
    private String mark;
    private MemberBean member;
    private MemberBean.LevelBean member_level;
    private ShopsBean opt_user;
    private List<ShopsBean> users;
    /**
     * positionX, positionY, size and firstPosition carry no logic in this class; they are stored
     * and parcelled like the other values, so any meaning comes from whoever sets them.
     */
    private int positionX;
    private int positionY;
    private int size;
    private int firstPosition;
    private int pass_days;
    private int all_day;
    /**
     * 总天数规定的，剩下多少
     */
    private int remainder_days;


    /**
     * from_index and end_index are the only fields the two-argument constructor fills; everything
     * else keeps its default until set.
     */
    private int from_index;
    private int end_index;

    private String reason;
    private String from_clock;

    private String end_clock;
    private String type_name;
    private String time_long;
    private int member_pet_id;
    private boolean isTaskBegin;
    private boolean isTaskContent;
    /**
     * Parcelled with writeTypedList, so every element must be a TaskProduct rebuilt through its
     * own CREATOR; a null list survives the round trip as null.
     */
    private List<TaskProduct> task_products;

    private int order_id;
    private String cosmetology_id;
    private String cosmetology_template_id;
    private TaskDepositBean deposit_info;
    private String task_product_name;


    /**
     * 预约处理时间
     */
    private int bespoke_handler_date;
    private UserInfoBean bespoke_handler;

    private long last_spend_time;//最后一次消费时间
    private long last_in_store_time;//最近一次来店时间

    private int last_task_type;
    //任务项目
    private List<TaskProjectEntity> task_projects;

    public List<TaskProjectEntity> getTask_projects() {
        return task_projects;
    }

    public void setTask_projects(List<TaskProjectEntity> task_projects) {
        this.task_projects = task_projects;
    }

    public MemberBean.LevelBean getMember_level() {
        return member_level;
    }

    public void setMember_level(MemberBean.LevelBean member_level) {
        this.member_level = member_level;
    }

    public long getLast_in_store_time() {
        return last_in_store_time;
    }

    public void setLast_in_store_time(long last_in_store_time) {
        this.last_in_store_time = last_in_store_time;
    }

    public int getLast_task_type() {
        return last_task_type;
    }

    public void setLast_task_type(int last_task_type) {
        this.last_task_type = last_task_type;
    }

    public long getLast_spend_time() {
        return last_spend_time;
    }

    public void setLast_spend_time(long last_spend_time) {
        this.last_spend_time = last_spend_time;
    }

    public int getBespoke_handler_date() {
        return bespoke_handler_date;
    }

    public void setBespoke_handler_date(int bespoke_handler_date) {
        this.bespoke_handler_date = bespoke_handler_date;
    }

    public UserInfoBean getBespoke_handler() {
        return bespoke_handler;
    }

    public void setBespoke_handler(UserInfoBean bespoke_handler) {
        this.bespoke_handler = bespoke_handler;
    }

    /**
     * Falls back to a fixed placeholder label when the stored name is null or empty
     * (TextUtils.isEmpty covers both), so callers never get null here. writeToParcel stores the
     * raw field, not the placeholder, so an unset name stays unset after parcelling.
     */
    public String getTask_product_name() {
        return TextUtils.isEmpty(task_product_name) ? "未设置" : task_product_name;
    }

    public void setTask_product_name(String task_product_name) {
        this.task_product_name = task_product_name;
    }

    public TaskDepositBean getDeposit_info() {
        return deposit_info;
    }

    public void setDeposit_info(TaskDepositBean deposit_info) {
        this.deposit_info = deposit_info;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCosmetology_id() {
        return cosmetology_id;
    }

    public void setCosmetology_id(String cosmetology_id) {
        this.cosmetology_id = cosmetology_id;
    }

    public String getCosmetology_template_id() {
        return cosmetology_template_id;
    }

    public void setCosmetology_template_id(String cosmetology_template_id) {
        this.cosmetology_template_id = cosmetology_template_id;
    }


    /**
     * Builds a task that only knows its index range: new GlobalTaskBean(2, 5) gives from_index 2
     * and end_index 5, with all ids at 0, both flags false and all references null.
     */
    public GlobalTaskBean(int from_index, int end_index) {
        this.from_index = from_index;
        this.end_index = end_index;
    }

    public List<TaskProduct> getTask_products() {
        return task_products;
    }

    public void setTask_products(List<TaskProduct> task_products) {
        this.task_products = task_products;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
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

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public int getOpt_user_id() {
        return opt_user_id;
    }

    public void setOpt_user_id(int opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_pet_name() {
        return customer_pet_name;
    }

    public void setCustomer_pet_name(String customer_pet_name) {
        this.customer_pet_name = customer_pet_name;
    }

    public String getCustomer_pet_species() {
        return customer_pet_species;
    }

    public void setCustomer_pet_species(String customer_pet_species) {
        this.customer_pet_species = customer_pet_species;
    }

    public int getCustomer_pet_species_id() {
        return customer_pet_species_id;
    }

    public void setCustomer_pet_species_id(int customer_pet_species_id) {
        this.customer_pet_species_id = customer_pet_species_id;
    }

    public int getCustomer_pet_sex() {
        return customer_pet_sex;
    }

    public void setCustomer_pet_sex(int customer_pet_sex) {
        this.customer_pet_sex = customer_pet_sex;
    }

    public int getCustomer_pet_kind() {
        return customer_pet_kind;
    }

    public void setCustomer_pet_kind(int customer_pet_kind) {
        this.customer_pet_kind = customer_pet_kind;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getPass_days() {
        return pass_days;
    }

    public void setPass_days(int pass_days) {
        this.pass_days = pass_days;
    }

    public int getAll_day() {
        return all_day;
    }

    public void setAll_day(int all_day) {
        this.all_day = all_day;
    }

    public int getRemainder_days() {
        return remainder_days;
    }

    public void setRemainder_days(int remainder_days) {
        this.remainder_days = remainder_days;
    }

    public int getFrom_index() {
        return from_index;
    }

    public void setFrom_index(int from_index) {
        this.from_index = from_index;
    }

    public int getEnd_index() {
        return end_index;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public int getMember_pet_id() {
        return member_pet_id;
    }

    public void setMember_pet_id(int member_pet_id) {
        this.member_pet_id = member_pet_id;
    }

    public String getFrom_clock() {
        return from_clock;
    }

    public void setFrom_clock(String from_clock) {
        this.from_clock = from_clock;
    }

    public String getEnd_clock() {
        return end_clock;
    }

    public void setEnd_clock(String end_clock) {
        this.end_clock = end_clock;
    }

    public boolean isTaskBegin() {
        return isTaskBegin;
    }

    public void setTaskBegin(boolean taskBegin) {
        isTaskBegin = taskBegin;
    }

    public boolean isTaskContent() {
        return isTaskContent;
    }

    public void setTaskContent(boolean taskContent) {
        isTaskContent = taskContent;
    }

    /**
     * Each call copies the current member_level onto the member before returning it, so the level
     * seen through the member matches this bean's member_level, and any level set on the member
     * object directly is replaced on the next read. When member is null nothing is copied and null
     * is returned. member and member_level are parcelled as two separate entries.
     */
    public MemberBean getMember() {
        if (member != null) {
            member.setLevel(member_level);
        }
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public ShopsBean getOpt_user() {
        return opt_user;
    }

    public void setOpt_user(ShopsBean opt_user) {
        this.opt_user = opt_user;
    }

    public List<ShopsBean> getUsers() {
        return users;
    }

    public void setUsers(List<ShopsBean> users) {
        this.users = users;
    }


    /**
     * Leaves every numeric field at 0, both flags false and every reference null, which is what
     * getTask_product_name's placeholder and getMember's null check allow for.
     */
    public GlobalTaskBean() {
    }


    /**
     * Always 1, so a multi-type adapter maps every task to the same layout registered for type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Always 1, whatever expanded state is inherited from AbstractExpandableItem; this is the
     * level the expandable list sees for every task.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one. The
     * parcel holds no names, so inserting, removing or reordering a write without the same change
     * in the constructor shifts every later read onto the wrong bytes. For example, adding a new
     * int after order_id needs a readInt after order_id in the constructor as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.task_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.store_id);
        dest.writeInt(this.member_id);
        dest.writeInt(this.create_user_id);
        dest.writeInt(this.opt_user_id);
        dest.writeInt(this.kind);
        dest.writeInt(this.type);
        dest.writeLong(this.action_time);
        dest.writeLong(this.end_time);
        dest.writeInt(this.day);
        dest.writeInt(this.hours);
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_phone);
        dest.writeString(this.customer_pet_name);
        dest.writeString(this.customer_pet_species);
        dest.writeInt(this.customer_pet_species_id);
        dest.writeInt(this.customer_pet_sex);
        dest.writeInt(this.customer_pet_kind);
        dest.writeInt(this.status);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        dest.writeString(this.mark);
        // writeParcelable also records the class name, so each of these nested objects may be null
        // and is read back as null.
        dest.writeParcelable(this.member, flags);
        dest.writeParcelable(this.member_level, flags);
        dest.writeParcelable(this.opt_user, flags);
        // writeTypedList writes the element count first, or -1 for a null list, then each element
        // without its class name, so the reader must supply the matching CREATOR.
        dest.writeTypedList(this.users);
        dest.writeInt(this.positionX);
        dest.writeInt(this.positionY);
        dest.writeInt(this.size);
        dest.writeInt(this.firstPosition);
        dest.writeInt(this.pass_days);
        dest.writeInt(this.all_day);
        dest.writeInt(this.remainder_days);
        dest.writeInt(this.from_index);
        dest.writeInt(this.end_index);
        dest.writeString(this.reason);
        dest.writeString(this.from_clock);
        dest.writeString(this.end_clock);
        dest.writeString(this.type_name);
        dest.writeString(this.time_long);
        dest.writeInt(this.member_pet_id);
        dest.writeByte(this.isTaskBegin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTaskContent ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.task_products);
        dest.writeInt(this.order_id);
        dest.writeString(this.cosmetology_id);
        dest.writeString(this.cosmetology_template_id);
        dest.writeParcelable(this.deposit_info, flags);
        dest.writeString(this.task_product_name);
        dest.writeInt(this.bespoke_handler_date);
        dest.writeParcelable(this.bespoke_handler, flags);
        dest.writeLong(this.last_spend_time);
        dest.writeLong(this.last_in_store_time);
        dest.writeInt(this.last_task_type);
        // task_projects is written last, so a field appended after it must also be read after
        // task_projects in the constructor.
        dest.writeTypedList(this.task_projects);
    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel, reading in exactly the same order;
     * it is protected and reached through CREATOR. Nothing in the stream is checked, so a parcel
     * written with a different field order would silently fill the wrong fields.
     */
    protected GlobalTaskBean(Parcel in) {
        this.task_id = in.readInt();
        this.shop_id = in.readInt();
        this.store_id = in.readInt();
        this.member_id = in.readInt();
        this.create_user_id = in.readInt();
        this.opt_user_id = in.readInt();
        this.kind = in.readInt();
        this.type = in.readInt();
        this.action_time = in.readLong();
        this.end_time = in.readLong();
        this.day = in.readInt();
        this.hours = in.readInt();
        this.customer_name = in.readString();
        this.customer_phone = in.readString();
        this.customer_pet_name = in.readString();
        this.customer_pet_species = in.readString();
        this.customer_pet_species_id = in.readInt();
        this.customer_pet_sex = in.readInt();
        this.customer_pet_kind = in.readInt();
        this.status = in.readInt();
        this.created = in.readInt();
        this.updated = in.readInt();
        this.mark = in.readString();
        // Each nested read passes its own class's loader so the framework can resolve the class
        // name stored by writeParcelable.
        this.member = in.readParcelable(MemberBean.class.getClassLoader());
        this.member_level = in.readParcelable(MemberBean.LevelBean.class.getClassLoader());
        this.opt_user = in.readParcelable(ShopsBean.class.getClassLoader());
        // createTypedArrayList returns null when it meets the -1 count written for a null list,
        // and otherwise a new list of the stored size.
        this.users = in.createTypedArrayList(ShopsBean.CREATOR);
        this.positionX = in.readInt();
        this.positionY = in.readInt();
        this.size = in.readInt();
        this.firstPosition = in.readInt();
        this.pass_days = in.readInt();
        this.all_day = in.readInt();
        this.remainder_days = in.readInt();
        this.from_index = in.readInt();
        this.end_index = in.readInt();
        this.reason = in.readString();
        this.from_clock = in.readString();
        this.end_clock = in.readString();
        this.type_name = in.readString();
        this.time_long = in.readString();
        this.member_pet_id = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag in
        // writeToParcel.
        this.isTaskBegin = in.readByte() != 0;
        this.isTaskContent = in.readByte() != 0;
        this.task_products = in.createTypedArrayList(TaskProduct.CREATOR);
        this.order_id = in.readInt();
        this.cosmetology_id = in.readString();
        this.cosmetology_template_id = in.readString();
        this.deposit_info = in.readParcelable(TaskDepositBean.class.getClassLoader());
        this.task_product_name = in.readString();
        this.bespoke_handler_date = in.readInt();
        this.bespoke_handler = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.last_spend_time = in.readLong();
        this.last_in_store_time = in.readLong();
        this.last_task_type = in.readInt();
        this.task_projects = in.createTypedArrayList(TaskProjectEntity.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the class; createFromParcel
     * delegates to the protected constructor and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<GlobalTaskBean> CREATOR = new Creator<GlobalTaskBean>() {
        @Override
        public GlobalTaskBean createFromParcel(Parcel source) {
            return new GlobalTaskBean(source);
        }

        @Override
        public GlobalTaskBean[] newArray(int size) {
            return new GlobalTaskBean[size];
        }
    };

    /**
     * A product paired with a quantity, parcelled on its own so lists of it can travel inside
     * GlobalTaskBean through writeTypedList.
     */
    public static class TaskProduct implements Parcelable {
        private int num;
        private ProductBean product;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * num is written before product, and the constructor below reads them in that same order;
         * product may be null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.num);
            dest.writeParcelable(this.product, flags);
        }

        /**
         * Leaves num at 0 and product null.
         */
        public TaskProduct() {
        }

        protected TaskProduct(Parcel in) {
            this.num = in.readInt();
            this.product = in.readParcelable(ProductBean.class.getClassLoader());
        }

        /**
         * Used by the outer createTypedArrayList call to rebuild each element of task_products.
         */
        public static final Creator<TaskProduct> CREATOR = new Creator<TaskProduct>() {
            @Override
            public TaskProduct createFromParcel(Parcel source) {
                return new TaskProduct(source);
            }

            @Override
            public TaskProduct[] newArray(int size) {
                return new TaskProduct[size];
            }
        };
    }
}
