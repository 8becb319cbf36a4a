/*
 * Loads one page of repurchase reminders filtered by a search key and a reminder flag, and hands
 * the list and its pager to the view.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RepurchaseListBean;
import com.calritia.snailshop.contract.RepurchaseContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RepurchasePresenterImpl extends SimplePresenter<RepurchaseContract.RepurchaseView> {

    /**
     * key, page and isRemind are forwarded unchanged, and none of them is checked here. Each list
     * presenter in this package passes the same fixed 15 as the last argument.
     */
    public void getRepurchaseReminder(String key, int page, int isRemind) {
        NetApi.getInstance()
                .moduleOne()
                .getPurchaseReminder(key, page, isRemind, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<RepurchaseListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<RepurchaseListBean> repurchaseListBeanBaseEntity) {
                        super.onNextWithCatchError(repurchaseListBeanBaseEntity);
                        if (repurchaseListBeanBaseEntity.isSuccess() && repurchaseListBeanBaseEntity.getData() != null) {
                            // getList and getPager come from the same payload, so the view gets a
                            // page's items and its paging state in one call. A null payload skips
                            // this and shows the message instead.
                            mView.showList(repurchaseListBeanBaseEntity.getData().getList(), repurchaseListBeanBaseEntity.getData().getPager());
                        } else {
                            mView.showMsg(repurchaseListBeanBaseEntity.getMessage());
                        }
                    }
                });
    }
}
