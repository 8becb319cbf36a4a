/*
 * Describes a service: its name, intro, tip text, video and a list of server options, plus the
 * option currently chosen. After creation, the tip and the chosen option are the only top-level
 * values that can be changed.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class TvBoxServiceBean {
    private String name;
    private String intro;
    private String server_tip;
    private String video;
    private List<ListBean> list;
    private ListBean selected_server;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getServer_tip() {
        return server_tip;
    }

    public void setServer_tip(String server_tip) {
        this.server_tip = server_tip;
    }

    public String getVideo() {
        return video;
    }

    public List<ListBean> getList() {
        return list;
    }

    public ListBean getSelected_server() {
        return selected_server;
    }

    public void setSelected_server(ListBean selected_server) {
        this.selected_server = selected_server;
    }

    /**
     * One server option. selected is a mutable flag for marking the chosen entry. The price comes
     * both as a number (first_price) and as display text (price), and the two are not linked here.
     */
    public static class ListBean {
        private int id;
        private boolean selected;
        private double first_price;
        private String desc;
        private String price;

        public int getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public double getFirst_price() {
            return first_price;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }
    }
}
