/*
 * Describes one row of a settings list for a multi-type adapter, which reads getItemType to pick
 * the row layout. Rows are created only through the static factories, since both constructors are
 * private. Normal rows get an icon, a title, optional content and a right arrow, while logout and
 * deliver rows carry only their type.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppSettingBean implements MultiItemEntity {
    /**
     * Item type values returned by getItemType. The factories assign NORMAL to rows with an icon
     * and title, and LOGOUT and DELIVER to the two special rows.
     */
    public interface Type {
        int DELIVER = 0;
        int NORMAL = 1;
        int LOGOUT = -1;
    }

    private int iconResId;
    private String title;
    private String content;
    private boolean isShowArrow;   //是否显示向右箭头
    private int itemType;

    private AppSettingBean() {
    }

    /**
     * Leaves content null, so a row built here has a title and arrow but no secondary text.
     */
    public static AppSettingBean newNormalItem(int iconResId, String title) {
        return new AppSettingBean(iconResId, title, null, true, Type.NORMAL);
    }

    public static AppSettingBean newNormalItem(int iconResId, String title, String content) {
        return new AppSettingBean(iconResId, title, content, true, Type.NORMAL);
    }

    /**
     * Uses the empty constructor, so iconResId is 0, title and content are null and isShowArrow is
     * false; only the item type is set.
     */
    public static AppSettingBean newLogoutItem() {
        AppSettingBean bean = new AppSettingBean();
        bean.setItemType(Type.LOGOUT);
        return bean;
    }

    public static AppSettingBean newDeliverItem() {
        AppSettingBean bean = new AppSettingBean();
        bean.setItemType(Type.DELIVER);
        return bean;
    }

    private AppSettingBean(int iconResId, String title, String content, boolean isShowArrow, int itemType) {
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
        this.isShowArrow = isShowArrow;
        this.itemType = itemType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
