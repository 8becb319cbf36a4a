package com.calritia.snailshop.dataBean;

/**
 * Selectable entry with a title, an int icon id, a selected flag and a type String. selected
 * changes only through setSelected, and nothing here links it to other entries.
 */
public class ExpendTxtIconBean {
    private String title;
    private int iconId;
    private boolean selected;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
