/*
 * Holds a list of template entries whose nested ListBean can be passed between Android components
 * as a Parcelable. Writing and reading must keep the same field order, because a Parcel is read
 * back by position.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BeautyTemplateBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private int id;
        private String name;
        private String position;
        private String picture;
        private String logo;

        public ListBean() {
        }


        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getPicture() {
            return picture;
        }

        public String getLogo() {
            return logo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order id, name, position, picture, logo. The Parcel constructor reads
            // in exactly this order, so adding a field means changing both places.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.position);
            dest.writeString(this.picture);
            dest.writeString(this.logo);
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.position = in.readString();
            this.picture = in.readString();
            this.logo = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a ListBean from a Parcel;
         * newArray supports creating typed arrays of it.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
