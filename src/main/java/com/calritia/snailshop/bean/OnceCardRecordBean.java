/*
 * Wraps either a recharge log or a consumption log as one list row, tagged with an item type that
 * a MultiItemEntity adapter reads to choose the row layout.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OnceCardRecordBean implements MultiItemEntity {
    //    充值
    public static final int RECHARGE = 1;
    //    消费
    public static final int CONSUMPTION = 2;
    private int itemType;
    private OnceCardRBean.LoadedCashLogsBean recharge;
    private OnceCardLogBean consumption;

    public OnceCardRecordBean() {
    }

    /**
     * Sets recharge and leaves consumption null. itemType is not checked, so callers must pass
     * RECHARGE to keep the type and payload paired.
     */
    public OnceCardRecordBean(int itemType, OnceCardRBean.LoadedCashLogsBean recharge) {
        this.itemType = itemType;
        this.recharge = recharge;
    }

    /**
     * Sets consumption and leaves recharge null, meant to be paired with CONSUMPTION.
     */
    public OnceCardRecordBean(int itemType, OnceCardLogBean consumption) {
        this.itemType = itemType;
        this.consumption = consumption;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public OnceCardRBean.LoadedCashLogsBean getRecharge() {
        return recharge;
    }

    public void setRecharge(OnceCardRBean.LoadedCashLogsBean recharge) {
        this.recharge = recharge;
    }

    public OnceCardLogBean getConsumption() {
        return consumption;
    }

    public void setConsumption(OnceCardLogBean consumption) {
        this.consumption = consumption;
    }
}
