/*
 * Carries a failed BaseEntity together with flags telling the receiver whether to close the screen
 * and whether to show a toast or a dialog. The shorter constructors pass true for each display
 * flag they omit to the four-argument one. The two click flags are never taken by a constructor,
 * so they change only through their setters.
 */
package com.snail.link.entity;

import com.snail.net.entity.BaseEntity;

/**
 * A failed response with how to present it: close the screen afterwards, show a toast, show a
 * dialog. Both display flags default to true.
 */
public class ErrorResponse<T> {
    private BaseEntity<T> data;
    private boolean isFinish;
    private boolean showToast = true;
    private boolean showDialog = true;
    /**
     * This defaults to false, while enableClick below defaults to true.
     */
    private boolean enableReClick;
    private boolean enableClick = true;

    public ErrorResponse(BaseEntity<? extends T> data, boolean isFinish) {
        this(data, isFinish, true, true);
    }

    public ErrorResponse(BaseEntity<? extends T> data, boolean isFinish, boolean showToast) {
        this(data, isFinish, showToast, true);
    }

    @SuppressWarnings("unchecked")
    public ErrorResponse(BaseEntity<? extends T> data, boolean isFinish, boolean showToast, boolean showDialog) {
        // The unchecked cast stores a BaseEntity of any subtype of T as BaseEntity<T>. Under
        // erasure no check happens at runtime.
        this.data = (BaseEntity<T>) data;
        this.isFinish = isFinish;
        this.showToast = showToast;
        this.showDialog = showDialog;
    }

    public BaseEntity<T> getData() {
        return data;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean getShowToast() {
        return showToast;
    }

    public boolean getShowDialog() {
        return showDialog;
    }

    public boolean getEnableReClick() {
        return enableReClick;
    }

    public void setEnableReClick(boolean enableReClick) {
        this.enableReClick = enableReClick;
    }

    public boolean getEnableClick() {
        return enableClick;
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }
}
