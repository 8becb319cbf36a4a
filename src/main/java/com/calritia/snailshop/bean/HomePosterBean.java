/*
 * Holds a list of kinds, each with a name, an id and a list of PosterBean.ListBean entries, with
 * all access through getters.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class HomePosterBean {
    private List<KindListBean> kind_list;

    public List<KindListBean> getKind_list() {
        return kind_list;
    }

    public static class KindListBean {
        private String name;
        private List<PosterBean.ListBean> posters;
        private int id;

        public String getName() {
            return name;
        }

        public List<PosterBean.ListBean> getPosters() {
            return posters;
        }

        public int getId() {
            return id;
        }
    }
}
