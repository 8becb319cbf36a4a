/*
 * Fetches a shop's product list for the inventory product picker and adds the chosen products to a
 * stocktaking, both through NetApi.getInstance(). Each request runs on the io scheduler, delivers
 * its result on the Android main thread, and is composed with the lifecycle transformer built from
 * mView before subscribing. Responses go through BaseSubscriber, whose onNextWithCatchError runs
 * first, and only a code of 0 reaches the view, through showProductList or addProduct. The shop id
 * is read from the global CustomApp.shopId string on every call.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.InventoryChoseProductContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryChoseProductPresenterImpl extends SimplePresenter<InventoryChoseProductContract.InventoryChoseProductView> implements InventoryChoseProductContract.InventoryChoseProductPresenter {

    /**
     * Reused by every list response to convert the response data into ProductsListBean.
     */
    private Gson gson;
    /**
     * Handed to each BaseSubscriber created here.
     */
    private Context mContext;

    public InventoryChoseProductPresenterImpl(Context context) {
        mContext = context;
        gson = new Gson();
    }


    @Override
    public void getProductList(int firstCatgoryId, int secondCatgoryId, int page, int pageSize, String keyword) {
        // Integer.parseInt throws NumberFormatException before any request is made when
        // CustomApp.shopId is null or not a whole number.
        NetApi.getInstance().getProductList(Integer.parseInt(CustomApp.shopId), firstCatgoryId, secondCatgoryId, page, pageSize, keyword, "0")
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
                        // Any non-zero code is dropped here without telling the view, so only the
                        // base handler above sees it.
                        if (baseBean.getCode() == 0) {
                            // The data is written back to JSON and parsed as ProductsListBean so
                            // that Gson maps it onto the concrete class. A null data field becomes
                            // "null", which parses back to null.
                            String json = gson.toJson(baseBean.getData());
                            ProductsListBean productsListBean = gson.fromJson(json, ProductsListBean.class);
                            // Nothing is shown for a null result, so the view keeps whatever list
                            // it already had.
                            if (productsListBean == null) {
                                return;
                            }
                            getView().showProductList(productsListBean);
                        }
                    }
                });
    }

    @Override
    public void getProductById(int id) {
    }

    @Override
    public void addInventoryProduct(int stocktakingId, List<Integer> productIds) {
        // For addInventoryProduct(12, [3, 5]) with shop 7, this builds a body such as
        // {"stocktaking_id":12,"shop_id":7,"product_ids":[3,5]}.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "stocktaking_id", stocktakingId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        JSONArray jsonArray = new JSONArray();
        // Ids keep the list's order. An empty list sends an empty array, and a null list throws
        // NullPointerException here.
        for (Integer id : productIds) {
            jsonArray.put(id);
        }
        JsUtils.putObject(jsonObject, "product_ids", jsonArray);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        NetApi.getInstance().addInventoryProducts(body)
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
                            // The view is told only that the add succeeded; no product data is
                            // passed back to it.
                            getView().addProduct();
                        }
                    }
                });
    }
}
