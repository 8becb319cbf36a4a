/*
 * Validates and submits live-stream device edits and deletions for the current shop, and passes
 * setup-step changes to the view. Each request runs on the IO scheduler and delivers on the
 * Android main thread. A loading indicator shows from subscription until the chain ends, and the
 * server's outcome is reported back through the contract view. Edit and delete both report success
 * through the same view callback, onDeviceEditSuccess.
 */
package com.calritia.snailshop.presenter;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.calritia.snailshop.contract.LiveDeviceSetupContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveDeviceSetupPresenterImpl extends SimplePresenter<LiveDeviceSetupContract.LiveDeviceSetupContractView>{

    /**
     * Pure pass-through: the step value goes to the view unchanged, with no range check here.
     */
    public void setStep(int step){
        mView.initSetup(step);
    }

    /**
     * Checks run in order and stop at the first failure. A null device is ignored silently. An
     * empty name shows a prompt to fill in the device name. The device must also have at least one
     * of the HLS or RTMP URLs, so an empty HLS URL with a non-empty RTMP URL passes.
     */
    public void editDevice(LiveDeviceBean device){
        if(device == null){
            return;
        }
        if(TextUtils.isEmpty(device.getName())){
            mView.showMsg("请填写设备名称");
            return;
        }
        if(TextUtils.isEmpty(device.getZb_hls_url()) && TextUtils.isEmpty(device.getZb_rtmp_url())){
            mView.showMsg("请填写HLS直播地址或RTMP直播地址");
            return;
        }
        // The shop id is stamped onto the device just before sending. Integer.parseInt throws
        // NumberFormatException if CustomApp.shopId is null or not numeric, and that happens
        // before any request or loading indicator.
        device.setShop_id(Integer.parseInt(CustomApp.shopId));
        NetApi.getInstance().moduleOne().editLiveDevice(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the loading
                        // indicator is dismissed on every ending path.
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        if(baseRespond.isSuccess()){
                            mView.onDeviceEditSuccess();
                        }else{
                            // A non-success response shows the server's message, and the view is
                            // not told of success.
                            mView.showMsg(baseRespond.getMessage());
                        }
                    }
                });

    }

    /**
     * A null device or a non-positive id is rejected before any request, with a device-information
     * error message. Only the id is sent to the server.
     */
    public void delDevice(LiveDeviceBean device){
        if(device == null || device.getId()<=0){
            mView.showMsg("设备信息错误");
            return;
        }
        NetApi.getInstance().moduleOne().delLiveDevice(device.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        if(baseRespond.isSuccess()){
                            // Delete success reuses the edit-success callback, so the view
                            // receives the same notification for both operations.
                            mView.onDeviceEditSuccess();
                        }else{
                            mView.showMsg(baseRespond.getMessage());
                        }
                    }
                });
    }


}
