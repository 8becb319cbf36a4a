package com.calritia.snailshop.bean;

import java.io.Serializable;
import java.util.List;

public class TvBoxBroadcastBean implements Serializable {
    private String logo;
    private int status;
    private List<TimesBean> times;
    private int box_id;
    private int id;
    private String content;

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    public int getBox_id() {
        return box_id;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public static class TimesBean implements Serializable {
        private String begin_time;
        private String end_time;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
