/*
 * Implements SortPopup.SortItem for one sort option: a name, whether sorting is enabled, the
 * current SortPopup.SortModel, optional ascending and descending labels, and an int type. The
 * interface methods return or replace these fields directly, and the extra setters let the enabled
 * flag and the labels change after construction.
 */
package com.calritia.snailshop.bean;

import com.calritia.snailshop.view.customview.SortPopup;

public class SortBean implements SortPopup.SortItem {
    private String name;
    private SortPopup.SortModel sortModel;
    private boolean enableSort;
    private String ascText;
    private String descText;
    private int type;

    /**
     * The three- and four-argument constructors leave ascText and descText null, so
     * getDefaultASCText and getDefaultDESCText return null for such items. type stays 0 unless it
     * is passed in.
     */
    public SortBean(String name, boolean enableSort, SortPopup.SortModel sortModel) {
        this.name = name;
        this.sortModel = sortModel;
        this.enableSort = enableSort;
    }

    public SortBean(String name, boolean enableSort, SortPopup.SortModel sortModel, int type) {
        this.name = name;
        this.sortModel = sortModel;
        this.enableSort = enableSort;
        this.type = type;
    }

    public SortBean(String name, boolean enableSort, SortPopup.SortModel sortModel, String ascText, String descText) {
        this.name = name;
        this.sortModel = sortModel;
        this.enableSort = enableSort;
        this.ascText = ascText;
        this.descText = descText;
    }

    public SortBean(String name, boolean enableSort, SortPopup.SortModel sortModel, String ascText, String descText, int type) {
        this.name = name;
        this.sortModel = sortModel;
        this.enableSort = enableSort;
        this.ascText = ascText;
        this.descText = descText;
        this.type = type;
    }

    /**
     * Not part of SortItem; this overwrites the flag that enableSort() returns.
     */
    public void setEnableSourt(boolean sorted) {
        this.enableSort = sorted;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public boolean enableSort() {
        return enableSort;
    }

    @Override
    public SortPopup.SortModel getSortModel() {
        return sortModel;
    }

    /**
     * Because this is an interface override, code that holds only a SortItem can replace the
     * stored model.
     */
    @Override
    public void setSortModel(SortPopup.SortModel mode) {
        this.sortModel = mode;
    }

    @Override
    public String getDefaultASCText() {
        return ascText;
    }

    public void setAscText(String text) {
        this.ascText = text;
    }

    @Override
    public String getDefaultDESCText() {
        return descText;
    }

    public void setDescText(String text) {
        this.descText = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
