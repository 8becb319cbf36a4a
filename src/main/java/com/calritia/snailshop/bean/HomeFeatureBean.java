/*
 * Sorts feature entries into three lists and defines the entry type, which is Parcelable and can
 * nest a display_list of further entries of its own type. Parcelling an entry writes its child
 * list through the same writeToParcel, so nesting recurses to whatever depth the data has. The
 * outer holder is not Parcelable and has getters only.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class HomeFeatureBean {
    private List<FeatureBean> display_list;
    private List<FeatureBean> no_display_category_list;
    private List<FeatureBean> market_category_list;

    public List<FeatureBean> getDisplay_list() {
        return display_list;
    }

    public List<FeatureBean> getNo_display_category_list() {
        return no_display_category_list;
    }

    public List<FeatureBean> getMarket_category_list() {
        return market_category_list;
    }

    public static class FeatureBean implements Parcelable {
        private String page_name;
        /**
         * Same type as the enclosing class, so entries can form a tree; a null list survives a
         * parcel round trip as null.
         */
        private List<FeatureBean> display_list;
        private int id;
        private String title;
        private boolean used;
        private String url;
        private String desc;
        private String image;
        /**
         * One of four fields with a setter, along with display_list, title and used, so it can
         * change after the entry is built.
         */
        private int msgCount;
        private int is_common;

        public FeatureBean() {
        }


        public String getPage_name() {
            return page_name;
        }

        public List<FeatureBean> getDisplay_list() {
            return display_list;
        }

        public void setDisplay_list(List<FeatureBean> display_list) {
            this.display_list = display_list;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public int getIs_common() {
            return is_common;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor exactly; display_list is written as a
         * typed list, with a marker for null, before the scalar fields that follow it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.page_name);
            dest.writeTypedList(this.display_list);
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeByte(this.used ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
            dest.writeString(this.desc);
            dest.writeString(this.image);
            dest.writeInt(this.msgCount);
            dest.writeInt(this.is_common);
        }

        protected FeatureBean(Parcel in) {
            this.page_name = in.readString();
            // Uses this class's own CREATOR, so each child entry is rebuilt by the same
            // constructor, recursing as deep as the data goes.
            this.display_list = in.createTypedArrayList(FeatureBean.CREATOR);
            this.id = in.readInt();
            this.title = in.readString();
            this.used = in.readByte() != 0;
            this.url = in.readString();
            this.desc = in.readString();
            this.image = in.readString();
            this.msgCount = in.readInt();
            this.is_common = in.readInt();
        }

        /**
         * Used both by the framework and by the constructor above to rebuild nested children;
         * newArray(n) gives n null slots.
         */
        public static final Creator<FeatureBean> CREATOR = new Creator<FeatureBean>() {
            @Override
            public FeatureBean createFromParcel(Parcel source) {
                return new FeatureBean(source);
            }

            @Override
            public FeatureBean[] newArray(int size) {
                return new FeatureBean[size];
            }
        };
    }
}
