/*
 * Loads a page of shop-window orders for the order manager screen and separately fetches a
 * member-order price summary. Each order is split into one row per product and one row per
 * activity of kind 5. Both requests run on the io scheduler, deliver on the main thread and are
 * bound to the view's lifecycle. The order request shows a loading indicator on subscribe and
 * dismisses it in doFinally, so the indicator also closes after an error or disposal.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberOrderPriceBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.bean.WindowOrderListBean;
import com.calritia.snailshop.contract.SWOrderManagerContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SWOrderManagerPresenterImpl extends SimplePresenter<SWOrderManagerContract.View> implements SWOrderManagerContract.Presenter{

    public SWOrderManagerPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The arguments are passed in a different order than this method takes them: the start and end
     * times come second and third, timeType follows deliveryStatus, and the page size is fixed at
     * 15 as the last argument.
     */
    public void getShopWindowOrders(int status, int timeType, int currentPage, int refundStatus, int payStatus, int deliveryStatus, long startTime, long endTime, int flag) {
        NetApi.getInstance().moduleOne().getWindowOrderList(status, startTime,
                endTime, refundStatus, payStatus, deliveryStatus, timeType, currentPage, flag, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<WindowOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WindowOrderListBean> iceOrderListBeanBaseEntity) {
                        super.onNextWithCatchError(iceOrderListBeanBaseEntity);
                        // An error response returns early, so showOrders is not called and the
                        // view keeps what it showed before.
                        if (iceOrderListBeanBaseEntity.isError()) {
                            return;
                        }
                        // One list entry per kind-5 activity and per product, each a deep copy of the order
                        List<WindowOrderBean> list = new ArrayList<>();
                        Gson gson = new Gson();
                        // A null order list still reaches showOrders as an empty list together
                        // with the pager.
                        if (iceOrderListBeanBaseEntity.getData().getList() != null) {
                            for (WindowOrderBean windowOrderBean : iceOrderListBeanBaseEntity.getData().getList()) {
                                if (windowOrderBean.getActivities() != null && !windowOrderBean.getActivities().isEmpty()) {
                                    for (int i = 0; i < windowOrderBean.getActivities().size(); i++) {
                                        if (windowOrderBean.getActivities().get(i).getKind() == 5) {
                                            // The Gson round trip makes each row a separate
                                            // object, so setting the index and kind on one row
                                            // leaves the other rows unchanged. For example, an
                                            // order with activities of kinds [5, 2, 5] and two
                                            // products gives four rows: kind 1 with index 0, kind
                                            // 1 with index 2, kind 0 with index 0, and kind 0 with
                                            // index 1. The activity index counts every activity,
                                            // not only those of kind 5.
                                            WindowOrderBean product = gson.fromJson(gson.toJson(windowOrderBean), WindowOrderBean.class);
                                            product.setProductIndex(i);
                                            product.setProductKind(1);
                                            list.add(product);
                                        }
                                    }
                                }
                                if (windowOrderBean.getProducts() != null && !windowOrderBean.getProducts().isEmpty()) {
                                    for (int j = 0; j < windowOrderBean.getProducts().size(); j++) {
                                        WindowOrderBean product = gson.fromJson(gson.toJson(windowOrderBean), WindowOrderBean.class);
                                        product.setProductIndex(j);
                                        product.setProductKind(0);
                                        list.add(product);
                                    }
                                }
                            }
                        }
                        // The pager is passed on unchanged. Since one order can produce several
                        // rows, the list can hold more than 15 entries for one page.
                        mView.showOrders(list, iceOrderListBeanBaseEntity.getData().getPager());
                    }
                });
    }

    public void getMemberOrderPrice(long startDay, long endDay) {
        // The first argument is always 0. The view gets the price only when the response succeeds
        // and carries data; otherwise nothing is shown.
        NetApi.getInstance().moduleTwo().getMemberOrderPrice(0, startDay, endDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<MemberOrderPriceBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberOrderPriceBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isSuccess() && bean.data != null) {
                            mView.showPrice(bean.data);
                        }
                    }
                });
    }
}
