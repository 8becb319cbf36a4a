/*
 * Holds one pet record in which several values exist twice: member_pet_id and pet_id, name and
 * pet_name, sex and pet_sex, and species_name and species_pid beside a nested SpeciesInfoBean.
 * Setters update both copies where both exist, while getters pick one: the larger id or sex, name
 * unless it is empty, and the nested species values whenever species_info is set. writeToParcel
 * sends only the picked id, name and sex, and the Parcel constructor reads every value back in the
 * same order, so the rebuilt bean keeps the picked values in the primary fields and leaves the
 * other copies empty.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PetBean implements Parcelable {

    /**
     * Leaves every field at 0 or null, so getName returns null (name empty, pet_name null) and the
     * species getters read the flat fields.
     */
    public PetBean() {
    }

    public String getSpecies_name() {
        // The nested object wins whenever it exists, even if its own name is null: with
        // species_info set and its name null, this returns null although species_name may hold
        // text.
        if (null == species_info) {
            return species_name;
        } else {
            return species_info.getName();
        }
    }

    public void setSpecies_name(String species_name) {
        this.species_name = species_name;
        // Keeps the nested copy in step so getSpecies_name returns the new value either way;
        // without species_info only the flat field changes.
        if (null != species_info) {
            species_info.setName(species_name);
        }

    }

    public int getSpecies_pid() {
        if (null == species_info) {
            return species_pid;
        } else {
            return species_info.getPid();
        }
    }

    public void setSpecies_pid(int species_pid) {
        this.species_pid = species_pid;
        // Same pattern as setSpecies_name, applied to the pid.
        if (null != species_info) {
            species_info.setPid(species_pid);
        }
    }

    // Returns whichever of the two id fields is larger
    public int getMember_pet_id() {
        // For example member_pet_id 0 and pet_id 42 give 42; when both are equal, member_pet_id is
        // returned.
        return member_pet_id < pet_id ? pet_id : member_pet_id;
    }

    public void setMember_pet_id(int member_pet_id) {
        // Both copies are set, so after this call the comparison in the getter sees equal values.
        this.pet_id = member_pet_id;
        this.member_pet_id = member_pet_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getSpecies_id() {
        return species_id;
    }

    public void setSpecies_id(int species_id) {
        this.species_id = species_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        // TextUtils.isEmpty treats null and "" alike: name "" with pet_name "Milo" returns "Milo".
        if (TextUtils.isEmpty(name)) {
            return pet_name;
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
        this.pet_name = name;
    }

    public int getSex() {
        // Same rule as getMember_pet_id: pet_sex 0 and sex 2 give 2, and a tie returns pet_sex.
        return pet_sex < sex ? sex : pet_sex;
    }

    public void setSex(int sex) {
        // Writing both copies keeps the getter from returning an older, larger value held in the
        // other one.
        this.sex = sex;
        this.pet_sex = sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getBirth_year_day() {
        return birth_year_day;
    }

    public void setBirth_year_day(int birth_year_day) {
        this.birth_year_day = birth_year_day;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getIs_birthday_notice() {
        return is_birthday_notice;
    }

    public void setIs_birthday_notice(int is_birthday_notice) {
        this.is_birthday_notice = is_birthday_notice;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getMq_id() {
        return mq_id;
    }

    public void setMq_id(int mq_id) {
        this.mq_id = mq_id;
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

    public SpeciesInfoBean getSpecies_info() {
        return species_info;
    }

    public void setSpecies_info(SpeciesInfoBean species_info) {
        // Replacing species_info does not copy the flat species_name or species_pid into it;
        // afterwards the species getters read only the new object's values, and passing null makes
        // them fall back to the flat fields.
        this.species_info = species_info;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * member_pet_id and pet_id hold the same id after setMember_pet_id; only the larger one is
     * exposed.
     */
    private int member_pet_id;
    private int pet_id;
    /**
     * Read only when name is null or empty.
     */
    private String pet_name;
    private String species_name;
    private int species_pid;
    private int pet_sex;
    private int member_id;
    private int shop_id;
    private int species_id;
    private String avatar;
    private String name;
    private int sex;
    private int birthday;
    private String weight;
    private String color;
    private int birth_year_day;
    private String mark;
    private int is_birthday_notice;
    private int is_del;
    private int mq_id;
    private int created;
    private int updated;
    /**
     * When non-null, overrides species_name and species_pid for reading.
     */
    private SpeciesInfoBean species_info;
    private String age;

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are included.
        return 0;
    }

    /**
     * Of the paired fields, the reconciled id, name and sex are parceled into member_pet_id, name
     * and sex. pet_id, pet_name and pet_sex are not written, so on the receiving side they are 0
     * or null. The getters there answer from member_pet_id, name, sex, species_info and the flat
     * species fields. The Parcel constructor must read in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getMember_pet_id());
        dest.writeInt(this.member_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.species_id);
        dest.writeString(this.avatar);
        dest.writeString(getName());
        dest.writeInt(getSex());
        dest.writeInt(this.birthday);
        dest.writeString(this.weight);
        dest.writeString(this.color);
        dest.writeInt(this.birth_year_day);
        dest.writeString(this.mark);
        dest.writeInt(this.is_birthday_notice);
        dest.writeInt(this.is_del);
        dest.writeInt(this.mq_id);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        // species_info may be null; writeParcelable then writes a null marker in its slot instead
        // of the object.
        dest.writeParcelable(this.species_info, flags);
        dest.writeString(this.age);
        // The flat species fields are written as stored, not through their getters, so they stay
        // the fallback values when species_info arrives null.
        dest.writeString(this.species_name);
        dest.writeInt(this.species_pid);
    }

    protected PetBean(Parcel in) {
        // Takes the reconciled id written by getMember_pet_id; for example pet_id 42 and
        // member_pet_id 0 arrive here as member_pet_id 42 with pet_id left 0.
        this.member_pet_id = in.readInt();
        this.member_id = in.readInt();
        this.shop_id = in.readInt();
        this.species_id = in.readInt();
        this.avatar = in.readString();
        this.name = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readInt();
        this.weight = in.readString();
        this.color = in.readString();
        this.birth_year_day = in.readInt();
        this.mark = in.readString();
        this.is_birthday_notice = in.readInt();
        this.is_del = in.readInt();
        this.mq_id = in.readInt();
        this.created = in.readInt();
        this.updated = in.readInt();
        // Returns null when null was written, so species_info may still be null after unparceling,
        // and the species getters then fall back to their flat fields.
        this.species_info = in.readParcelable(SpeciesInfoBean.class.getClassLoader());
        this.age = in.readString();
        this.species_name = in.readString();
        this.species_pid = in.readInt();
    }

    /**
     * Android looks up this public static final CREATOR by name when unparceling a PetBean.
     */
    public static final Parcelable.Creator<PetBean> CREATOR = new Parcelable.Creator<PetBean>() {
        @Override
        public PetBean createFromParcel(Parcel source) {
            return new PetBean(source);
        }

        @Override
        public PetBean[] newArray(int size) {
            return new PetBean[size];
        }
    };

    /**
     * Nested species record; PetBean's species getters and setters read and write its name and pid
     * when an instance is attached.
     */
    public static class SpeciesInfoBean implements Parcelable {

        private int species_id;
        private String name;
        private int pid;
        private int is_recommend;
        private String type;
        private String avatar;

        public int getSpecies_id() {
            return species_id;
        }

        public void setSpecies_id(int species_id) {
            this.species_id = species_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public SpeciesInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The SpeciesInfoBean constructor below reads these six values back in this same
            // order.
            dest.writeInt(this.species_id);
            dest.writeString(this.name);
            dest.writeInt(this.pid);
            dest.writeInt(this.is_recommend);
            dest.writeString(this.type);
            dest.writeString(this.avatar);
        }

        protected SpeciesInfoBean(Parcel in) {
            this.species_id = in.readInt();
            this.name = in.readString();
            this.pid = in.readInt();
            this.is_recommend = in.readInt();
            this.type = in.readString();
            this.avatar = in.readString();
        }

        public static final Parcelable.Creator<SpeciesInfoBean> CREATOR = new Parcelable.Creator<SpeciesInfoBean>() {
            @Override
            public SpeciesInfoBean createFromParcel(Parcel source) {
                return new SpeciesInfoBean(source);
            }

            @Override
            public SpeciesInfoBean[] newArray(int size) {
                return new SpeciesInfoBean[size];
            }
        };
    }
}
