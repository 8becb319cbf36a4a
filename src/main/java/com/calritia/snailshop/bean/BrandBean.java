/*
 * Describes one page of brands: pager gives the current page and page count, and list holds the
 * brands. The nested ListBean travels between components as a Parcelable and has one setter, for
 * the collection flag. PagerBean is a plain read-only record.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BrandBean {
    private PagerBean pager;
    private List<ListBean> list;

    public PagerBean getPager() {
        return pager;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private int id;
        private String name;
        private String logo;
        private String background;
        private int publish_count;
        private String updated;
        private int productNum;
        private String intro;
        private int is_collection;

        /**
         * Builds a brand with only id and name; every other field keeps its Java default, 0 or
         * null.
         */
        public ListBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public ListBean() {
        }


        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBackground() {
            return background;
        }

        public int getPublish_count() {
            return publish_count;
        }

        public String getUpdated() {
            return updated;
        }

        public int getProductNum() {
            return productNum;
        }

        public String getIntro() {
            return intro;
        }

        public int getIs_collection() {
            return is_collection;
        }

        /**
         * The only ListBean field that can be changed after construction.
         */
        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine fields are written, with ints and strings interleaved. The Parcel constructor
            // must read the same types in the same order; otherwise every later field gets
            // misaligned values.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.logo);
            dest.writeString(this.background);
            dest.writeInt(this.publish_count);
            dest.writeString(this.updated);
            dest.writeInt(this.productNum);
            dest.writeString(this.intro);
            dest.writeInt(this.is_collection);
        }

        /**
         * Reads back in writeToParcel order; strings written as null come back as null.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.logo = in.readString();
            this.background = in.readString();
            this.publish_count = in.readInt();
            this.updated = in.readString();
            this.productNum = in.readInt();
            this.intro = in.readString();
            this.is_collection = in.readInt();
        }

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

    /**
     * Paging numbers kept exactly as received; nothing here checks that page stays within
     * page_count.
     */
    public static class PagerBean {
        private int page;
        private int page_count;

        public int getPage() {
            return page;
        }

        public int getPage_count() {
            return page_count;
        }
    }
}
