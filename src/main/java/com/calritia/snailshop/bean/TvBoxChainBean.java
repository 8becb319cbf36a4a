/*
 * Read-only chain entry with a name and a list of ListBean items. Each item holds a name, intro
 * text, an image string and an intro image string. Fields that are never filled stay null.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class TvBoxChainBean {
    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String intro_image;
        private String name;
        private String intro;
        private String image;

        public String getIntro_image() {
            return intro_image;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getImage() {
            return image;
        }
    }
}
