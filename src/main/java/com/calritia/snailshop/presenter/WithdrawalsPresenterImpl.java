/*
 * Presenter for the withdrawal screen. It sends the SMS code, submits the withdrawal, fetches the
 * fee lines and loads the bank card. Each call runs on the io scheduler, delivers on the main
 * thread and is bound to the view's lifecycle. A response code of 0 means success. getCode and
 * withdrawalsApply show the server message on other codes, while getWithdrawalsFee and
 * queryBankCards then do nothing. Several calls take the shop id parsed from CustomApp.shopId.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.WithdrawalsContract;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the withdrawal screen: code by SMS, the apply call, the fee text and the bank card.
 */
public class WithdrawalsPresenterImpl extends SimplePresenter<WithdrawalsContract.WithdrawalsView> implements WithdrawalsContract.WithdrawalsPresenter {

    private Context mContext;

    public WithdrawalsPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void getCode(String phone) {
        // The shop id must parse as an int, or NumberFormatException is thrown before the request.
        NetApi.getInstance()
                .withdrawalsSendCode(Integer.parseInt(CustomApp.shopId), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean s) {
                        super.onNextWithCatchError(s);
                        // The view gets either getCodeSuccess or getCodeFail, so it can restore
                        // its code button either way.
                        if (s.getCode() == 0) {
                            getView().getCodeSuccess();
                        } else {
                            getView().showMsg(s.getMessage());
                            getView().getCodeFail();
                        }
                    }
                });
    }

    @Override
    public void withdrawalsApply(int amount, String phone, String code) {
        // The indicator shown here is dismissed in onNextWithCatchError and onError.
        getView().showLoading();
        NetApi.getInstance()
                .withdrawalsApply(Integer.parseInt(CustomApp.shopId), amount, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean s) {
                        super.onNextWithCatchError(s);
                        getView().loadingDismiss(null);
                        if (s.getCode() == 0) {
                            // The same amount that was sent is passed back to applySuccess, so the
                            // view can show it without reading the response.
                            getView().applySuccess(amount);
                        } else {
                            getView().showMsg(s.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Skips the dismiss when the view has already detached.
                        if (mView != null) {
                            getView().loadingDismiss(null);
                        }
                    }
                });
    }

    @Override
    public void getWithdrawalsFee() {
        NetApi.getInstance()
                .getWithdrawalsFee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean s) {
                        super.onNextWithCatchError(s);
                        // Only a list payload with code 0 reaches the view; any other code or data
                        // type leaves it unchanged.
                        if (s.getCode() == 0 && s.getData() instanceof List) {
                            List<String> fee = new ArrayList<>();
                            for (Object o : (List<?>) s.getData()) {
                                // Each element becomes its String.valueOf text, so a Double 2.0
                                // reads "2.0" and a String stays as it is.
                                fee.add(String.valueOf(o));
                            }
                            getView().showWithdrawalsFee(fee);
                        }
                    }
                });
    }

    @Override
    public void queryBankCards() {
        NetApi.getInstance()
                .findBankCard(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BankCardBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BankCardBean s) {
                        super.onNextWithCatchError(s);
                        // The card is shown only when the code is 0 and data is present; otherwise
                        // the view is not told anything.
                        if (s.getCode() == 0 && s.getData() != null) {
                            getView().showBankCard(s.getData());
                        }
                    }
                });
    }
}
