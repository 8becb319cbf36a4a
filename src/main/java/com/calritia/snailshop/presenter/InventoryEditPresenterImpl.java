/*
 * Drives the inventory editing screen: it searches a stocktaking's products by keyword, page by
 * page, deletes a product from the stocktaking, saves a counted stock figure for one product, and
 * changes the stocktaking's status. The list request maps its outcome onto the view's loading
 * states: empty for a successful page with no items, success for a page with items, and error for
 * a failed request or an unsuccessful response. The other three requests send ids plus the shop id
 * from CustomApp.shopId. They notify the view, if at all, only when the code is 0. Every request
 * runs on the io scheduler and delivers on the main thread through the lifecycle transformer built
 * from mView.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.InventoryEditContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.utils.ArrayUtils;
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

public class InventoryEditPresenterImpl extends SimplePresenter<InventoryEditContract.InventoryEditView> implements InventoryEditContract.InventoryEditPresenter {
    private Gson gson;
    /**
     * Handed to every BaseSubscriber built here.
     */
    private Context mContext;

    public InventoryEditPresenterImpl(Context context) {
        mContext = context;
        gson = new Gson();
    }

    @Override
    public void getInventoryProducts(int stocktakingId, String keywords, int page) {
        // Keywords and page are passed straight through; this presenter keeps no search or paging
        // state between calls.
        NetApi.getInstance()
                .moduleTwo()
                .getInventoryProducts(stocktakingId, 0, keywords, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<InventoryProductListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure or other stream error moves the view to its error
                        // state after the base handling has run.
                        getView().showLoadingError();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<InventoryProductListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && baseEntity.data != null) {
                            // A null or empty list shows the empty state. The page is still passed
                            // to showInventoryProductList below, so the view also receives the
                            // empty result.
                            if (ArrayUtils.nullOrEmpty(baseEntity.data.getList())) {
                                getView().showLoadingEmpty();
                            }
                            else {
                                getView().loadingSuccess();
                            }
                            getView().showInventoryProductList(baseEntity.data);
                        } else {
                            // A response that is not successful, or has no data, is treated as an
                            // error rather than as empty.
                            getView().showLoadingError();
                        }
                    }
                });
    }

    @Override
    public void deleteInventoryProduct(int productId, int stocktakingId) {
        // Integer.parseInt throws NumberFormatException before the request when CustomApp.shopId
        // is not numeric. The arguments go in the order stocktaking, shop, product, which differs
        // from this method's parameter order.
        NetApi.getInstance().deleteInventoryProduct(stocktakingId, Integer.parseInt(CustomApp.shopId), productId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            // deleteProduct receives no product id, and a non-zero code gives the
                            // view no callback at all.
                            getView().deleteProduct();
                        }
                    }
                });
    }

    @Override
    public void updateInventoryStatus(int stocktakingId, int status) {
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
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            // updateStatus is the only success signal for a status change; nothing
                            // is reported for a non-zero code.
                            getView().updateStatus();
                        }
                    }
                });
    }

    @Override
    public void inventoryProduct(int productId, int now_stocks, int stocktakingId) {
        // For product 31 counted at 18 in stocktaking 12, the body holds id 31, now_stocks 18 and
        // stocktaking_id 12, plus the shop id. The count is sent exactly as given, including zero
        // or negative values.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "stocktaking_id", stocktakingId);
        JsUtils.putObject(jsonObject, "id", productId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        JsUtils.putObject(jsonObject, "now_stocks", now_stocks);
        RequestBody body = RequestBody.create(FinalConstant.JSON, jsonObject.toString());
        NetApi.getInstance().inventoryProduct(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    // Only the base handler runs, so the view gets no callback for this request,
                    // whether it succeeds or fails.
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                    }
                });
    }
}
