package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.LessonCategoryBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares the view and presenter for the lesson home screen, with separate requests for
 * categories, banners, lessons and keyword search.
 */
public class SnailSchoolHomeContract {

    public interface SanilSchoolHomeView extends BaseView {

        void onGetCategoryResult(List<LessonCategoryBean> lessonCategoryBeanList);

        void onGetBannerResult(List<BannerBean> bannerBeanList);

        void onGetLessonsResult(List<LessonBean> lessonBeanList);

        /**
         * Search results arrive through onSearchResult, apart from onGetLessonsResult, though both
         * carry LessonBean lists.
         */
        void onSearchResult(List<LessonBean> lessonBeanList);

        void finishRefresh();

    }

    public interface SailSchoolHomePresenter {

        public void getCategory();

        public void getBanner();

        public void getLessons();

        public void doSearch(String keyword);
    }
}
