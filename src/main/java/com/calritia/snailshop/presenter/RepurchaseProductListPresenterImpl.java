/*
 * Manages the products that repurchase reminders can use: it pages through them by search key,
 * adds a batch of product ids, and removes a single product. All three calls run on the io
 * scheduler and are delivered on the main thread, with a loading indicator shown and dismissed
 * around the request. Success goes to a dedicated view callback, and failure goes to showMsg with
 * the server message.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RepurchaseProductBean;
import com.calritia.snailshop.contract.RepurchaseProductList;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class RepurchaseProductListPresenterImpl extends SimplePresenter<RepurchaseProductList.RepurchaseProductListView> {

    /**
     * Returns one page for the key, with the fixed 15 as the last argument. Only a successful
     * envelope with non-null data reaches showList, carrying both the items and the pager.
     */
    public void getRepurchaseProducts(String key, int page) {
        NetApi.getInstance()
                .moduleOne()
                .getRepurchaseProducts(key, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<RepurchaseProductBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<RepurchaseProductBean> repurchaseProductBeanBaseEntity) {
                        super.onNextWithCatchError(repurchaseProductBeanBaseEntity);
                        if (repurchaseProductBeanBaseEntity.isSuccess() && repurchaseProductBeanBaseEntity.getData() != null) {
                            mView.showList(repurchaseProductBeanBaseEntity.getData().getList(), repurchaseProductBeanBaseEntity.getData().getPager());
                        } else {
                            mView.showMsg(repurchaseProductBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * A null or empty id list stops with a prompt before any request is made. Otherwise the list
     * is sent as given, and duplicate ids are not removed here.
     */
    public void addRepurchaseProducts(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            mView.showMsg("请选择商品");
            return;
        }
        NetApi.getInstance()
                .moduleOne()
                .addRepurchaseProducts(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            mView.onAddSuccess();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * The single id is wrapped in an immutable one-element list because the delete call takes a
     * list; for example, id 7 is sent as [7].
     */
    public void delRepurchaseProduct(int id) {
        NetApi.getInstance()
                .moduleOne()
                .delRepurchaseProducts(Collections.singletonList(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // The presenter keeps no copy of the list, so any change to what is shown
                        // happens in the view's onDeleteSuccess.
                        if (baseEntity.isSuccess()) {
                            mView.onDeleteSuccess();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }
}
