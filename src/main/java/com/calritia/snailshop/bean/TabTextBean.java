/*
 * Plain holder for a tab label that carries either one id or a list of ids, plus a selected flag.
 * It is not Parcelable, so it can't be put into a Bundle as it stands.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class TabTextBean {
    private int primaryId;
    private List<Integer> primaryIds;
    private String title;
    private boolean is_select;

    public TabTextBean() {
    }

    /**
     * Leaves primaryIds null and is_select false.
     */
    public TabTextBean(int primaryId, String title) {
        this.primaryId = primaryId;
        this.title = title;
    }

    /**
     * Leaves primaryId at 0, so an instance built this way carries its ids only in getPrimaryIds.
     */
    public TabTextBean(List<Integer> primaryIds, String title) {
        this.primaryIds = primaryIds;
        this.title = title;
    }

    public TabTextBean(int primaryId, String title, boolean is_select) {
        this.primaryId = primaryId;
        this.title = title;
        this.is_select = is_select;
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public List<Integer> getPrimaryIds() {
        return primaryIds;
    }

    public void setPrimaryIds(List<Integer> primaryIds) {
        this.primaryIds = primaryIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
