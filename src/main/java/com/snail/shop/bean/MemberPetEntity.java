package com.snail.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberPetEntity implements Parcelable {
    private String name;
    private int member_pet_id;
    private SpeciesInfoBean species_info;

    public MemberPetEntity() {
    }


    public String getName() {
        return name;
    }

    public int getMember_pet_id() {
        return member_pet_id;
    }

    public SpeciesInfoBean getSpecies_info() {
        return species_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.member_pet_id);
        dest.writeParcelable(this.species_info, flags);
    }

    protected MemberPetEntity(Parcel in) {
        this.name = in.readString();
        this.member_pet_id = in.readInt();
        this.species_info = in.readParcelable(SpeciesInfoBean.class.getClassLoader());
    }

    public static final Creator<MemberPetEntity> CREATOR = new Creator<MemberPetEntity>() {
        @Override
        public MemberPetEntity createFromParcel(Parcel source) {
            return new MemberPetEntity(source);
        }

        @Override
        public MemberPetEntity[] newArray(int size) {
            return new MemberPetEntity[size];
        }
    };

    public static class SpeciesInfoBean implements Parcelable {
        private String name;

        public SpeciesInfoBean() {
        }


        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        protected SpeciesInfoBean(Parcel in) {
            this.name = in.readString();
        }

        public static final Creator<SpeciesInfoBean> CREATOR = new Creator<SpeciesInfoBean>() {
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
