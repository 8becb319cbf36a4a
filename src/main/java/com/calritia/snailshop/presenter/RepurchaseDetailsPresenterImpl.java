/*
 * Backs the details screen of one repurchase reminder, loading it by id and deleting it. Both
 * requests follow the same pattern: the call runs on the io scheduler and is delivered on the main
 * thread. A loading indicator is shown on subscribe and dismissed in doFinally. Results go to the
 * view, and failures show the server message through showMsg.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.contract.RepurchaseDetailsContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RepurchaseDetailsPresenterImpl extends SimplePresenter<RepurchaseDetailsContract.RepurchaseDetailsView> {

    /**
     * Unlike the create screen's loader, the id is not checked here, and a failed load only shows
     * the message while the screen stays open.
     */
    public void getRepurchseDetails(int id) {
        NetApi.getInstance()
                .moduleOne()
                .getRepurchaseDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<RepurchaseBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<RepurchaseBean> purchaseBeanBaseEntity) {
                        super.onNextWithCatchError(purchaseBeanBaseEntity);
                        // A success with a null payload falls to the else branch, so
                        // showRepurchase never receives null.
                        if (purchaseBeanBaseEntity.isSuccess() && purchaseBeanBaseEntity.getData() != null) {
                            mView.showRepurchase(purchaseBeanBaseEntity.getData());
                        } else {
                            mView.showMsg(purchaseBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes the reminder with the given id. Only the envelope's success flag decides between
     * onDeleteSuccess and showMsg.
     */
    public void delRepurchase(int id) {
        NetApi.getInstance()
                .moduleOne()
                .delRepurchase(id)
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
                            mView.onDeleteSuccess();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }
}
