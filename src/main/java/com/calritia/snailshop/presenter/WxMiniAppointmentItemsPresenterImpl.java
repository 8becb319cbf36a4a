/*
 * Presenter for a recommended-products list screen: it loads a page of products, edits one and
 * deletes one through NetApi's moduleOne service. Each method builds the same RxJava chain. The
 * request runs on the io scheduler and results come back on the Android main thread. A loading
 * indicator is shown on subscribe and dismissed in doFinally, then a BaseSubscriber passes the
 * response envelope to the view. Results reach the view only through callbacks (showProducts,
 * onEditSuccess, onDelSuccess or showMsg), and the presenter keeps no state of its own.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RecommendProduct;
import com.calritia.snailshop.contract.WxMiniAppointmentItemsContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WxMiniAppointmentItemsPresenterImpl extends SimplePresenter<WxMiniAppointmentItemsContract.WxMiniAppointmentItemsView> {
    /**
     * Requests one page of recommended products filtered by functionType; pageIndex and pageSize
     * are passed to the server unchanged, so the server defines how paging counts.
     */
    public void getRecommendProducts(int functionType, int pageIndex, int pageSize) {

        NetApi.getInstance().moduleOne()
                .getRecommendProducts(functionType, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<List<RecommendProduct>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<RecommendProduct>> value) {
                        super.onNextWithCatchError(value);
                        // A successful envelope with null data falls to the else branch, so the
                        // view gets showMsg with the server message instead of an empty list.
                        if (value.isSuccess() && value.getData() != null) {
                            mView.showProducts(value.getData());
                        } else {
                            mView.showMsg(value.getMessage());
                        }
                    }
                });

    }

    public void editRecommendProduct(RecommendProduct reb) {
        // A null product returns at once, before any request, so no loading indicator is shown and
        // the view gets no callback.
        if (reb == null) return;
        NetApi.getInstance().moduleOne().editRecommendProduct(reb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        if (value.isSuccess()) {
                            mView.onEditSuccess();
                        } else {
                            mView.showMsg(value.getMessage());
                        }
                    }
                });
    }

    public void delRecommendProduct(RecommendProduct reb) {
        if(reb==null) return;
        // Deletion needs a positive id: a product with id 0 or -1 returns silently, with no
        // request and no view callback.
        if(reb.getId()<=0) return;

        NetApi.getInstance().moduleOne().delRecommendProduct(reb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        if (value.isSuccess()) {
                            mView.onDelSuccess();
                        } else {
                            mView.showMsg(value.getMessage());
                        }
                    }
                });
    }
}
