/*
 * Two-level expandable list data. Each SqbLogDataBean is a top-level header that reports item type
 * 0 and level 0 and holds SubBean children. Each child reports item type 1, so the adapter needs
 * layouts for both type 0 and type 1.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SqbLogDataBean extends AbstractExpandableItem<SqbLogDataBean.SubBean> implements MultiItemEntity {
    private String title;
    private String content;

    public SqbLogDataBean(String title, String content) {
        this.title = title;
        this.content = content;
    }


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Implements only MultiItemEntity and not the expandable base class, so a child cannot expand
     * any further.
     */
    public static class SubBean implements MultiItemEntity {
        private String title;
        private String content;

        public SubBean(String title, String content) {
            this.title = title;
            this.content = content;
        }


        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
