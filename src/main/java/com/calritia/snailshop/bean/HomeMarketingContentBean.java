/*
 * Groups two lists, PosterBean.ListBean poster entries and LessonBean items, behind plain getters
 * and setters; either list stays null until its setter runs.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class HomeMarketingContentBean {
    private List<PosterBean.ListBean> poster_list;
    private List<LessonBean> lesson_list;

    public List<PosterBean.ListBean> getPoster_list() {
        return poster_list;
    }

    public void setPoster_list(List<PosterBean.ListBean> poster_list) {
        this.poster_list = poster_list;
    }

    public List<LessonBean> getLesson_list() {
        return lesson_list;
    }

    public void setLesson_list(List<LessonBean> lesson_list) {
        this.lesson_list = lesson_list;
    }
}
