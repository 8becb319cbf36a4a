/*
 * Wraps a list of LessonCategoryBean entries, held by reference and null until setList is called.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class SnailSchoolCategoryListBean {

    private List<LessonCategoryBean> list;

    public List<LessonCategoryBean> getList() {
        return list;
    }

    public void setList(List<LessonCategoryBean> list) {
        this.list = list;
    }
}
