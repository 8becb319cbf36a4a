/*
 * Presenter that reads and writes the WeChat mini-app function settings through NetApi's moduleOne
 * service. Both methods use one RxJava chain: the call runs on the io scheduler, results return on
 * the Android main thread, loading is shown on subscribe and dismissed in doFinally with a null
 * text, and a BaseSubscriber routes the envelope to the view. Loaded settings go to showSettings,
 * while save results and failures go to showMsg.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.contract.WxMiniAppointmentSettingContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WxMiniAppointmentSettingPresenterImpl extends SimplePresenter<WxMiniAppointmentSettingContract.WxMiniAppointmentSettingView> {
    public void getWxFunctionSetting() {
        NetApi.getInstance().moduleOne()
                .getWxFunctionSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(null))
                .subscribe(new BaseSubscriber<BaseEntity<List<WeChatFunction>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<WeChatFunction>> value) {
                        super.onNextWithCatchError(value);
                        // Null data on a success envelope is reported like a failure, through
                        // showMsg with the server's message.
                        if (value.isSuccess() && value.getData() != null) {
                            mView.showSettings(value.getData());
                        } else {
                            mView.showMsg(value.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the settings object rb together with the image string in one request, and neither
     * argument is checked for null before the call.
     */
    public void setWxFunctionSetting(String image, WeChatFunction rb) {
        NetApi.getInstance().moduleOne()
                .setWxFunctionSetting(image, rb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(null))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        // Success shows a fixed confirmation text instead of the server message,
                        // and the settings are not reloaded afterwards.
                        if (value.isSuccess()) {
                            mView.showMsg("设置成功");
                        } else {
                            mView.showMsg(value.getMessage());
                        }
                    }
                });
    }
}
