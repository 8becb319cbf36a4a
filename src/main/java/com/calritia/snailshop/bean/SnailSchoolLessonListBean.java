/*
 * Holds one page of LessonBean entries together with the Pager returned for that page.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SnailSchoolLessonListBean {
    private List<LessonBean> list;
    private Pager pager;

    public List<LessonBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }
}
