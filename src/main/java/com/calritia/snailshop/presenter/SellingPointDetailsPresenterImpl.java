/*
 * Loads a selling point's goods filtered by keyword, its goods categories and a page of its brands
 * through NetApi. Each request runs on the io scheduler, delivers on the main thread and is bound
 * to the Lifecycleable given to the constructor. Whatever the outcome, each request finally tells
 * the view to stop its refresh or load-more indicator. Errors call BaseSubscriber's handler and
 * then show a retry toast. A response whose code is not 0 produces no view callback, so the view
 * keeps its previous data.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.contract.SellingPointDetailsContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SellingPointDetailsPresenterImpl extends SimplePresenter<SellingPointDetailsContract.SellingPointDetailsView> implements SellingPointDetailsContract.SellingPointDetailsPresenter {
    /**
     * The lifecycle every request is bound to, so pending calls end together with the screen that
     * owns this presenter.
     */
    private Lifecycleable mLifecycleable;

    /**
     * The context is set here directly, and the view is reached through getView, so it must be
     * attached before a response arrives.
     */
    public SellingPointDetailsPresenterImpl(Context context, Lifecycleable lifecycleable) {
        mContext = context;
        mLifecycleable = lifecycleable;
    }

    @Override
    public void getGoods(int sellingPointId, String keyword) {
        // The keyword goes to the goods request unchanged, and the result arrives as a list of
        // category beans holding the goods.
        NetApi.getInstance()
                .getSellingPointDetailsGoodsCategroies(sellingPointId, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().stopRefreshOrLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(mLifecycleable))
                .subscribe(new BaseSubscriber<BaseEntity<List<SellingPointGoodsCategoryBean>>>(mContext){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast follows the superclass error handling, so both run for every
                        // failure.
                        getView().showToast("发生错误，请重试");
                    }


                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SellingPointGoodsCategoryBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A non-zero code returns quietly, and the indicator was already stopped
                        // by doFinally.
                        if (baseEntity.getCode() != 0) {
                            return;
                        }

                        getView().onGetGoodsResult(baseEntity.getData());
                    }
                });
    }

    @Override
    public void getGoodsCategories(Integer sellingPointId) {
        // Same flow as getGoods, except there is no keyword and the result goes to
        // onGetGoodsCategoriesResult.
        NetApi.getInstance()
                .getSellingPoingGoodsCategroies(sellingPointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().stopRefreshOrLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(mLifecycleable))
                .subscribe(new BaseSubscriber<BaseEntity<List<SellingPointGoodsCategoryBean>>>(mContext){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showToast("发生错误，请重试");
                    }


                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SellingPointGoodsCategoryBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }

                        getView().onGetGoodsCategoriesResult(baseEntity.getData());
                    }
                });
    }

    @Override
    public void getBrands(int sellingId, String searchWord, int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged, so paging state is kept by the
        // caller.
        NetApi.getInstance()
                .getBrandList(sellingId, searchWord, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(mLifecycleable))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().stopRefreshOrLoadMore();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(mContext){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showToast("发生错误，请重试");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }

                        // The whole BrandBean is handed to the view, which unpacks the page
                        // itself.
                        getView().onGetBransResutl(baseEntity.getData());
                    }
                });
    }
}
