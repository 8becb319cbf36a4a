/*
 * Lists a stocktaking's products, records which of them are filled, and changes the stocktaking's
 * status, for the screen that finishes editing an inventory. Product pages come from the moduleTwo
 * API as a typed BaseEntity, so no Gson conversion is needed. A page is shown only when
 * isSuccess() is true and its data is non-null. The fill and status requests each post a JSON body
 * built with JsUtils, and they report success through filledProduct or completeInventory when the
 * code is 0. Every request runs on the io scheduler, delivers on the main thread, and uses the
 * lifecycle transformer built from mView.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.InventoryEditCompleteContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.utils.FinalConstant;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryEditCompletePresenterImpl extends SimplePresenter<InventoryEditCompleteContract.InventoryEditCompleteView> implements InventoryEditCompleteContract.InventoryEditCompletePresenter {
    /**
     * Passed to the BaseBean subscribers; the product-list subscriber is built without it.
     */
    private Context mContext;

    public InventoryEditCompletePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getInventoryProducts(int stocktakingId, int page) {
        // No loading state is shown here, and a failure leaves the view untouched. Only a
        // successful page with non-null data reaches showInventoryProductList.
        NetApi.getInstance()
                .moduleTwo()
                .getInventoryProducts(stocktakingId, 0, null, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<InventoryProductListBean>>() {

                    @Override
                    public void onNextWithCatchError(BaseEntity<InventoryProductListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && baseEntity.data != null) {
                            getView().showInventoryProductList(baseEntity.data);
                        }
                    }
                });
    }

    @Override
    public void filledProducts(List<Integer> ids, int stocktakingId, boolean isAllFilled) {
        JSONObject jsonObject = new JSONObject();
        // The flag is sent as an integer, 1 for true and 0 for false, rather than as a JSON
        // boolean.
        JsUtils.putObject(jsonObject, "is_all_filled", isAllFilled ? 1 : 0);
        JsUtils.putObject(jsonObject, "stocktaking_id", stocktakingId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        JSONArray jsonArray = new JSONArray();
        // For ids [4, 9] the body gets "ids":[4,9] in list order. An empty list sends [], and a
        // null list throws NullPointerException.
        for (Integer id : ids) {
            jsonArray.put(id);
        }
        JsUtils.putObject(jsonObject, "ids", jsonArray);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        NetApi.getInstance().filledProducts(body)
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
                        // filledProduct is the only success signal; the view is not told which ids
                        // were stored.
                        if (baseBean.getCode() == 0) {
                            getView().filledProduct();
                        }
                    }
                });
    }

    @Override
    public void updateInventoryStatus(int stocktakingId, int status) {
        // The shop id is read from CustomApp.shopId on each call, so a change to it between calls
        // changes which shop the request targets.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "stocktaking_id", stocktakingId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        JsUtils.putObject(jsonObject, "status", status);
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
                            // completeInventory fires only on code 0. Any other code, or a stream
                            // error, stops at BaseSubscriber.
                            getView().completeInventory();
                        }
                    }
                });
    }
}
