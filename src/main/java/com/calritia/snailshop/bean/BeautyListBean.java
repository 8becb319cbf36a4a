/*
 * Models one page of records: a PagerBean of paging counters plus a list of ListBean entries. The
 * outer class and PagerBean only store values, while ListBean implements Parcelable so a single
 * record can be passed between Android components. ListBean.writeToParcel writes all 34 fields,
 * including a nested ShopsBean, in one fixed sequence, and the Parcel constructor reads them back
 * in that same sequence. That sequence, not the declaration order, is the layout, so a new field
 * must go at the same point in both methods.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeautyListBean {

    /**
     * Paging state that accompanies list; null until set.
     */
    private PagerBean pager;
    /**
     * Entries for the current page; may be null or empty.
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

    /**
     * Five plain int counters. Nothing here derives one from another, so for example offset is not
     * computed from currentPage and limit; each value is only what was set. This class is not
     * Parcelable.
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
     * One record holding customer fields, pet fields, several condition strings and an operator
     * object. Values such as weight stay as text, with no parsing or validation.
     */
    public static class ListBean implements Parcelable {

        private int cosmetology_id;
        private int member_id;
        private String mark;
        /**
         * Stored as an int, so whatever time value the source supplies must fit in 32 bits. The
         * created and updated fields follow the same rule.
         */
        private int next_care_time;
        private int opt_user_id;
        private String weight;
        private String image_url;
        private String poster_image;
        private int shop_id;
        private String store_name;
        private String healths;
        /**
         * Customer and pet strings are written back to back in writeToParcel, before the four pet
         * int fields.
         */
        private String customer_name;
        private String customer_phone;
        private String customer_pet_name;
        private String customer_pet_species;
        private int customer_pet_species_id;
        private int customer_pet_sex;
        private int customer_pet_kind;
        private int customer_pet_id;
        /**
         * is_push and poster_id are declared here but written after updated, which shows that
         * declaration order has no bearing on the Parcel layout.
         */
        private int is_push;
        private int poster_id;
        /**
         * These eight condition strings are written as one contiguous block, from skin through
         * gland_anus, and read back in that same block.
         */
        private String skin;
        private String coat;
        private String anus;
        private String eyes;
        private String toenail;
        private String ears;
        private String tooth;
        private String gland_anus;
        private int created;
        private int updated;
        /**
         * Written with writeParcelable, which compiles only because ShopsBean implements
         * Parcelable. A null value is written as null and read back as null.
         */
        private ShopsBean opt_user;
        /**
         * task_id and order_id come last in both writeToParcel and the Parcel constructor, after
         * opt_user.
         */
        private int task_id;
        private int order_id;

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getCosmetology_id() {
            return cosmetology_id;
        }

        public void setCosmetology_id(int cosmetology_id) {
            this.cosmetology_id = cosmetology_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getNext_care_time() {
            return next_care_time;
        }

        public void setNext_care_time(int next_care_time) {
            this.next_care_time = next_care_time;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }


        public String getPoster_image() {
            return poster_image;
        }

        public void setPoster_image(String poster_image) {
            this.poster_image = poster_image;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getHealths() {
            return healths;
        }

        public void setHealths(String healths) {
            this.healths = healths;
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

        public int getCustomer_pet_id() {
            return customer_pet_id;
        }

        public void setCustomer_pet_id(int customer_pet_id) {
            this.customer_pet_id = customer_pet_id;
        }

        public int getIs_push() {
            return is_push;
        }

        public void setIs_push(int is_push) {
            this.is_push = is_push;
        }

        public int getPoster_id() {
            return poster_id;
        }

        public void setPoster_id(int poster_id) {
            this.poster_id = poster_id;
        }

        public String getSkin() {
            return skin;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public String getCoat() {
            return coat;
        }

        public void setCoat(String coat) {
            this.coat = coat;
        }

        public String getAnus() {
            return anus;
        }

        public void setAnus(String anus) {
            this.anus = anus;
        }

        public String getEyes() {
            return eyes;
        }

        public void setEyes(String eyes) {
            this.eyes = eyes;
        }

        public String getToenail() {
            return toenail;
        }

        public void setToenail(String toenail) {
            this.toenail = toenail;
        }

        public String getEars() {
            return ears;
        }

        public void setEars(String ears) {
            this.ears = ears;
        }

        public String getTooth() {
            return tooth;
        }

        public void setTooth(String tooth) {
            this.tooth = tooth;
        }

        public String getGland_anus() {
            return gland_anus;
        }

        public void setGland_anus(String gland_anus) {
            this.gland_anus = gland_anus;
        }

        /**
         * Returns the raw int; no conversion to a date happens here.
         */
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

        /**
         * Returns null when the field was never set or when a null was parcelled.
         */
        public ShopsBean getOpt_user() {
            return opt_user;
        }

        public void setOpt_user(ShopsBean opt_user) {
            this.opt_user = opt_user;
        }

        /**
         * No-arg constructor for setter-based filling. The ints start at 0, and the strings and
         * opt_user start at null.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0, so no special content such as file descriptors is declared for this
            // object.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write sequence: the id and mark group, timing and operator id, the three
            // image-related strings, shop and store, the customer strings, the pet ints, the
            // condition strings, created and updated, is_push and poster_id, opt_user, then
            // task_id and order_id. Each field is written exactly once, and reading must repeat
            // this order and these types exactly.
            dest.writeInt(this.cosmetology_id);
            dest.writeInt(this.member_id);
            dest.writeString(this.mark);
            dest.writeInt(this.next_care_time);
            dest.writeInt(this.opt_user_id);
            dest.writeString(this.weight);
            dest.writeString(this.image_url);
            dest.writeString(this.poster_image);
            dest.writeInt(this.shop_id);
            dest.writeString(this.store_name);
            dest.writeString(this.healths);
            dest.writeString(this.customer_name);
            dest.writeString(this.customer_phone);
            dest.writeString(this.customer_pet_name);
            dest.writeString(this.customer_pet_species);
            dest.writeInt(this.customer_pet_species_id);
            dest.writeInt(this.customer_pet_sex);
            dest.writeInt(this.customer_pet_kind);
            dest.writeInt(this.customer_pet_id);
            dest.writeString(this.skin);
            dest.writeString(this.coat);
            dest.writeString(this.anus);
            dest.writeString(this.eyes);
            dest.writeString(this.toenail);
            dest.writeString(this.ears);
            dest.writeString(this.tooth);
            dest.writeString(this.gland_anus);
            dest.writeInt(this.created);
            dest.writeInt(this.updated);
            dest.writeInt(this.is_push);
            dest.writeInt(this.poster_id);
            // flags are passed on so ShopsBean receives the same write flags. writeParcelable
            // first writes the class name, which readParcelable needs to find ShopsBean's CREATOR.
            dest.writeParcelable(this.opt_user, flags);
            dest.writeInt(this.task_id);
            dest.writeInt(this.order_id);
        }

        /**
         * Mirror of writeToParcel: each read must match the type and position of the corresponding
         * write, or every later field is misread.
         */
        protected ListBean(Parcel in) {
            this.cosmetology_id = in.readInt();
            this.member_id = in.readInt();
            this.mark = in.readString();
            this.next_care_time = in.readInt();
            this.opt_user_id = in.readInt();
            this.weight = in.readString();
            this.image_url = in.readString();
            this.poster_image = in.readString();
            this.shop_id = in.readInt();
            this.store_name = in.readString();
            this.healths = in.readString();
            this.customer_name = in.readString();
            this.customer_phone = in.readString();
            this.customer_pet_name = in.readString();
            this.customer_pet_species = in.readString();
            this.customer_pet_species_id = in.readInt();
            this.customer_pet_sex = in.readInt();
            this.customer_pet_kind = in.readInt();
            this.customer_pet_id = in.readInt();
            this.skin = in.readString();
            this.coat = in.readString();
            this.anus = in.readString();
            this.eyes = in.readString();
            this.toenail = in.readString();
            this.ears = in.readString();
            this.tooth = in.readString();
            this.gland_anus = in.readString();
            this.created = in.readInt();
            this.updated = in.readInt();
            this.is_push = in.readInt();
            this.poster_id = in.readInt();
            // The class loader must be able to find ShopsBean so that the class name written by
            // writeParcelable can be resolved to its CREATOR.
            this.opt_user = in.readParcelable(ShopsBean.class.getClassLoader());
            // Read after opt_user because writeToParcel writes task_id only after the nested
            // object.
            this.task_id = in.readInt();
            this.order_id = in.readInt();
        }

        /**
         * Android finds this field by name to rebuild ListBean instances and arrays, so it must
         * stay public, static, final and called CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which consumes exactly the values
                // writeToParcel produced.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size whose slots start as null.
                return new ListBean[size];
            }
        };
    }
}
