/*
 * Loads one page of school lessons at a time, either free lessons or lessons of a given category,
 * and passes each page to the view with a flag for whether it is the first page. The paging state
 * lives in this presenter: the next page to request and whether more pages exist. The view sets
 * the page with setRequestPage, calls requestData and reads isHaveMoreData afterwards. Both
 * request paths handle responses identically and end the view's refresh indicator through
 * doFinally.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SnailSchoolLessonListBean;
import com.calritia.snailshop.contract.SnailSchoolLessonsContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SnailSchoolLessonsImpl extends SimplePresenter<SnailSchoolLessonsContract.SnailSchoolLessonsView> implements SnailSchoolLessonsContract.SnailSchoolLessonsPresenter {

    /**
     * 是否有更多数据
     */
    private boolean isHaveMoreData = false;
    /**
     * 请求更多页使用
     */
    private int mRequestPage = 1;

    public boolean isHaveMoreData() {
        return isHaveMoreData;
    }

    public void setRequestPage(int requestPage) {
        this.mRequestPage = requestPage;
    }

    /**
     * category为-1时请求免费课程
     */
    public void requestData(int category) {
        // -1 is a sentinel, not a real category id. requestData(-1) fetches free lessons, while
        // any other value, for example 3, fetches category 3 with an empty keyword.
        if (category == -1) {
            getFreeLessons();
        } else {
            getLessons(category, "");
        }
    }

    /**
     * category普通课程列表
     */
    private void getLessons(int category, String keyWord) {
        // Sends mRequestPage with a fixed page size of 15. keyWord is always the empty string when
        // this is reached through requestData.
        NetApi.getInstance().getSchoolLessonListByCategory(CustomApp.shopId, category, keyWord,mRequestPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.finishRefresh();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<SnailSchoolLessonListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SnailSchoolLessonListBean> listBaseEntity) {
                        // A successful response with a missing payload, list or pager returns
                        // without any view callback. An unsuccessful one shows the server message.
                        // In every case doFinally still stops the refresh.
                        if (listBaseEntity.isSuccess()) {
                            if (listBaseEntity.getData() == null) {
                                return;
                            }
                            List<LessonBean> lessonBeans = listBaseEntity.getData().getList();
                            Pager pager = listBaseEntity.getData().getPager();
                            if (pager == null || lessonBeans == null) {
                                return;
                            }
                            // The page from the pager replaces mRequestPage before the callback,
                            // so the first-page flag is true only when the server reports page 1.
                            mRequestPage = pager.getRequestPage();
                            isHaveMoreData = pager.isHaveMorePage();
                            mView.onGetLessonsResult(mRequestPage == 1,lessonBeans);
                        } else {
                            mView.showMsg(listBaseEntity.message);
                        }

                    }
                });
    }


    private void getFreeLessons() {
        // Handles the page and the size of 15 the same way as getLessons, but sends no category or
        // keyword.
        NetApi.getInstance().getFreeLessons(CustomApp.shopId,  mRequestPage,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.finishRefresh();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<SnailSchoolLessonListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SnailSchoolLessonListBean> listBaseEntity) {
                        if (listBaseEntity.isSuccess()) {
                            if (listBaseEntity.getData() == null) {
                                return;
                            }
                            List<LessonBean> lessonBeans = listBaseEntity.getData().getList();
                            Pager pager = listBaseEntity.getData().getPager();
                            if (pager == null || lessonBeans == null) {
                                return;
                            }
                            // Updates in the same order as getLessons: paging state first, then
                            // onGetLessonsResult with the first-page flag.
                            mRequestPage = pager.getRequestPage();
                            isHaveMoreData = pager.isHaveMorePage();
                            mView.onGetLessonsResult(mRequestPage == 1,lessonBeans);
                        } else {
                            mView.showMsg(listBaseEntity.message);
                        }

                    }
                });
    }
}
