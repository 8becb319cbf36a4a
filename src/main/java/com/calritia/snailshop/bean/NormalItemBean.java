/*
 * Groups a title with a list of SubBean rows. Each row has left and right strings, a type code and
 * a selected flag. The list passed to the constructor is stored as given, not copied, so later
 * changes to it show through getSubs.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class NormalItemBean {
    private String title;
    private List<SubBean> subs;

    public NormalItemBean(String title, List<SubBean> subs) {
        this.title = title;
        this.subs = subs;
    }


    public String getTitle() {
        return title;
    }

    public List<SubBean> getSubs() {
        return subs;
    }

    /**
     * One row. Only selected can change after construction.
     */
    public static class SubBean {
        private int type;
        private String left;
        private String right;
        /**
         * Neither constructor nor any setter here assigns rightImage or name, so both stay null on
         * objects built through these constructors.
         */
        private String rightImage;
        private boolean selected;
        private String name;

        /**
         * Sets an explicit type, for example 1, which a caller can use to pick how the row is
         * drawn.
         */
        public SubBean(String left, String right, int type) {
            this.left = left;
            this.right = right;
            this.type = type;
        }

        /**
         * Leaves type at its default of 0.
         */
        public SubBean(String left, String right) {
            this.left = left;
            this.right = right;
        }


        public int getType() {
            return type;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public String getRightImage() {
            return rightImage;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }
    }
}
