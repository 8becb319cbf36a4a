/*
 * Holds one page of media entries with its Pager. Each ListBean is Parcelable, so a single entry
 * can be placed in an Intent or Bundle and rebuilt from its id, type, url and cover.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class TvBoxMaterialBean {
    private List<ListBean> list;
    private Pager pager;

    public List<ListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class ListBean implements Parcelable {
        private int id;
        private int type;
        private String url;
        private String cover;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, type, url and cover in this order. The Parcel constructor below reads them
         * back in the same order, so adding or reordering a field means changing both, or values
         * land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.url);
            dest.writeString(this.cover);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.type = in.readInt();
            this.url = in.readString();
            this.cover = in.readString();
        }

        /**
         * Android rebuilds entries through this static CREATOR, and newArray lets the platform
         * unpack arrays of entries.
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
