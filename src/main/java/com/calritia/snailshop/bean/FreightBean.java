/*
 * Wraps a single response body holding a status, several shipment strings and a list of timeline
 * entries. Each entry implements MultiItemEntity, so a multi-item list adapter can choose its
 * layout from a type that the caller sets.
 */
package com.calritia.snailshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class FreightBean {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private int status;
        private String expSpellName;
        private String mailNo;
        private String tel;
        private List<ShowapiResBodyBean.DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getExpSpellName() {
            return expSpellName;
        }

        public String getMailNo() {
            return mailNo;
        }

        public String getTel() {
            return tel;
        }

        public List<ShowapiResBodyBean.DataBean> getData() {
            return data;
        }

        public static class DataBean implements MultiItemEntity {
            /**
             * Defaults to 0 until setType is called; getItemType returns it directly, so entries
             * never given a type all share layout 0.
             */
            private int type;
            private String context;
            private String time;

            public void setType(int type) {
                this.type = type;
            }

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }

            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
