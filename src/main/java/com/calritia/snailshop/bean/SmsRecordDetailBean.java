/*
 * Wraps either a title or a member row for a multi-type list, exposing type through getItemType
 * from the adapter library's MultiItemEntity interface. The two constants name the type values 0
 * and 1.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SmsRecordDetailBean implements MultiItemEntity {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private int type;
    private SmsRecordDetailTitleBean title;
    private SmsRecordMemberBean content;

    /**
     * Leaves type at 0, which equals TYPE_TITLE. The type does not force which of title or content
     * is filled in.
     */
    public SmsRecordDetailBean() {
    }

    public SmsRecordDetailBean(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SmsRecordDetailTitleBean getTitle() {
        return title;
    }

    public void setTitle(SmsRecordDetailTitleBean title) {
        this.title = title;
    }

    public SmsRecordMemberBean getContent() {
        return content;
    }

    public void setContent(SmsRecordMemberBean content) {
        this.content = content;
    }


}
