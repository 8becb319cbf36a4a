/*
 * Holds one appointment type entry: a local type code, a display title, two int icon resource ids
 * (normal and pressed) and a separate server type code. Three constructors cover different subsets
 * of these values, and any int left out stays at Java's default of 0 until a setter changes it.
 */
package com.calritia.snailshop.bean;

public class AppointmentTypeBean {
    private int type;
    private String title;
    private int iconNormalResId;
    private int iconPressResId;
    private int serverType;

    /**
     * Leaves type and serverType at 0, so an entry built here reports type 0 until setType is
     * called.
     */
    public AppointmentTypeBean(String title, int iconNormalResId, int iconPressResId) {
        this.title = title;
        this.iconNormalResId = iconNormalResId;
        this.iconPressResId = iconPressResId;
    }

    public AppointmentTypeBean(int type, String title, int iconNormalResId, int iconPressResId) {
        this.type = type;
        this.title = title;
        this.iconNormalResId = iconNormalResId;
        this.iconPressResId = iconPressResId;
    }

    /**
     * Only constructor that sets serverType; with the other two it stays 0, so a 0 from
     * getServerType cannot tell a deliberate 0 from an unset value.
     */
    public AppointmentTypeBean(int type, String title, int iconNormalResId, int iconPressResId,
                               int serverType) {
        this.type = type;
        this.title = title;
        this.iconNormalResId = iconNormalResId;
        this.iconPressResId = iconPressResId;
        this.serverType = serverType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconNormalResId() {
        return iconNormalResId;
    }

    public void setIconNormalResId(int iconNormalResId) {
        this.iconNormalResId = iconNormalResId;
    }

    public int getIconPressResId() {
        return iconPressResId;
    }

    public void setIconPressResId(int iconPressResId) {
        this.iconPressResId = iconPressResId;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
