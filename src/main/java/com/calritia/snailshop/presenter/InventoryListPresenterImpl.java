/*
 * Pages through a shop's stocktakings within a time range and deletes a single stocktaking, for
 * the inventory list screen. The list call shows loading first. On the main thread it then
 * converts the response data to InventoryListBean with Gson and drives the view's state. The list
 * is shown, followed by the empty state for a null or empty list or by loadingSuccess otherwise,
 * while a non-zero code gives the error state. Deletion calls deleteInventory on the view only
 * when the code is 0.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.InventoryListContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InventoryListPresenterImpl extends SimplePresenter<InventoryListContract.InventoryListView> implements InventoryListContract.InventoryListPresenter {
    /**
     * Converts each list response's data into InventoryListBean.
     */
    private Gson gson=new Gson ();
    private Context mContext;
    public InventoryListPresenterImpl(Context context) {
        mContext=context;
    }

    @Override
    public void getTakingStockList(int page, int pageSize, long startTime, long endTime) {
        // Skipped when no view is attached, but the request is still sent.
        if (mView!=null){mView.showLoading();}
        // Integer.parseInt throws NumberFormatException before anything is sent if
        // CustomApp.shopId is not numeric. startTime and endTime are passed through unchanged.
        NetApi.getInstance().getTakingStockList(Integer.parseInt(CustomApp.shopId),page,pageSize,startTime,endTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode()==0){
                            // A null data field serializes to "null" and parses back to null,
                            // which leads into the branch below.
                            String json = gson.toJson(baseBean.getData());
                            InventoryListBean bean = gson.fromJson(json, InventoryListBean.class);
                            // A null bean skips showInventoryList entirely, whereas an empty list
                            // below is still handed to the view.
                            if (bean==null){
                                getView().showLoadingEmpty();
                                return;
                            }
                            // Called before the state change, so the view receives even a page
                            // with zero items before the empty state is set.
                            getView().showInventoryList(bean);
                            if (bean.getList()==null||bean.getList().size()==0){
                                getView().showLoadingEmpty();
                            }else {
                                getView().loadingSuccess();
                            }
                        }else {
                            // Unlike the completed-inventory screen, a non-zero code here means
                            // the error state, not the empty state.
                            getView().showLoadingError();
                        }
                    }
                });
    }

    @Override
    public void deleteInventory(int stocktakingId) {
        NetApi.getInstance().deleteInventory(Integer.parseInt(CustomApp.shopId), stocktakingId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            // Only code 0 reaches the view, and it is not told which stocktaking
                            // id was removed.
                            getView().deleteInventory();
                        }
                    }
                });
    }
}
