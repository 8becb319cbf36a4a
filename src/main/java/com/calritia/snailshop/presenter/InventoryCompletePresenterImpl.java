/*
 * Loads one stocktaking's detail and its counted products, and changes its status, for the
 * completed-inventory screen. Both loaders call mView.showLoading first. On the main thread they
 * then either hand a parsed bean to the view followed by loadingSuccess, or call showLoadingEmpty
 * when the code is non-zero or the data parses to null. The status update posts a JSON body and
 * calls completeInventory only on a code of 0. All three read the shop id from CustomApp.shopId
 * through NumberUtils.saveInt, and each runs its request on the io scheduler with the lifecycle
 * transformer built from mView.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.InventoryCompleteContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.InventoryDetailBean;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class InventoryCompletePresenterImpl extends SimplePresenter<InventoryCompleteContract.InventoryCompleteView> implements InventoryCompleteContract.InventoryCompletePresenter {
    /**
     * Reused to convert response data into InventoryDetailBean and InventoryProductListBean.
     */
    private Gson gson;
    private Context mContext;

    public InventoryCompletePresenterImpl(Context context) {
        mContext = context;
        gson = new Gson();
    }

    @Override
    public void getInventoryDetail(int stocktakingId) {
        // mView can be null when no view is attached. In that case the loading state is skipped,
        // but the request is still sent.
        if (mView != null) mView.showLoading();
        NetApi.getInstance().getStockTakingDetail(NumberUtils.saveInt(CustomApp.shopId), stocktakingId)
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
                        // A non-zero code shows the empty state rather than an error state, the
                        // same as a null bean does.
                        if (baseBean.getCode() == 0) {
                            // Round-trips the data through JSON so that Gson builds an
                            // InventoryDetailBean. A null data field yields a null bean.
                            String json = gson.toJson(baseBean.getData());
                            InventoryDetailBean bean = gson.fromJson(json, InventoryDetailBean.class);
                            if (bean == null) {
                                getView().showLoadingEmpty();
                                return;
                            }
                            // The detail is handed over before loadingSuccess, so the view already
                            // has content when it leaves the loading state.
                            getView().showInventoryDetail(bean);
                            getView().loadingSuccess();
                        } else {
                            getView().showLoadingEmpty();
                        }
                    }
                });
    }

    @Override
    public void getInventoryProducts(int stocktakingId, int page) {
        // Shows loading before every page request, including later pages.
        if (mView != null) mView.showLoading();
        // The page is passed straight through. This presenter keeps no paging state, so the caller
        // tracks which page comes next.
        NetApi.getInstance().getInventoryProducts(NumberUtils.saveInt(CustomApp.shopId), stocktakingId, null, page)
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
                            String json = gson.toJson(baseBean.getData());
                            InventoryProductListBean bean = gson.fromJson(json, InventoryProductListBean.class);
                            if (bean == null) {
                                getView().showLoadingEmpty();
                                return;
                            }
                            // Each page is handed to the view as it arrives; this presenter does
                            // not merge pages.
                            getView().showInventoryProductList(bean);
                            getView().loadingSuccess();
                        } else {
                            getView().showLoadingEmpty();
                        }
                    }
                });
    }

    @Override
    public void updateInventoryStatus(int stocktakingId, int status) {
        // With stocktaking 12 and status 2, the body carries stocktaking_id 12, status 2 and the
        // converted shop id. The status value is passed through without any check.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "stocktaking_id", stocktakingId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.saveInt(CustomApp.shopId));
        JsUtils.putObject(jsonObject, "status", status);
        // FinalConstant.JSON supplies the media type for the request body.
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        NetApi.getInstance().updateInventoryStatus(body)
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
                            // completeInventory runs only for code 0. Other codes and stream
                            // errors reach only BaseSubscriber.
                            getView().completeInventory();
                        }
                    }
                });
    }
}
