/*
 * Models a filter group: a title with a list of options. Each option carries a display name, the
 * value it stands for, and a selected flag that starts false.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class VipFilterBean {
    private List<VipFilterSub> subs;
    private String title;

    public VipFilterBean(String title, List<VipFilterSub> subs) {
        this.title = title;
        this.subs = subs;
    }


    public List<VipFilterSub> getSubs() {
        return subs;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One option of a group. Only selected can change after construction, so choosing or clearing
     * an option means toggling this flag on the instance held in the list.
     */
    public static class VipFilterSub {
        private boolean selected;
        private String value;
        private String name;
        private String title;

        public VipFilterSub(String name, String value) {
            this.name = name;
            this.value = value;
        }


        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
