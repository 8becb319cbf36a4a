/*
 * Loads the current shop's bank cards and reports the loading, error and result states to the
 * view.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.BankCardContract;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardPresenterImpl extends SimplePresenter<BankCardContract.BankCardView> implements BankCardContract.BankCardPresenter {

    /**
     * Hides the context inherited from SimplePresenter; this field is the one handed to
     * BaseSubscriber.
     */
    private Context mContext;

    public BankCardPresenterImpl(Context context) {

        this.mContext = context;
    }

    @Override
    public void queryBankCards() {
        if (mView != null) {
            mView.showLoading();
        }
        // CustomApp.shopId is parsed as an int before the request is built, so a null or
        // non-numeric id throws NumberFormatException here, after the loading state has already
        // been shown.
        NetApi.getInstance()
                .findBankCard(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BankCardBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A detached view gets no error state; otherwise the view switches to its
                        // loading-error display.
                        if (mView == null) {
                            return;
                        }
                        getView().showLoadingError();
                    }

                    @Override
                    public void onNextWithCatchError(BankCardBean s) {
                        super.onNextWithCatchError(s);
                        // The loading state ends for any reply. Only code 0 shows the cards; any
                        // other code shows its message as a toast and leaves the card list
                        // untouched.
                        getView().loadingSuccess();
                        if (s.getCode() == 0) {
                            getView().showBankCard(s.getData());
                        } else {
                            ToastUtils.showSingleToast(s.getMessage());
                        }
                    }
                });
    }
}
