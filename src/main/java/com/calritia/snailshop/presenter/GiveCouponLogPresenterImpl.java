/*
 * Loads one page of the issue log for a coupon and passes the entries and paging info to the view,
 * or shows the server message when the request fails.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.GiveCouponLogContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GiveCouponLogListBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GiveCouponLogPresenterImpl extends SimplePresenter<GiveCouponLogContract.GiveCouponLogView> implements GiveCouponLogContract.GiveCouponLogPresenter {
    @Override
    public void getLog(int couponId, int toEndTag, int page, int pageSize) {
        // couponId, toEndTag, page and pageSize go to the request unchanged; loading shows on
        // subscribe and is dismissed in doFinally after success, error or disposal.
        NetApi.getInstance().moduleOne().getGiveCouponLog(couponId, toEndTag, page, pageSize).subscribeOn(Schedulers.io())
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
                        mView.loadingDismiss(null);
                    }
                }).subscribe(new BaseSubscriber<BaseEntity<GiveCouponLogListBean>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<GiveCouponLogListBean> giveCouponLogListBeanBaseEntity) {
                super.onNextWithCatchError(giveCouponLogListBeanBaseEntity);
                // Needs success and non-null data before the list is read; otherwise the server
                // message is shown.
                if (giveCouponLogListBeanBaseEntity.isSuccess() && giveCouponLogListBeanBaseEntity.getData() != null) {
                    // A successful reply missing either the list or the pager returns silently, so
                    // showLogs only ever gets both non-null.
                    if (giveCouponLogListBeanBaseEntity.getData().getList() == null || giveCouponLogListBeanBaseEntity.getData().getPager() == null) {
                        return;
                    }
                    mView.showLogs(giveCouponLogListBeanBaseEntity.getData().getList(), giveCouponLogListBeanBaseEntity.getData().getPager());
                } else {
                    mView.showMsg(giveCouponLogListBeanBaseEntity.getMessage());
                }
            }
        });
    }
}
