/*
 * Loads a shop window's product categories and paged product lists, and sends batch status changes
 * for window products and categories. Each is a network call on the io scheduler whose result is
 * handled on the main thread and bound to the view's lifecycle through RxLifecycleUtils. The two
 * query methods re-parse the loose BaseBean payload with Gson before handing typed beans to the
 * view. The two update methods report the outcome through showMsg and optSuccess. The shop id
 * comes from the shared CustomApp.shopId.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.contract.ShopWindowContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopWindowPresenterImpl extends SimplePresenter<ShopWindowContract.ShopWindowView> implements ShopWindowContract.ShopWindowPresenter {

    private Context mContext;
    /**
     * Both query callbacks reuse this one Gson instance to round-trip response payloads into typed
     * beans.
     */
    private Gson mGson;

    public ShopWindowPresenterImpl(Context context) {
        this.mContext = context;
        this.mGson = new Gson();
    }


    @Override
    public void getProductCategory(int windowId) {
        // CustomApp.shopId is passed as it is here, whereas the other calls in this class convert
        // it to an int first.
        NetApi.getInstance().getProductCategories(CustomApp.shopId, windowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        List<CategoryBean> data;
                        // Only code 0 with a non-null payload yields a list; any other response
                        // sends null to showCategory, so the view has to accept null as the
                        // no-categories case.
                        if (baseBean.getCode() == 0 && baseBean.getData() != null) {
                            // The payload is written back to JSON and read again with a TypeToken
                            // so Gson can build CategoryBean elements; a plain List.class would
                            // lose the element type to erasure.
                            String json = mGson.toJson(baseBean.getData());
                            Type type = new TypeToken<List<CategoryBean>>() {
                            }.getType();
                            data = mGson.fromJson(json, type);
                        } else {
                            data = null;
                        }
                        getView().showCategory(data);
                    }

                });
    }

    @Override
    public void getProductList(int type, int pageIndex, int categoryId, String keyWord) {
        // Integer.parseInt throws NumberFormatException if CustomApp.shopId is not a numeric
        // string. The two zero arguments and the trailing null are fixed for every call from this
        // presenter.
        NetApi.getInstance().getProductList(Integer.parseInt(CustomApp.shopId), type, pageIndex, 0, 0, categoryId, keyWord, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // A non-zero code or a missing payload ends here, so the view gets no
                        // callback at all for an unsuccessful list response.
                        if (baseBean.getCode() != 0 || baseBean.getData() == null) {
                            return;
                        }
                        String json = mGson.toJson(baseBean.getData());
                        ProductsListBean productsListBean = mGson.fromJson(json, ProductsListBean.class);
                        if (productsListBean == null) {
                            return;
                        }
                        getView().showStationProduct(productsListBean);
                    }

                });
    }

    /**
     * 批量修改products状态
     */
    @Override
    public void updateWindowProductsStatus(String shopWindowId, List<Integer> list, int status) {
        // A null selection is treated like an empty one, so both take the message-and-return path
        // below and no request is sent.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            mView.showMsg("至少选择一件商品");
            return;
        }
        NetApi.getInstance().moduleOne().updateWindowProductsStatus(shopWindowId, list, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Object>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Object> o) {
                        super.onNextWithCatchError(o);
                        // An error value of 0 means success. On failure the server message is
                        // shown first and then optSuccess(false) follows, so each response
                        // produces exactly one optSuccess call.
                        if (o.getError() != 0) {
                            mView.showMsg(o.getMessage());
                        }
                        mView.optSuccess(o.getError() == 0);
                    }
                });
    }

    @Override
    public void updateCategoryStatus(int categoryId, int staus) {
        // Integer.valueOf throws NumberFormatException before any request is made if
        // CustomApp.shopId is not numeric. Success is judged the same way as in
        // updateWindowProductsStatus.
        NetApi.getInstance().moduleOne().updateWindowCategoryStatus(Integer.valueOf(CustomApp.shopId), categoryId, staus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Object>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Object> o) {
                        super.onNextWithCatchError(o);
                        if (o.getError() != 0) {
                            mView.showMsg(o.getMessage());
                        }
                        mView.optSuccess(o.getError() == 0);
                    }
                });
    }
}
