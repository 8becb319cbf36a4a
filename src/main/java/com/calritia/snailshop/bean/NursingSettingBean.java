/*
 * Holds one nested settings record: three int values, a list of strings and a list of
 * HealthyInfoBean groups, each group carrying its own list of KindInfoBean entries. Every type
 * only stores and returns values, and nothing validates, converts or derives them, so unset lists
 * stay null and unset ints read 0.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class NursingSettingBean {

    private int poster_id;
    private int cycle;
    private int send_msg;
    /**
     * The getter returns the very list passed to the setter, so edits made through either
     * reference change what this bean holds.
     */
    private List<String> common_language;
    private List<HealthyInfoBean> healthy_info;

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(int send_msg) {
        this.send_msg = send_msg;
    }

    public List<String> getCommon_language() {
        return common_language;
    }

    public void setCommon_language(List<String> common_language) {
        this.common_language = common_language;
    }

    public List<HealthyInfoBean> getHealthy_info() {
        return healthy_info;
    }

    public void setHealthy_info(List<HealthyInfoBean> healthy_info) {
        this.healthy_info = healthy_info;
    }

    /**
     * Static nested class, so a group can be built without any outer NursingSettingBean; kind,
     * kind_name and image are independent strings with no link enforced between them.
     */
    public static class HealthyInfoBean {

        private String kind;
        private String kind_name;
        private String image;
        private List<KindInfoBean> kind_info;

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getKind_name() {
            return kind_name;
        }

        public void setKind_name(String kind_name) {
            this.kind_name = kind_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<KindInfoBean> getKind_info() {
            return kind_info;
        }

        public void setKind_info(List<KindInfoBean> kind_info) {
            this.kind_info = kind_info;
        }

        public static class KindInfoBean {
            private String state;
            private int is_choice;
            private int is_use;

            /**
             * Leaves state null and both int flags at 0.
             */
            public KindInfoBean(){

            }

            /**
             * Sets only state and is_choice, and is_use stays 0 until setIs_use is called; for
             * example, new KindInfoBean(s, 1) gives is_choice 1 and is_use 0.
             */
            public KindInfoBean(String state,int is_choice){
                this.state = state;
                this.is_choice = is_choice;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getIs_choice() {
                return is_choice;
            }

            public void setIs_choice(int is_choice) {
                this.is_choice = is_choice;
            }

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }
        }
    }
}
