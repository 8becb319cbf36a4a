/*
 * Models a product sales analysis, made of basic figures, an overall sales summary, a list of
 * per-month sales and an analysis time, and makes every level Parcelable so the whole tree can be
 * passed wherever Android expects a Parcelable. Each class writes its fields in one fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor; nested objects
 * and lists are written through their own writeToParcel and rebuilt through their own CREATOR.
 * TotalSalesBean and MonthSalesBean each declare their own MemberRakingBean with identical fields,
 * and MonthSalesBean also supplies its month text to a picker.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The outer parcel layout is basic, total_sales, month_sales, then analysis_time, which differs
 * from the field declaration order; only the order shared by writeToParcel and the Parcel
 * constructor matters.
 */
public class ProductAnalysisBean implements Parcelable {

    private BasicBean basic;
    private TotalSalesBean total_sales;
    private int analysis_time;
    private List<MonthSalesBean> month_sales;

    public BasicBean getBasic() {
        return basic;
    }

    public void setBasic(BasicBean basic) {
        this.basic = basic;
    }

    public TotalSalesBean getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(TotalSalesBean total_sales) {
        this.total_sales = total_sales;
    }

    public int getAnalysis_time() {
        return analysis_time;
    }

    public void setAnalysis_time(int analysis_time) {
        this.analysis_time = analysis_time;
    }

    public List<MonthSalesBean> getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(List<MonthSalesBean> month_sales) {
        this.month_sales = month_sales;
    }

    /**
     * Headline figures for one product; its parcel layout is name, five ints in declaration order,
     * then the total_sales double.
     */
    public static class BasicBean implements Parcelable {

        private String name;
        private int is_server;
        private int up_days;
        private int total_sales_number;
        private int member_count;
        private int stock;
        private double total_sales;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_server() {
            return is_server;
        }

        public void setIs_server(int is_server) {
            this.is_server = is_server;
        }

        public int getUp_days() {
            return up_days;
        }

        public void setUp_days(int up_days) {
            this.up_days = up_days;
        }

        public int getTotal_sales_number() {
            return total_sales_number;
        }

        public void setTotal_sales_number(int total_sales_number) {
            this.total_sales_number = total_sales_number;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public double getTotal_sales() {
            return total_sales;
        }

        public void setTotal_sales(double total_sales) {
            this.total_sales = total_sales;
        }

        /**
         * A Parcel stores no field names, only values in sequence, so the reader must take the
         * same types in the same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeInt(is_server);
            parcel.writeInt(up_days);
            parcel.writeInt(total_sales_number);
            parcel.writeInt(member_count);
            parcel.writeInt(stock);
            parcel.writeDouble(total_sales);
        }

        /**
         * 0 means the parcel carries no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets an empty instance be built and filled field by field through the setters.
         */
        public BasicBean() {
        }

        /**
         * Mirrors writeToParcel step for step: one String, five ints, one double. Parcel checks no
         * names, so swapping two readInt calls would silently swap, for example, up_days and
         * total_sales_number without any error.
         */
        protected BasicBean(Parcel in) {
            this.name = in.readString();
            this.is_server = in.readInt();
            this.up_days = in.readInt();
            this.total_sales_number = in.readInt();
            this.member_count = in.readInt();
            this.stock = in.readInt();
            this.total_sales = in.readDouble();
        }

        /**
         * Parcelable needs this public static field named CREATOR; readParcelable looks it up by
         * name through the class loader, and newArray supplies a typed array of the requested
         * size.
         */
        public static final Parcelable.Creator<BasicBean> CREATOR = new Parcelable.Creator<BasicBean>() {
            @Override
            public BasicBean createFromParcel(Parcel source) {
                return new BasicBean(source);
            }

            @Override
            public BasicBean[] newArray(int size) {
                return new BasicBean[size];
            }
        };
    }

    /**
     * Overall sales summary for the product, including per-member price figures and a member
     * ranking; its parcel layout ends with the ranking int followed by the typed member_raking
     * list.
     */
    public static class TotalSalesBean implements Parcelable {
        public TotalSalesBean() {
        }

        private int product_id;
        private String product_name;
        private int is_server;
        private String month;
        private int month_int;
        private int member_count;
        private int sale_number;
        private int stock;
        private int last_month_stock;
        private double sale_amount;
        private int single_member_count;
        private double single_member_price;
        private int repeatedly_member_count;
        private double repeatedly_member_price;
        private int repeatedly_count;
        private double repeatedly_price;
        private int ranking;
        /**
         * Elements are TotalSalesBean.MemberRakingBean, the class declared inside this one, not
         * the copy inside MonthSalesBean.
         */
        private List<MemberRakingBean> member_raking;

        public double getSingle_member_price() {
            return single_member_price;
        }

        public void setSingle_member_price(double single_member_price) {
            this.single_member_price = single_member_price;
        }

        public double getRepeatedly_member_price() {
            return repeatedly_member_price;
        }

        public void setRepeatedly_member_price(double repeatedly_member_price) {
            this.repeatedly_member_price = repeatedly_member_price;
        }

        public double getRepeatedly_price() {
            return repeatedly_price;
        }

        public void setRepeatedly_price(double repeatedly_price) {
            this.repeatedly_price = repeatedly_price;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getIs_server() {
            return is_server;
        }

        public void setIs_server(int is_server) {
            this.is_server = is_server;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getMonth_int() {
            return month_int;
        }

        public void setMonth_int(int month_int) {
            this.month_int = month_int;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public int getSale_number() {
            return sale_number;
        }

        public void setSale_number(int sale_number) {
            this.sale_number = sale_number;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getLast_month_stock() {
            return last_month_stock;
        }

        public void setLast_month_stock(int last_month_stock) {
            this.last_month_stock = last_month_stock;
        }

        public double getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(double sale_amount) {
            this.sale_amount = sale_amount;
        }

        public int getSingle_member_count() {
            return single_member_count;
        }

        public void setSingle_member_count(int single_member_count) {
            this.single_member_count = single_member_count;
        }

        public int getRepeatedly_member_count() {
            return repeatedly_member_count;
        }

        public void setRepeatedly_member_count(int repeatedly_member_count) {
            this.repeatedly_member_count = repeatedly_member_count;
        }

        public int getRepeatedly_count() {
            return repeatedly_count;
        }

        public void setRepeatedly_count(int repeatedly_count) {
            this.repeatedly_count = repeatedly_count;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public List<MemberRakingBean> getMember_raking() {
            return member_raking;
        }

        public void setMember_raking(List<MemberRakingBean> member_raking) {
            this.member_raking = member_raking;
        }

        /**
         * Writes in declaration order, mixing ints, Strings and doubles as the field types
         * dictate; the Parcel constructor and readFromParcel must stay in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(product_id);
            parcel.writeString(product_name);
            parcel.writeInt(is_server);
            parcel.writeString(month);
            parcel.writeInt(month_int);
            parcel.writeInt(member_count);
            parcel.writeInt(sale_number);
            parcel.writeInt(stock);
            parcel.writeInt(last_month_stock);
            parcel.writeDouble(sale_amount);
            parcel.writeInt(single_member_count);
            parcel.writeDouble(single_member_price);
            parcel.writeInt(repeatedly_member_count);
            parcel.writeDouble(repeatedly_member_price);
            parcel.writeInt(repeatedly_count);
            parcel.writeDouble(repeatedly_price);
            parcel.writeInt(ranking);
            // writeTypedList stores the list length and then each element through its own
            // writeToParcel; a null list is written as length -1 and comes back as null.
            parcel.writeTypedList(member_raking);
        }

        /**
         * Fills an existing instance with the same reads as the Parcel constructor, overwriting
         * every field including member_raking; the parcel must be positioned at the start of a
         * TotalSalesBean's data.
         */
        public void readFromParcel(Parcel parcel) {
            this.product_id = parcel.readInt();
            this.product_name = parcel.readString();
            this.is_server = parcel.readInt();
            this.month = parcel.readString();
            this.month_int = parcel.readInt();
            this.member_count = parcel.readInt();
            this.sale_number = parcel.readInt();
            this.stock = parcel.readInt();
            this.last_month_stock = parcel.readInt();
            this.sale_amount = parcel.readDouble();
            this.single_member_count = parcel.readInt();
            this.single_member_price = parcel.readDouble();
            this.repeatedly_member_count = parcel.readInt();
            this.repeatedly_member_price = parcel.readDouble();
            this.repeatedly_count = parcel.readInt();
            this.repeatedly_price = parcel.readDouble();
            this.ranking = parcel.readInt();
            this.member_raking = parcel.createTypedArrayList(MemberRakingBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added to writeToParcel needs a matching read here and in readFromParcel at the
         * same position, or every following value shifts; an extra int written after stock, for
         * example, would be read here as last_month_stock.
         */
        protected TotalSalesBean(Parcel in) {
            this.product_id = in.readInt();
            this.product_name = in.readString();
            this.is_server = in.readInt();
            this.month = in.readString();
            this.month_int = in.readInt();
            this.member_count = in.readInt();
            this.sale_number = in.readInt();
            this.stock = in.readInt();
            this.last_month_stock = in.readInt();
            this.sale_amount = in.readDouble();
            this.single_member_count = in.readInt();
            this.single_member_price = in.readDouble();
            this.repeatedly_member_count = in.readInt();
            this.repeatedly_member_price = in.readDouble();
            this.repeatedly_count = in.readInt();
            this.repeatedly_price = in.readDouble();
            this.ranking = in.readInt();
            // Passing this class's own MemberRakingBean.CREATOR makes each element rebuild as
            // TotalSalesBean.MemberRakingBean.
            this.member_raking = in.createTypedArrayList(MemberRakingBean.CREATOR);
        }

        /**
         * The outer class's readParcelable reaches this CREATOR by name to rebuild total_sales
         * through the protected constructor.
         */
        public static final Parcelable.Creator<TotalSalesBean> CREATOR = new Parcelable.Creator<TotalSalesBean>() {
            @Override
            public TotalSalesBean createFromParcel(Parcel source) {
                return new TotalSalesBean(source);
            }

            @Override
            public TotalSalesBean[] newArray(int size) {
                return new TotalSalesBean[size];
            }
        };

        /**
         * One member in the ranking: id, name, sex code, level name and buy count, parceled in
         * that order.
         */
        public static class MemberRakingBean implements Parcelable {

            private int member_id;
            private String name;
            private int sex;
            private String level_name;
            private int buy_number;

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public int getBuy_number() {
                return buy_number;
            }

            public void setBuy_number(int buy_number) {
                this.buy_number = buy_number;
            }

            /**
             * Two Strings sit between three ints; the Parcel constructor below reads the same five
             * values in the same order.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(member_id);
                parcel.writeString(name);
                parcel.writeInt(sex);
                parcel.writeString(level_name);
                parcel.writeInt(buy_number);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Needed beside the Parcel constructor, because declaring that one removes the
             * implicit no-arg constructor.
             */
            public MemberRakingBean() {

            }

            protected MemberRakingBean(Parcel in) {
                this.member_id = in.readInt();
                this.name = in.readString();
                this.sex = in.readInt();
                this.level_name = in.readString();
                this.buy_number = in.readInt();
            }

            public static final Parcelable.Creator<MemberRakingBean> CREATOR = new Parcelable.Creator<MemberRakingBean>() {
                @Override
                public MemberRakingBean createFromParcel(Parcel source) {
                    return new MemberRakingBean(source);
                }

                @Override
                public MemberRakingBean[] newArray(int size) {
                    return new MemberRakingBean[size];
                }
            };
        }
    }

    /**
     * Sales for one month; its fields match TotalSalesBean's except that it has no
     * single_member_price, repeatedly_member_price or repeatedly_price, so its parcel is shorter
     * and neither type can read the other's data.
     */
    public static class MonthSalesBean implements IPickerViewData, Parcelable {

        private int product_id;
        private String product_name;
        private int is_server;
        private String month;
        private int month_int;
        private int member_count;
        private int sale_number;
        private int stock;
        private int last_month_stock;
        private double sale_amount;
        private int single_member_count;
        private int repeatedly_member_count;
        private int repeatedly_count;
        private int ranking;
        /**
         * Inside this class the simple name MemberRakingBean resolves to the nested
         * MonthSalesBean.MemberRakingBean, a separate type from TotalSalesBean's even though the
         * fields match.
         */
        private List<MemberRakingBean> member_raking;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getIs_server() {
            return is_server;
        }

        public void setIs_server(int is_server) {
            this.is_server = is_server;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getMonth_int() {
            return month_int;
        }

        public void setMonth_int(int month_int) {
            this.month_int = month_int;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public int getSale_number() {
            return sale_number;
        }

        public void setSale_number(int sale_number) {
            this.sale_number = sale_number;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getLast_month_stock() {
            return last_month_stock;
        }

        public void setLast_month_stock(int last_month_stock) {
            this.last_month_stock = last_month_stock;
        }

        public double getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(double sale_amount) {
            this.sale_amount = sale_amount;
        }

        public int getSingle_member_count() {
            return single_member_count;
        }

        public void setSingle_member_count(int single_member_count) {
            this.single_member_count = single_member_count;
        }

        public int getRepeatedly_member_count() {
            return repeatedly_member_count;
        }

        public void setRepeatedly_member_count(int repeatedly_member_count) {
            this.repeatedly_member_count = repeatedly_member_count;
        }

        public int getRepeatedly_count() {
            return repeatedly_count;
        }

        public void setRepeatedly_count(int repeatedly_count) {
            this.repeatedly_count = repeatedly_count;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public List<MemberRakingBean> getMember_raking() {
            return member_raking;
        }

        public void setMember_raking(List<MemberRakingBean> member_raking) {
            this.member_raking = member_raking;
        }

        /**
         * Through IPickerViewData the picker shows the month text for each entry, so a list of
         * these can be handed straight to a picker.
         */
        @Override
        public String getPickerViewText() {
            return month;
        }

        /**
         * Parcel order is declaration order: after sale_amount come four ints, then the typed
         * ranking list.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(product_id);
            parcel.writeString(product_name);
            parcel.writeInt(is_server);
            parcel.writeString(month);
            parcel.writeInt(month_int);
            parcel.writeInt(member_count);
            parcel.writeInt(sale_number);
            parcel.writeInt(stock);
            parcel.writeInt(last_month_stock);
            parcel.writeDouble(sale_amount);
            parcel.writeInt(single_member_count);
            parcel.writeInt(repeatedly_member_count);
            parcel.writeInt(repeatedly_count);
            parcel.writeInt(ranking);
            parcel.writeTypedList(member_raking);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public MonthSalesBean() {

        }

        /**
         * Reads the same fourteen values, then the list, in writeToParcel's order.
         */
        protected MonthSalesBean(Parcel in) {
            this.product_id = in.readInt();
            this.product_name = in.readString();
            this.is_server = in.readInt();
            this.month = in.readString();
            this.month_int = in.readInt();
            this.member_count = in.readInt();
            this.sale_number = in.readInt();
            this.stock = in.readInt();
            this.last_month_stock = in.readInt();
            this.sale_amount = in.readDouble();
            this.single_member_count = in.readInt();
            this.repeatedly_member_count = in.readInt();
            this.repeatedly_count = in.readInt();
            this.ranking = in.readInt();
            // The unqualified name here picks MonthSalesBean.MemberRakingBean.CREATOR, so elements
            // come back as this class's nested type.
            this.member_raking = in.createTypedArrayList(MemberRakingBean.CREATOR);
        }

        /**
         * The outer class passes this CREATOR to createTypedArrayList to rebuild month_sales.
         */
        public static final Parcelable.Creator<MonthSalesBean> CREATOR = new Parcelable.Creator<MonthSalesBean>() {
            @Override
            public MonthSalesBean createFromParcel(Parcel source) {
                return new MonthSalesBean(source);
            }

            @Override
            public MonthSalesBean[] newArray(int size) {
                return new MonthSalesBean[size];
            }
        };

        /**
         * Same five fields and parcel order as TotalSalesBean.MemberRakingBean, but a distinct
         * class, so an instance of one cannot go into a list typed for the other.
         */
        public static class MemberRakingBean implements Parcelable {

            private int member_id;
            private String name;
            private int sex;
            private String level_name;
            private int buy_number;

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public int getBuy_number() {
                return buy_number;
            }

            public void setBuy_number(int buy_number) {
                this.buy_number = buy_number;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(member_id);
                parcel.writeString(name);
                parcel.writeInt(sex);
                parcel.writeString(level_name);
                parcel.writeInt(buy_number);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public MemberRakingBean() {

            }

            protected MemberRakingBean(Parcel in) {
                this.member_id = in.readInt();
                this.name = in.readString();
                this.sex = in.readInt();
                this.level_name = in.readString();
                this.buy_number = in.readInt();
            }

            public static final Parcelable.Creator<MemberRakingBean> CREATOR = new Parcelable.Creator<MemberRakingBean>() {
                @Override
                public MemberRakingBean createFromParcel(Parcel source) {
                    return new MemberRakingBean(source);
                }

                @Override
                public MemberRakingBean[] newArray(int size) {
                    return new MemberRakingBean[size];
                }
            };
        }
    }

    /**
     * Explicit no-arg constructor, needed because the protected Parcel constructor removes the
     * implicit one.
     */
    public ProductAnalysisBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested beans go through writeParcelable, which records the class name before the content and
     * writes a null marker for a null bean; the month list goes through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.basic, flags);
        // total_sales follows basic in the stream and must be read in the same slot.
        dest.writeParcelable(this.total_sales, flags);
        dest.writeTypedList(this.month_sales);
        // Written last, so it must also be read last, even though the field is declared before
        // month_sales.
        dest.writeInt(this.analysis_time);
    }

    protected ProductAnalysisBean(Parcel in) {
        // The class loader lets readParcelable find the class named in the parcel and its CREATOR;
        // a null written for basic reads back as null.
        this.basic = in.readParcelable(BasicBean.class.getClassLoader());
        this.total_sales = in.readParcelable(TotalSalesBean.class.getClassLoader());
        // Builds a new ArrayList from the stored length; a null list written as -1 comes back as
        // null rather than empty.
        this.month_sales = in.createTypedArrayList(MonthSalesBean.CREATOR);
        this.analysis_time = in.readInt();
    }

    /**
     * Entry point for rebuilding a whole ProductAnalysisBean from a parcel, for example one taken
     * out of a Bundle; createFromParcel hands off to the protected constructor.
     */
    public static final Parcelable.Creator<ProductAnalysisBean> CREATOR = new Parcelable.Creator<ProductAnalysisBean>() {
        @Override
        public ProductAnalysisBean createFromParcel(Parcel source) {
            return new ProductAnalysisBean(source);
        }

        @Override
        public ProductAnalysisBean[] newArray(int size) {
            return new ProductAnalysisBean[size];
        }
    };
}
