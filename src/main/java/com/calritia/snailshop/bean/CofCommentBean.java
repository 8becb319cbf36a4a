/*
 * Carries one page of comment records: a paging descriptor plus a list of entries, filled through
 * plain setters and read back through getters. Only the entry type can be written to an Android
 * Parcel, which lets a single entry be handed between components. Its writeToParcel and its Parcel
 * constructor share one field order, so both must change together. The fields user, fodder and
 * reply_comment_info are left out of the parcel, so an entry rebuilt from a parcel has them null.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer wrapper with no logic of its own; both fields stay null until set.
 */
public class CofCommentBean {


    private PagerBean pager;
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
     * Paging numbers for the batch in list; each int stays 0 until set, and nothing here checks
     * that they agree with one another or with the list size.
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
     * One comment entry; it is Parcelable so it can travel in an Intent or Bundle, while the outer
     * class and PagerBean are not Parcelable.
     */
    public static class ListBean implements Parcelable {

        /**
         * The Android runtime calls this static creator to rebuild entries; createFromParcel hands
         * off to the protected constructor, which reads the fields back.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };


        private int id;
        private int fodder_id;
        private int user_id;
        private int user_shop_id;
        private int user_store_id;
        private int reply_id;
        private int reply_shop_id;
        private int reply_store_id;
        private String content;
        private int created;
        private String user_name;
        private String user_logo;
        private String user_shop_name;
        private String user_shop_logo;
        private String reply_user_name;
        private String reply_user_logo;
        /**
         * Typed as Object, so their content is whatever was set; they are not written to the
         * parcel and come back null after a round trip.
         */
        private Object user;
        private Object fodder;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFodder_id() {
            return fodder_id;
        }

        public void setFodder_id(int fodder_id) {
            this.fodder_id = fodder_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_shop_id() {
            return user_shop_id;
        }

        public void setUser_shop_id(int user_shop_id) {
            this.user_shop_id = user_shop_id;
        }

        public int getUser_store_id() {
            return user_store_id;
        }

        public void setUser_store_id(int user_store_id) {
            this.user_store_id = user_store_id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public int getReply_shop_id() {
            return reply_shop_id;
        }

        public void setReply_shop_id(int reply_shop_id) {
            this.reply_shop_id = reply_shop_id;
        }

        public int getReply_store_id() {
            return reply_store_id;
        }

        public void setReply_store_id(int reply_store_id) {
            this.reply_store_id = reply_store_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getUser_shop_name() {
            return user_shop_name;
        }

        public void setUser_shop_name(String user_shop_name) {
            this.user_shop_name = user_shop_name;
        }

        public String getUser_shop_logo() {
            return user_shop_logo;
        }

        public void setUser_shop_logo(String user_shop_logo) {
            this.user_shop_logo = user_shop_logo;
        }

        public String getReply_user_name() {
            return reply_user_name;
        }

        public void setReply_user_name(String reply_user_name) {
            this.reply_user_name = reply_user_name;
        }

        public String getReply_user_logo() {
            return reply_user_logo;
        }

        public void setReply_user_logo(String reply_user_logo) {
            this.reply_user_logo = reply_user_logo;
        }

        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public Object getFodder() {
            return fodder;
        }

        public void setFodder(Object fodder) {
            this.fodder = fodder;
        }


        /**
         * Declared apart from the other fields but written and read last in the parcel, so it must
         * keep that last place in both methods.
         */
        private int add_coin;

        public int getAdd_coin() {
            return add_coin;
        }

        public void setAdd_coin(int add_coin) {
            this.add_coin = add_coin;
        }

        /**
         * Like user and fodder, this untyped field is not parceled.
         */
        private Object reply_comment_info;

        public Object getReply_comment_info() {
            return reply_comment_info;
        }

        public void setReply_comment_info(Object reply_comment_info) {
            this.reply_comment_info = reply_comment_info;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: eight ints, content, created, six strings, then add_coin; the
            // constructor below must read exactly this sequence.
            dest.writeInt(this.id);
            dest.writeInt(this.fodder_id);
            dest.writeInt(this.user_id);
            dest.writeInt(this.user_shop_id);
            dest.writeInt(this.user_store_id);
            dest.writeInt(this.reply_id);
            dest.writeInt(this.reply_shop_id);
            dest.writeInt(this.reply_store_id);
            // Parcel.writeString accepts null and readString returns it as null, so null strings
            // survive the round trip.
            dest.writeString(this.content);
            dest.writeInt(this.created);
            dest.writeString(this.user_name);
            dest.writeString(this.user_logo);
            dest.writeString(this.user_shop_name);
            dest.writeString(this.user_shop_logo);
            dest.writeString(this.reply_user_name);
            dest.writeString(this.reply_user_logo);
            dest.writeInt(this.add_coin);
        }

        /**
         * Empty constructor for building an entry through the setters.
         */
        public ListBean() {
        }

        /**
         * Reads in the same order as writeToParcel; a Parcel has no field names, so a swap such as
         * reading created before content would shift every later value.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.fodder_id = in.readInt();
            this.user_id = in.readInt();
            this.user_shop_id = in.readInt();
            this.user_store_id = in.readInt();
            this.reply_id = in.readInt();
            this.reply_shop_id = in.readInt();
            this.reply_store_id = in.readInt();
            this.content = in.readString();
            this.created = in.readInt();
            this.user_name = in.readString();
            this.user_logo = in.readString();
            this.user_shop_name = in.readString();
            this.user_shop_logo = in.readString();
            this.reply_user_name = in.readString();
            this.reply_user_logo = in.readString();
            this.add_coin = in.readInt();
        }
    }
}
