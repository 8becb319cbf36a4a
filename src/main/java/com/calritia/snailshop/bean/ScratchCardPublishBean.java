/*
 * Holds one published scratch-card record with its shop contact details, timing fields, prize list
 * and member level list, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, because Parcel data
 * is read back by position and carries no field names. The nested PrizesBean, ScratchCardBean and
 * VipCardBean supply their own Parcelable code for the nested values. CREATOR is the entry point
 * the platform uses to rebuild instances, and the getters and setters only read and replace
 * fields, with no checks.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScratchCardPublishBean implements Parcelable {

    private int shop_scratch_card_id;
    private int shop_id;
    private int store_id;
    private int scratch_card_id;
    private int play_number;
    private int play_number_real;
    private long start_time;
    private long over_time;
    private String shop_name;
    private String shop_address;
    private String shop_phone;
    private String weixin;
    private long cash_start_time;
    private long cash_over_time;
    private String mark;
    private long created;
    private long updated;
    private int create_user_id;
    private int update_user_id;
    private int status;
    private int is_del;
    /**
     * Parceled as a nested Parcelable, so ScratchCardBean must itself implement Parcelable and be
     * readable through its class loader.
     */
    private ScratchCardBean card;
    private String url;
    private int hit_prize_number;
    private int hit_chance;
    /**
     * Stored in the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean has_prize;
    private int member_number;
    /**
     * Written with writeTypedList, so each VipCardBean is flattened through its own writeToParcel.
     * A list that was null when written comes back as null, because createTypedArrayList returns
     * null for that marker.
     */
    private List<VipCardBean> member_level_list;
    /**
     * This default of 1, and the one on reset_daily, applies only to objects built with the
     * no-argument constructor; the Parcel constructor overwrites both with whatever was written.
     */
    private int is_continuous = 1;//连续领取
    private int reset_daily = 1;

    public ScratchCardPublishBean() {
    }

    public int getReset_daily() {
        return reset_daily;
    }

    public void setReset_daily(int reset_daily) {
        this.reset_daily = reset_daily;
    }

    public int getIs_continuous() {
        return is_continuous;
    }

    public void setIs_continuous(int is_continuous) {
        this.is_continuous = is_continuous;
    }

    /**
     * Rebuilds the bean by reading each value in exactly the order writeToParcel writes it.
     * Inserting, removing or reordering a read without the same change on the writing side shifts
     * every later value, for example reading an int where a long was written.
     */
    protected ScratchCardPublishBean(Parcel in) {
        shop_scratch_card_id = in.readInt();
        shop_id = in.readInt();
        store_id = in.readInt();
        scratch_card_id = in.readInt();
        play_number = in.readInt();
        play_number_real = in.readInt();
        start_time = in.readLong();
        over_time = in.readLong();
        shop_name = in.readString();
        shop_address = in.readString();
        shop_phone = in.readString();
        weixin = in.readString();
        cash_start_time = in.readLong();
        cash_over_time = in.readLong();
        mark = in.readString();
        created = in.readLong();
        updated = in.readLong();
        create_user_id = in.readInt();
        update_user_id = in.readInt();
        status = in.readInt();
        is_del = in.readInt();
        // The ScratchCardBean class loader is passed so that the nested object can be
        // instantiated; readParcelable returns null when null was written.
        card = in.readParcelable(ScratchCardBean.class.getClassLoader());
        url = in.readString();
        hit_prize_number = in.readInt();
        hit_chance = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written for has_prize.
        has_prize = in.readByte() != 0;
        // prizes sits here in the stream, between has_prize and member_number, even though the
        // field is declared further down the class. Its Parcel position is set by this line and
        // its twin in writeToParcel, not by where the field is declared.
        prizes = in.createTypedArrayList(PrizesBean.CREATOR);
        member_number = in.readInt();
        member_level_list = in.createTypedArrayList(VipCardBean.CREATOR);
        // The last two reads consume the final two ints written, replacing the field defaults of
        // 1.
        is_continuous = in.readInt();
        reset_daily = in.readInt();
    }

    /**
     * Flattens the bean into dest in the fixed order the Parcel constructor reads. flags is
     * forwarded to the nested card so that it sees the same write flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shop_scratch_card_id);
        dest.writeInt(shop_id);
        dest.writeInt(store_id);
        dest.writeInt(scratch_card_id);
        dest.writeInt(play_number);
        dest.writeInt(play_number_real);
        dest.writeLong(start_time);
        dest.writeLong(over_time);
        dest.writeString(shop_name);
        dest.writeString(shop_address);
        dest.writeString(shop_phone);
        dest.writeString(weixin);
        dest.writeLong(cash_start_time);
        dest.writeLong(cash_over_time);
        dest.writeString(mark);
        dest.writeLong(created);
        dest.writeLong(updated);
        dest.writeInt(create_user_id);
        dest.writeInt(update_user_id);
        dest.writeInt(status);
        dest.writeInt(is_del);
        dest.writeParcelable(card, flags);
        dest.writeString(url);
        dest.writeInt(hit_prize_number);
        dest.writeInt(hit_chance);
        // Encodes has_prize as 1 or 0 so that the reading side can compare it against 0.
        dest.writeByte((byte) (has_prize ? 1 : 0));
        // A null prizes list is written as a marker and comes back as null; an empty list comes
        // back as an empty ArrayList.
        dest.writeTypedList(prizes);
        dest.writeInt(member_number);
        dest.writeTypedList(member_level_list);
        dest.writeInt(is_continuous);
        dest.writeInt(reset_daily);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: the platform looks up this static field to rebuild
     * objects through the protected Parcel constructor, and calls newArray when it unpacks arrays
     * of this type.
     */
    public static final Creator<ScratchCardPublishBean> CREATOR = new Creator<ScratchCardPublishBean>() {
        @Override
        public ScratchCardPublishBean createFromParcel(Parcel in) {
            return new ScratchCardPublishBean(in);
        }

        @Override
        public ScratchCardPublishBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the caller fills the slots.
            return new ScratchCardPublishBean[size];
        }
    };

    public int getMember_number() {
        return member_number;
    }

    public void setMember_number(int member_number) {
        this.member_number = member_number;
    }

    public List<VipCardBean> getMember_level_list() {
        return member_level_list;
    }

    public void setMember_level_list(List<VipCardBean> member_level_list) {
        this.member_level_list = member_level_list;
    }

    public int getShop_scratch_card_id() {
        return shop_scratch_card_id;
    }

    public void setShop_scratch_card_id(int shop_scratch_card_id) {
        this.shop_scratch_card_id = shop_scratch_card_id;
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

    public int getScratch_card_id() {
        return scratch_card_id;
    }

    public void setScratch_card_id(int scratch_card_id) {
        this.scratch_card_id = scratch_card_id;
    }

    public int getPlay_number() {
        return play_number;
    }

    public void setPlay_number(int play_number) {
        this.play_number = play_number;
    }

    public int getPlay_number_real() {
        return play_number_real;
    }

    public void setPlay_number_real(int play_number_real) {
        this.play_number_real = play_number_real;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getOver_time() {
        return over_time;
    }

    public void setOver_time(long over_time) {
        this.over_time = over_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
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

    public long getCash_start_time() {
        return cash_start_time;
    }

    public void setCash_start_time(long cash_start_time) {
        this.cash_start_time = cash_start_time;
    }

    public long getCash_over_time() {
        return cash_over_time;
    }

    public void setCash_over_time(long cash_over_time) {
        this.cash_over_time = cash_over_time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public int getUpdate_user_id() {
        return update_user_id;
    }

    public void setUpdate_user_id(int update_user_id) {
        this.update_user_id = update_user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public ScratchCardBean getCard() {
        return card;
    }

    public void setCard(ScratchCardBean card) {
        this.card = card;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHit_prize_number() {
        return hit_prize_number;
    }

    public void setHit_prize_number(int hit_prize_number) {
        this.hit_prize_number = hit_prize_number;
    }

    public int getHit_chance() {
        return hit_chance;
    }

    public void setHit_chance(int hit_chance) {
        this.hit_chance = hit_chance;
    }

    public boolean isHas_prize() {
        return has_prize;
    }

    public void setHas_prize(boolean has_prize) {
        this.has_prize = has_prize;
    }

    /**
     * Each element is flattened with PrizesBean.writeToParcel and rebuilt with PrizesBean.CREATOR.
     */
    private List<PrizesBean> prizes;

    public List<PrizesBean> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<PrizesBean> prizes) {
        this.prizes = prizes;
    }

    /**
     * One prize entry, parceled on its own as the element type of the prizes list. Its 13 fields
     * are all ints and Strings, written and read in declaration order.
     */
    public static class PrizesBean implements Parcelable {
        private int id;
        private int shop_id;
        private int store_id;
        private int shop_scratch_card_id;
        private String prize_name;
        private String image_url;
        private int total_number;
        private int hit_number;
        /**
         * created and updated are ints here, so they go through writeInt and readInt, while the
         * outer bean holds its created and updated as long.
         */
        private int created;
        private int updated;
        private int opt_user_id;
        private int is_del;
        private int deleted;

        /**
         * Sets only total_number; every other field keeps its default of 0 or null.
         */
        public PrizesBean(int total_number) {
            this.total_number = total_number;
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

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getShop_scratch_card_id() {
            return shop_scratch_card_id;
        }

        public void setShop_scratch_card_id(int shop_scratch_card_id) {
            this.shop_scratch_card_id = shop_scratch_card_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public int getHit_number() {
            return hit_number;
        }

        public void setHit_number(int hit_number) {
            this.hit_number = hit_number;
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

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 13 fields in declaration order, which the Parcel constructor below reads back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.store_id);
            dest.writeInt(this.shop_scratch_card_id);
            dest.writeString(this.prize_name);
            dest.writeString(this.image_url);
            dest.writeInt(this.total_number);
            dest.writeInt(this.hit_number);
            dest.writeInt(this.created);
            dest.writeInt(this.updated);
            dest.writeInt(this.opt_user_id);
            dest.writeInt(this.is_del);
            dest.writeInt(this.deleted);
        }

        /**
         * No-argument constructor that leaves all fields at 0 or null, including total_number.
         */
        public PrizesBean() {
        }

        /**
         * Reads the 13 values in the order writeToParcel wrote them; a change to one side must be
         * mirrored on the other.
         */
        protected PrizesBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.store_id = in.readInt();
            this.shop_scratch_card_id = in.readInt();
            this.prize_name = in.readString();
            this.image_url = in.readString();
            this.total_number = in.readInt();
            this.hit_number = in.readInt();
            this.created = in.readInt();
            this.updated = in.readInt();
            this.opt_user_id = in.readInt();
            this.is_del = in.readInt();
            this.deleted = in.readInt();
        }

        /**
         * Used by the outer bean's createTypedArrayList call to rebuild each prize; newArray
         * returns an array of nulls of the given length.
         */
        public static final Creator<PrizesBean> CREATOR = new Creator<PrizesBean>() {
            @Override
            public PrizesBean createFromParcel(Parcel source) {
                return new PrizesBean(source);
            }

            @Override
            public PrizesBean[] newArray(int size) {
                return new PrizesBean[size];
            }
        };
    }
}
