/*
 * Models one page of member balance log data as plain mutable holders: the outer object carries a
 * PagerBean with paging counters, five running totals and a list of HeadBean groups, and each
 * group carries its own count, date and recharge/consume sums plus a list of ListBean entries.
 * None of the getters or setters compute or validate anything; values only move in through setters
 * and out through getters. ListBean alone implements Parcelable, flattening its fields into a
 * Parcel in one fixed order and rebuilding them through CREATOR in that same order.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the nested ListBean can go into a Parcel; this outer class and its PagerBean and HeadBean
 * parts have no Parcelable support, so passing a whole page between components needs some other
 * route.
 */
public class MemberBalanceLogBean {

    /**
     * Null until setPager is called; nothing here creates a default, so code reading paging info
     * must handle null.
     */
    private PagerBean pager;

    /**
     * The five totals are independent doubles that default to 0.0; no code here recomputes them
     * from the entries in head, so they match those entries only if whoever set them made them
     * match.
     */
    private double all_recharge;
    private double all_give;
    private double all_consume;
    private double all_shopping_card_give;
    private double all_return_member_card;

    /**
     * Groups of log entries; null until set, and getHead hands back this same list object, so
     * edits through the returned list change this bean.
     */
    private List<HeadBean> head;

    public double getAll_recharge() {
        return all_recharge;
    }

    public void setAll_recharge(double all_recharge) {
        this.all_recharge = all_recharge;
    }

    public double getAll_give() {
        return all_give;
    }

    public void setAll_give(double all_give) {
        this.all_give = all_give;
    }

    public double getAll_consume() {
        return all_consume;
    }

    public void setAll_consume(double all_consume) {
        this.all_consume = all_consume;
    }

    public double getAll_shopping_card_give() {
        return all_shopping_card_give;
    }

    public void setAll_shopping_card_give(double all_shopping_card_give) {
        this.all_shopping_card_give = all_shopping_card_give;
    }

    public double getAll_return_member_card() {
        return all_return_member_card;
    }

    public void setAll_return_member_card(double all_return_member_card) {
        this.all_return_member_card = all_return_member_card;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public List<HeadBean> getHead() {
        return head;
    }

    public void setHead(List<HeadBean> head) {
        this.head = head;
    }

    /**
     * Paging counters stored exactly as set; no method ties them together, so changing limit or
     * count does not update pageCount, offset or currentPage.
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
     * One group of entries with its own summary values; like the outer totals, all_num, recharge
     * and consume are not derived from list, so an empty or null list can sit beside nonzero sums.
     */
    public static class HeadBean {

        private int all_num;
        /**
         * Kept as a raw int; no code here converts or formats it.
         */
        private int date;
        private double recharge;
        private double consume;
        private List<ListBean> list;

        public int getAll_num() {
            return all_num;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public double getRecharge() {
            return recharge;
        }

        public void setRecharge(double recharge) {
            this.recharge = recharge;
        }

        public double getConsume() {
            return consume;
        }

        public void setConsume(double consume) {
            this.consume = consume;
        }

        /**
         * Returns the stored list itself, not a copy, and null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One log entry; it implements Parcelable so a single entry can be put into a Bundle or
         * Intent and rebuilt on the other side, but the enclosing group summary and page totals do
         * not travel with it.
         */
        public static class ListBean implements Parcelable {
            private int id;
            private int shop_id;
            private int member_id;
            private int opt_user_id;
            private int store_id;
            private int member_level_id;

            private String store_name;

            /**
             * number, amount and the other doubles are parcelled with writeDouble/readDouble; any
             * change to a field's type must be mirrored at the same position in both the Parcel
             * constructor and writeToParcel, e.g. int to long means readLong and writeLong in
             * step.
             */
            private double number;

            private double amount;

            private int pay_way;

            private double give_number;
            private double pre_number;
            private double current_number;
            private double actual_refund_price;
            private int card_id;

            private int created;
            private String client_info;
            private int out_id;
            private int action;
            private String action_name;
            private String mark;
            private String member_name;
            private String opt_user_name;
            private String order_desc;
            private String card_name;
            private String sale_user_name;
            private double commission_amount;
            private double once_card_deduction;
            private int shopping_card_id;
            private String shopping_card_name;
            /**
             * The four *_header fields have the same types as HeadBean's date, consume, recharge
             * and all_num, so a group's summary values can be copied onto an entry; they are
             * parcelled last, after shopping_card_name.
             */
            private int date_header;
            private double consume_header;
            private double recharge_header;
            private int all_num_header;


            /**
             * Rebuilds an entry by reading the 34 fields in exactly the order writeToParcel wrote
             * them. A Parcel holds only raw values with no names, so the sequence is the format:
             * if a readInt were swapped with a readDouble, every later field would be read from
             * the wrong bytes and the entry would come back silently wrong rather than throwing.
             * Adding a field means inserting its read and its write at the same position in both
             * methods.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                shop_id = in.readInt();
                member_id = in.readInt();
                opt_user_id = in.readInt();
                store_id = in.readInt();
                member_level_id = in.readInt();
                // readString returns null when null was written, so string fields keep their null
                // state across the round trip instead of becoming empty.
                store_name = in.readString();
                number = in.readDouble();
                amount = in.readDouble();
                pay_way = in.readInt();
                give_number = in.readDouble();
                pre_number = in.readDouble();
                current_number = in.readDouble();
                actual_refund_price = in.readDouble();
                card_id = in.readInt();
                created = in.readInt();
                client_info = in.readString();
                out_id = in.readInt();
                action = in.readInt();
                action_name = in.readString();
                mark = in.readString();
                member_name = in.readString();
                opt_user_name = in.readString();
                order_desc = in.readString();
                card_name = in.readString();
                sale_user_name = in.readString();
                commission_amount = in.readDouble();
                once_card_deduction = in.readDouble();
                shopping_card_id = in.readInt();
                shopping_card_name = in.readString();
                // The four header values are the last items read; anything extra written after
                // all_num_header would be left unread, which, when entries sit one after another
                // in a Parcel such as a typed list, shifts where the next entry's reads begin.
                date_header = in.readInt();
                consume_header = in.readDouble();
                recharge_header = in.readDouble();
                all_num_header = in.readInt();

            }

            /**
             * Writes the fields in the fixed order the Parcel constructor expects; flags is never
             * consulted, so writing as a return value and writing normally produce the same
             * values.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // For example, an entry with id 7 and shop_id 2 writes 7 then 2, and the
                // constructor's first two readInt calls put them back into id and shop_id;
                // reversing these two lines without touching the constructor would swap the ids
                // with no error raised.
                dest.writeInt(id);
                dest.writeInt(shop_id);
                dest.writeInt(member_id);
                dest.writeInt(opt_user_id);
                dest.writeInt(store_id);
                dest.writeInt(member_level_id);
                dest.writeString(store_name);
                dest.writeDouble(number);
                dest.writeDouble(amount);
                dest.writeInt(pay_way);
                dest.writeDouble(give_number);
                dest.writeDouble(pre_number);
                dest.writeDouble(current_number);
                dest.writeDouble(actual_refund_price);
                dest.writeInt(card_id);
                dest.writeInt(created);
                dest.writeString(client_info);
                dest.writeInt(out_id);
                dest.writeInt(action);
                dest.writeString(action_name);
                dest.writeString(mark);
                dest.writeString(member_name);
                dest.writeString(opt_user_name);
                dest.writeString(order_desc);
                dest.writeString(card_name);
                dest.writeString(sale_user_name);
                dest.writeDouble(commission_amount);
                dest.writeDouble(once_card_deduction);
                dest.writeInt(shopping_card_id);
                dest.writeString(shopping_card_name);
                dest.writeInt(date_header);
                dest.writeDouble(consume_header);
                dest.writeDouble(recharge_header);
                dest.writeInt(all_num_header);
            }

            /**
             * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
             * is not needed.
             */
            @Override
            public int describeContents() {
                return 0;
            }



            public String getAction_name() {
                return action_name;
            }

            public void setAction_name(String action_name) {
                this.action_name = action_name;
            }

            public int getMember_level_id() {
                return member_level_id;
            }

            public void setMember_level_id(int member_level_id) {
                this.member_level_id = member_level_id;
            }

            public String getSale_user_name() {
                return sale_user_name;
            }

            public void setSale_user_name(String sale_user_name) {
                this.sale_user_name = sale_user_name;
            }

            public double getCommission_amount() {
                return commission_amount;
            }

            public void setCommission_amount(double commission_amount) {
                this.commission_amount = commission_amount;
            }

            public double getOnce_card_deduction() {
                return once_card_deduction;
            }

            public void setOnce_card_deduction(double once_card_deduction) {
                this.once_card_deduction = once_card_deduction;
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

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public int getOpt_user_id() {
                return opt_user_id;
            }

            public void setOpt_user_id(int opt_user_id) {
                this.opt_user_id = opt_user_id;
            }

            public int getStore_id() {
                return store_id;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public double getNumber() {
                return number;
            }

            public void setNumber(double number) {
                this.number = number;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getPay_way() {
                return pay_way;
            }

            public void setPay_way(int pay_way) {
                this.pay_way = pay_way;
            }

            public double getGive_number() {
                return give_number;
            }

            public void setGive_number(double give_number) {
                this.give_number = give_number;
            }

            public int getShopping_card_id() {
                return shopping_card_id;
            }

            public void setShopping_card_id(int shopping_card_id) {
                this.shopping_card_id = shopping_card_id;
            }

            public String getShopping_card_name() {
                return shopping_card_name;
            }

            public void setShopping_card_name(String shopping_card_name) {
                this.shopping_card_name = shopping_card_name;
            }

            public double getPre_number() {
                return pre_number;
            }

            public void setPre_number(double pre_number) {
                this.pre_number = pre_number;
            }

            public double getCurrent_number() {
                return current_number;
            }

            public void setCurrent_number(double current_number) {
                this.current_number = current_number;
            }

            public double getActual_refund_price() {
                return actual_refund_price;
            }

            public void setActual_refund_price(double actual_refund_price) {
                this.actual_refund_price = actual_refund_price;
            }

            public int getCard_id() {
                return card_id;
            }

            public void setCard_id(int card_id) {
                this.card_id = card_id;
            }

            public int getCreated() {
                return created;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public String getClient_info() {
                return client_info;
            }

            public void setClient_info(String client_info) {
                this.client_info = client_info;
            }

            public int getOut_id() {
                return out_id;
            }

            public void setOut_id(int out_id) {
                this.out_id = out_id;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getOpt_user_name() {
                return opt_user_name;
            }

            public void setOpt_user_name(String opt_user_name) {
                this.opt_user_name = opt_user_name;
            }

            public String getOrder_desc() {
                return order_desc;
            }

            public void setOrder_desc(String order_desc) {
                this.order_desc = order_desc;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public int getDate_header() {
                return date_header;
            }

            public void setDate_header(int date_header) {
                this.date_header = date_header;
            }

            public double getConsume_header() {
                return consume_header;
            }

            public void setConsume_header(double consume_header) {
                this.consume_header = consume_header;
            }

            public double getRecharge_header() {
                return recharge_header;
            }

            public void setRecharge_header(double recharge_header) {
                this.recharge_header = recharge_header;
            }

            public int getAll_num_header() {
                return all_num_header;
            }

            public void setAll_num_header(int all_num_header) {
                this.all_num_header = all_num_header;
            }

            /**
             * Creates an empty entry with all numbers 0 and all strings null; the Parcel
             * constructor is protected, so outside this package this is the only way to create
             * one, after which the setters fill it in.
             */
            public ListBean() {

            }

            /**
             * Android looks up this public static final field named CREATOR to rebuild entries
             * from a Parcel; renaming it or dropping static breaks unparcelling at runtime.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    // Delegates to the protected constructor, which consumes the entry's values
                    // starting at the Parcel's current position.
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the given size with every slot null; callers fill the
                    // slots.
                    return new ListBean[size];
                }
            };
        }
    }
}
