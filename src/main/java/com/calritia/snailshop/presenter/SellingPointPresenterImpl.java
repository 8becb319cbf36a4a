/*
 * Loads a selling point's goods categories and a page of its brands through NetApi, running on the
 * io scheduler and delivering on the main thread. Both requests are bound to the Lifecycleable
 * passed to the constructor, and both finish by telling the view to stop refresh or load-more.
 * There is no onError override here, so failures reach only BaseSubscriber's handler and the view
 * gets no error callback. Data reaches the view only when the response code is 0.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.contract.SellingPointContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SellingPointPresenterImpl extends SimplePresenter<SellingPointContract.SellingPointView> implements SellingPointContract.SellingPresenter {

    /**
     * The lifecycle that both requests are bound to, fixed at construction.
     */
    private Lifecycleable mLifecycleable;

    /**
     * The context is assigned directly, and the view is read through getView when responses
     * arrive.
     */
    public SellingPointPresenterImpl(Context context, Lifecycleable lifecycleable) {
        mContext = context;
        mLifecycleable = lifecycleable;
    }

    @Override
    public void getGoodsCategories(Integer sellingPointId) {
        NetApi.getInstance()
                .getSellingPoingGoodsCategroies(sellingPointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, error or lifecycle disposal, so the indicator never
                        // stays spinning.
                        getView().stopRefreshOrLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(mLifecycleable))
                .subscribe(new BaseSubscriber<BaseEntity<List<SellingPointGoodsCategoryBean>>>(mContext){

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SellingPointGoodsCategoryBean>> baseEntity) {
                        // Only code 0 reaches onGetGoodsCategoriesResult. Any other code returns
                        // without a view callback.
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
        // Search word and paging values go to the server unchanged, so page tracking stays with
        // the caller.
        NetApi.getInstance()
                .getBrandList(sellingId, searchWord, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().stopRefreshOrLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(mLifecycleable))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(mContext){

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }

                        // Only a code of 0 reaches the view; other codes return silently after the
                        // superclass handling.
                        getView().onGetBrandsResult(baseEntity.getData());
                    }
                });
    }
}
