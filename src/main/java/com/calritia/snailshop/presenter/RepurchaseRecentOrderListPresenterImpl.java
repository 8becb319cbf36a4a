/*
 * Fetches pages of recent orders for the repurchase flow, filtered only by page number, and gives
 * the items and pager to the view. The request runs on the io scheduler and is delivered on the
 * main thread. A loading indicator is shown on subscribe and dismissed in doFinally.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RepurchaseRecentOrderListBean;
import com.calritia.snailshop.contract.RepurchaseRecentOrderListContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RepurchaseRecentOrderListPresenterImpl extends SimplePresenter<RepurchaseRecentOrderListContract.RepurchaseRecentOrderListView> {

    /**
     * The page number goes through unchecked, together with the fixed 15 used by the other list
     * presenters.
     */
    public void getRecentRepurchaseOrders(int page) {
        NetApi.getInstance()
                .moduleOne()
                .getRecentPurchaseOrders(page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<RepurchaseRecentOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<RepurchaseRecentOrderListBean> repurchaseRecentOrderListBeanBaseEntity) {
                        super.onNextWithCatchError(repurchaseRecentOrderListBeanBaseEntity);
                        // A failed envelope and a successful one with no data both end up in
                        // showMsg, so showList is never called with a null payload.
                        if (repurchaseRecentOrderListBeanBaseEntity.isSuccess() && repurchaseRecentOrderListBeanBaseEntity.getData() != null) {
                            mView.showList(repurchaseRecentOrderListBeanBaseEntity.getData().getList(), repurchaseRecentOrderListBeanBaseEntity.getData().getPager());
                        } else {
                            mView.showMsg(repurchaseRecentOrderListBeanBaseEntity.getMessage());
                        }
                    }
                });
    }
}
