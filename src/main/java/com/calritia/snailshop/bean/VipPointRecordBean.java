/*
 * Holds one page of point records: a PagerBean of paging counters and a list of ListBean rows,
 * each with prior, used and current integral values, an operating user id, a mark and two labels.
 * All three classes implement Parcelable; the outer object embeds the pager with writeParcelable
 * and the rows with writeTypedList, and each Parcel constructor reads its values back in the same
 * order. Nothing here computes paging or derives one integral value from the others.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VipPointRecordBean implements Parcelable {

    /**
     * May be null; writeParcelable stores a null marker, so it reads back as null.
     */
    private PagerBean pager;
    /**
     * May be null; a null list round-trips as null and an empty one as an empty ArrayList.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pager, flags);
        dest.writeTypedList(this.list);
    }

    public VipPointRecordBean() {
    }

    protected VipPointRecordBean(Parcel in) {
        // The class loader given here resolves the PagerBean class name that writeParcelable
        // stored.
        this.pager = in.readParcelable(PagerBean.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList and uses ListBean.CREATOR
        // for each row, or returns null when -1 was written for a null list.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * The Parcelable contract requires this public static CREATOR; unmarshalling a
     * VipPointRecordBean fails without it.
     */
    public static final Creator<VipPointRecordBean> CREATOR = new Creator<VipPointRecordBean>() {
        @Override
        public VipPointRecordBean createFromParcel(Parcel source) {
            return new VipPointRecordBean(source);
        }

        @Override
        public VipPointRecordBean[] newArray(int size) {
            return new VipPointRecordBean[size];
        }
    };

    /**
     * Five int paging values stored as given; this class never derives one from another, so
     * changing limit or currentPage here does not update offset or pageCount.
     */
    public static class PagerBean implements Parcelable {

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.limit);
            dest.writeInt(this.currentPage);
            dest.writeInt(this.pageCount);
            dest.writeInt(this.offset);
            dest.writeInt(this.count);
        }

        public PagerBean() {
        }

        protected PagerBean(Parcel in) {
            this.limit = in.readInt();
            this.currentPage = in.readInt();
            this.pageCount = in.readInt();
            this.offset = in.readInt();
            this.count = in.readInt();
        }

        public static final Creator<PagerBean> CREATOR = new Creator<PagerBean>() {
            @Override
            public PagerBean createFromParcel(Parcel source) {
                return new PagerBean(source);
            }

            @Override
            public PagerBean[] newArray(int size) {
                return new PagerBean[size];
            }
        };
    }

    /**
     * One point record row; pre_integral, use_integral and current_integral are independent
     * doubles that nothing here checks against each other.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private int shop_id;
        private int member_id;
        private double use_integral;
        private double pre_integral;
        private double current_integral;
        private int opt_user_id;
        private String mark;
        private int created;
        private String user_name;
        /**
         * A free-form String kept exactly as given; nothing here reads or interprets its content.
         */
        private String opration;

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

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public double getUse_integral() {
            return use_integral;
        }

        public void setUse_integral(double use_integral) {
            this.use_integral = use_integral;
        }

        public double getPre_integral() {
            return pre_integral;
        }

        public void setPre_integral(double pre_integral) {
            this.pre_integral = pre_integral;
        }

        public double getCurrent_integral() {
            return current_integral;
        }

        public void setCurrent_integral(double current_integral) {
            this.current_integral = current_integral;
        }

        public int getOpt_user_id() {
            return opt_user_id;
        }

        public void setOpt_user_id(int opt_user_id) {
            this.opt_user_id = opt_user_id;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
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

        public String getOpration() {
            return opration;
        }

        public void setOpration(String opration) {
            this.opration = opration;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.member_id);
            dest.writeDouble(this.use_integral);
            dest.writeDouble(this.pre_integral);
            dest.writeDouble(this.current_integral);
            dest.writeInt(this.opt_user_id);
            dest.writeString(this.mark);
            dest.writeInt(this.created);
            dest.writeString(this.user_name);
            dest.writeString(this.opration);
        }

        public ListBean() {
        }

        /**
         * Reads the eleven values in the order writeToParcel wrote them; a null mark, user_name or
         * opration comes back as null.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.shop_id = in.readInt();
            this.member_id = in.readInt();
            this.use_integral = in.readDouble();
            this.pre_integral = in.readDouble();
            this.current_integral = in.readDouble();
            this.opt_user_id = in.readInt();
            this.mark = in.readString();
            this.created = in.readInt();
            this.user_name = in.readString();
            this.opration = in.readString();
        }

        /**
         * Used by the outer createTypedArrayList call to rebuild each row.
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
