/*
 * Presenter for the second bank card step. It asks the server to send a code to a phone and
 * submits the card application. Both requests run on the io scheduler, deliver on the main thread
 * and are bound to the view's lifecycle. A response code of 0 means success; otherwise the
 * server's message is shown.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.AddBankCardSecondContract;
import com.calritia.snailshop.dataBean.BankCardApplyReq;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the second bank card step: the SMS code to the card's phone and the apply call.
 */
public class AddBankCardSecondPresenterImpl extends SimplePresenter<AddBankCardSecondContract.AddBankCardSecondView> implements AddBankCardSecondContract.AddBankCardSecondPresenter {

    private Context mContext;

    public AddBankCardSecondPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void bankCardApply(BankCardApplyReq bankCardApplyReq) {
        // The loading indicator is dismissed in both onNextWithCatchError and onError, so it
        // clears whether the request succeeds or fails.
        getView().showLoading();
        NetApi.getInstance()
                .bankCardApply(bankCardApplyReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean s) {
                        super.onNextWithCatchError(s);
                        getView().loadingDismiss(null);
                        // Code 0 moves the view on; any other code shows the server message and
                        // keeps the user on the form.
                        if (s.getCode() == 0) {
                            getView().uplaodInfoSuccess();
                        } else {
                            getView().showMsg(s.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view may be gone by the time an error arrives, so loadingDismiss is
                        // only called while mView is set.
                        if (mView != null) {
                            getView().loadingDismiss(null);
                        }
                    }
                });
    }

    @Override
    public void getBankCardCode(String phone) {
        // Integer.parseInt throws NumberFormatException before any request is made if
        // CustomApp.shopId is not a decimal integer.
        NetApi.getInstance()
                .getBankCardCode(Integer.parseInt(CustomApp.shopId), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean s) {
                        super.onNextWithCatchError(s);
                        // Success stays silent here; only a nonzero code shows the server message.
                        if (s.getCode() != 0) {
                            getView().showMsg(s.getMessage());
                        }
                    }
                });
    }
}
