/*
 * Drives the school home screen: banner, lesson categories, the default lesson list and a paged
 * keyword search. Each is fetched on the io scheduler, delivered on the main thread and tied to
 * the view's lifecycle. The presenter keeps search paging state, namely the page to request,
 * whether more pages exist and whether the screen is in search mode. The view reads and writes
 * that state through the public accessors between calls. Category, lesson and search requests end
 * the view's refresh indicator whatever their outcome; the banner request does not.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.LessonCategoryBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SnailSchoolLessonListBean;
import com.calritia.snailshop.contract.SnailSchoolHomeContract;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 慢学堂首页p
 */


public class SnailSchoolHomePresenterImpl extends SimplePresenter<SnailSchoolHomeContract.SanilSchoolHomeView>
        implements SnailSchoolHomeContract.SailSchoolHomePresenter {

    /**
     * Set when a request starts, not when it returns: doSearch makes it true and getLessons makes
     * it false. It therefore reflects the last request made, even if that request fails.
     */
    private boolean isSearchModel = false;

    public boolean isSearchModel() {
        return isSearchModel;
    }

    /**
     * Page number sent with the next search. It starts at 1 and is overwritten from the server's
     * pager after each successful search, so a fresh search needs setRequestPage to set it back.
     */
    private int mRequestPage = 1;


    public int getRequestPage() {
        return mRequestPage;
    }

    public void setRequestPage(int requestPage) {
        this.mRequestPage = requestPage;
    }

    /**
     * 是否有请求更多 在search时使用
     */
    private boolean isHaveMoreData = false;

    public boolean isHaveMoreData() {
        return isHaveMoreData;
    }

    public SnailSchoolHomePresenterImpl(Context context) {
        this.mContext = context;
    }

    /**
     * 获取banner
     */
    @Override
    public void getBanner() {
        NetApi.getInstance().getSchoolHomeBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<BannerBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BannerBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An unsuccessful response or a null list is dropped without notifying the
                        // view.
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            mView.onGetBannerResult(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 获取慢学堂课程分类
     */
    @Override
    public void getCategory() {
        NetApi.getInstance().getSchoolCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.finishRefresh();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<LessonCategoryBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<LessonCategoryBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            mView.onGetCategoryResult(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 获取所有课程 比如新品 热门
     */
    @Override
    public void getLessons() {
        isSearchModel = false;
        // The default list ignores the paging state: no page or size is sent, and mRequestPage is
        // left unchanged.
        NetApi.getInstance().getSchoolHomeList(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<SnailSchoolLessonListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SnailSchoolLessonListBean> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess()) {
                            SnailSchoolLessonListBean data = listBaseEntity.getData();
                            if (data != null && data.getList() != null) {
                                mView.onGetLessonsResult(data.getList());
                            }
                        }

                    }
                });
    }


    /**
     * 搜索
     *
     * @param keyWord 关键字
     */
    @Override
    public void doSearch(String keyWord) {
        isSearchModel = true;
        // Asks for page mRequestPage with a fixed page size of 15.
        NetApi.getInstance().searchLessons(keyWord, CustomApp.shopId, mRequestPage, 15)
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
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            Pager pager = listBaseEntity.getData().getPager();
                            List<LessonBean> data = listBaseEntity.getData().getList();
                            // Without a pager the paging state cannot be updated, so a response
                            // missing either the pager or the list leaves both the state and the
                            // view untouched.
                            if (pager == null || data == null) {
                                return;
                            }
                            // The paging state is taken from the pager before the view is
                            // notified, so onSearchResult already sees the new isHaveMoreData and
                            // page values.
                            mRequestPage = pager.getRequestPage();
                            isHaveMoreData = pager.isHaveMorePage();
                            mView.onSearchResult(data);
                        }
                    }
                });
    }
}
