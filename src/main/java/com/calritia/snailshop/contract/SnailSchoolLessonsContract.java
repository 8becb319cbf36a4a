package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a view for a lesson list whose onGetLessonsResult carries a flag telling whether the
 * lessons came from a search. The presenter interface is empty.
 */
public class SnailSchoolLessonsContract {

    public interface SnailSchoolLessonsView extends BaseView {
        void onGetLessonsResult(boolean isFromSearch, List<LessonBean> lessonBeanList);

        void finishRefresh();

    }

    public interface SnailSchoolLessonsPresenter {


    }

}
