/*
 * Supplies row models for an expandable multi-type list of the BaseRecyclerViewAdapterHelper
 * library. The outer class is a top-level head row carrying a title, content and arrow flag, and
 * it can hold children through AbstractExpandableItem. SubBean is a child row with the same text
 * fields plus activityId and activityKind. The adapter picks each row's layout from getItemType:
 * the head reports 0 and SubBean reports TYPE_SUB.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberOrderNewDataBean extends AbstractExpandableItem implements MultiItemEntity {

    /**
     * Item type values the adapter matches against: 0 for head rows, 1 for SubBean rows.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_SUB = 1;

    private String title;
    private String content;
    // 是否显示右边箭头
    private boolean isArrowRight;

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

    public boolean isArrowRight() {
        return isArrowRight;
    }

    public void setArrowRight(boolean arrowRight) {
        isArrowRight = arrowRight;
    }

    /**
     * Returns 0, the same value as TYPE_HEAD, so every outer-class item gets the head layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places these items at the top of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * A child row that cannot itself expand; besides its text it carries an activity id and kind
     * for whoever handles the row.
     */
    public static class SubBean implements MultiItemEntity {
        private String title;
        private String content;
        private boolean isShowArrowRight;
        private int activityId;
        private int activityKind;

        public SubBean() {
        }

        public SubBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        /**
         * The two-argument constructor leaves the arrow flag false; this one sets it directly.
         */
        public SubBean(String title, String content, boolean isShowArrowRight) {
            this.title = title;
            this.content = content;
            this.isShowArrowRight = isShowArrowRight;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getActivityKind() {
            return activityKind;
        }

        public void setActivityKind(int activityKind) {
            this.activityKind = activityKind;
        }

        public boolean isShowArrowRight() {
            return isShowArrowRight;
        }

        public void setShowArrowRight(boolean showArrowRight) {
            isShowArrowRight = showArrowRight;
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

        @Override
        public int getItemType() {
            return TYPE_SUB;
        }
    }
}
