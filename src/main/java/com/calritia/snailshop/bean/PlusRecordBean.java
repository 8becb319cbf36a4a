/*
 * Wraps a list of membership record entries, each of which can also act as a header row in a
 * multi-item list adapter. getItemType reads only the isHead flag, never a record field, so a
 * header can be an otherwise empty entry built with new ListBean(true). The outer class only holds
 * the list; it neither sorts nor groups the entries.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PlusRecordBean {

    /**
     * Null until setList is called; getList returns this same reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements MultiItemEntity {

        private int id;
        private int shop_id; //shop_id
        /**
         * over_time is a long while created and sys_timed are ints; comparing them widens the int
         * to long, so the comparison itself cannot overflow.
         */
        private long over_time; //过期时间
        private int plus_level; //会员等级id
        private int source;
        private int out_id; //购买套餐记录id
        private int created; //生成时间
        private int sys_timed;
        private int is_need_warm;//是否需要提醒
        private int type; // 卡类型
        private int is_forever;  //是否永久卡 1 是 0否
        /**
         * Not a data field like the others. It marks the entry as a header row and is the only
         * input to getItemType.
         */
        private boolean isHead;

        /**
         * Used for header rows; the record fields are left at 0.
         */
        public ListBean(boolean isHead) {
            this.isHead = isHead;
        }

        /**
         * Leaves isHead false, so entries built this way report item type 1.
         */
        public ListBean() {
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

        public long getOver_time() {
            return over_time;
        }

        public void setOver_time(long over_time) {
            this.over_time = over_time;
        }

        public int getPlus_level() {
            return plus_level;
        }

        public void setPlus_level(int plus_level) {
            this.plus_level = plus_level;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getOut_id() {
            return out_id;
        }

        public void setOut_id(int out_id) {
            this.out_id = out_id;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getSys_timed() {
            return sys_timed;
        }

        public void setSys_timed(int sys_timed) {
            this.sys_timed = sys_timed;
        }

        public int getIs_need_warm() {
            return is_need_warm;
        }

        public void setIs_need_warm(int is_need_warm) {
            this.is_need_warm = is_need_warm;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_forever() {
            return is_forever;
        }

        //标题项为 0，其余为 1
        @Override
        public int getItemType() {
            return isHead ? 0 : 1;
        }

        public boolean isHead() {
            return isHead;
        }

        public void setHead(boolean head) {
            isHead = head;
        }

        public void setIs_forever(int is_forever) {
            this.is_forever = is_forever;
        }
    }
}
