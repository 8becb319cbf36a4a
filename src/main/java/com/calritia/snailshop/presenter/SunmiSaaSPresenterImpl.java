/*
 * Home-screen presenter that reloads several independent pieces of shop data and keeps shared
 * state up to date. refreshData() starts the banner, pending-cash-count and payment-state
 * requests, plus the index data unless told to skip it. Each result arrives separately and in no
 * fixed order. Banner, shop info and cash count go to the view. Payment state and the current shop
 * are written to static fields on Constant and CustomApp for use elsewhere. refreshUserInfo()
 * updates the same globals by combining three requests into one pass.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.contract.SunmiSaaSContract;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.Gson;
import com.snail.shop.api.BaseResponse;
import com.snail.shop.bean.YqbStatusEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SunmiSaaSPresenterImpl extends SimplePresenter<SunmiSaaSContract.View> {

    /**
     * @param giveUpIndexData 为true时不刷新首页数据
     */
    public void refreshData(boolean giveUpIndexData) {
        // The progress indicator is shown once here. Only the banner callbacks hide it, on success
        // or error, so it follows the banner request alone.
        mView.showProgress();
        getBanner();
        getCashPendingCount();
        getThirdPayState();
        // Passing true skips only the index data. The banner, count and payment state still
        // reload.
        if (!giveUpIndexData) {
            getIndexData();
        }
    }

    /**
     * A response code of 0 counts as success here. Any other code leaves the current banner in
     * place. Progress is hidden before the code is checked.
     */
    public void getBanner() {
        NetApi.getInstance().getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<BannerBean>>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.disProgress();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BannerBean>> result) {
                        super.onNextWithCatchError(result);
                        mView.disProgress();
                        if (result.getCode() == 0) {
                            mView.showBanner(result.getData());
                        }
                    }
                });
    }

    /**
     * 点击banner
     *
     * @param bannerId banner信息
     */
    public void bannerClickCount(int bannerId) {
        // The request is sent without its result being read. Only BaseSubscriber's default
        // handling applies to the reply.
        NetApi.getInstance().updateBannerClickCount(bannerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber(mContext));
    }

    /**
     * mContext is set here because every BaseSubscriber created in this class receives it.
     */
    public SunmiSaaSPresenterImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Error replies and replies without data are ignored, so the view keeps its previous shop
     * info.
     */
    public void getIndexData() {
        NetApi.getInstance().getIndexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<HomeShopInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<HomeShopInfo> result) {
                        super.onNextWithCatchError(result);
                        if (!result.isError() && result.getData() != null) {
                            mView.setShopInfo(result.getData());
                        }
                    }
                });
    }

    /**
     * The shop id is stored on CustomApp as a string and converted with NumberUtils.stringToInt
     * before it is sent under the key "shopId". Error replies and null data are dropped before the
     * view is touched.
     */
    private void getCashPendingCount() {
        Map<String, Integer> map = new HashMap<>();
        map.put("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        NetApi.getInstance().getCartCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> result) {
                        super.onNextWithCatchError(result);
                        if (result.isError() || mView == null)
                            return;
                        if (result.getData() == null) {
                            return;
                        }
                        mView.showCashPendingCount(result.getData());
                    }
                });
    }

    public void refreshUserInfo() {
        // zip calls the combiner only once all three requests have emitted. If any of them fails,
        // the stream errors and none of the globals below is updated.
        Observable.zip(NetApi.getInstance().getDefaultShop(), NetApi.getInstance().moduleOne().checkoutSqbState(),
                NetApi.getInstance().moduleTwo().getYqbStatus(),
                (result, result2, result3) -> {
                    if (result.getCode() == 0) {
                        // The default-shop data is round-tripped through Gson to turn it into a
                        // ShopsBean. A null result leaves the current shop unchanged.
                        String json = new Gson().toJson(result.getData());
                        ShopsBean shopsBean = new Gson().fromJson(json, ShopsBean.class);
                        if (shopsBean != null) {
                            CustomApp.setNowShop(shopsBean);
                        }
                    }
                    if (result2.isSuccess() && result2.data != null) {
                        Constant.SQB_STATE = result2.data;
                    }
                    if (result3.isSuccessWithData()) {
                        Constant.YQB_STATE_OPEN = result3.getData().getStatus();
                        Constant.YQB_FEE = result3.getData().getFee();
                        Constant.YQB_OPEN_PAGE_URL = result3.getData().getRecord_url();
                    }
                    // The true value only marks completion. The subscriber does nothing with it
                    // beyond the base handling.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>(mContext) {
                    @Override
                    public void onNextWithCatchError(Boolean result) {
                        super.onNextWithCatchError(result);
                    }

                });
    }

    /**
     * 查询第三方支付开通状态
     */
    public void getThirdPayState() {
        // These two requests write the same globals as the second and third parts of
        // refreshUserInfo(). Here they are independent, so one failing does not stop the other.
        // Neither one calls the view.
        NetApi.getInstance().moduleOne().checkoutSqbState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> result) {
                        super.onNextWithCatchError(result);
                        if (result.isSuccess() && result.data != null) {
                            Constant.SQB_STATE = result.data;
                        }
                    }
                });
        NetApi.getInstance().moduleTwo().getYqbStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse<YqbStatusEntity>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseResponse<YqbStatusEntity> result) {
                        super.onNextWithCatchError(result);
                        if (result.isSuccessWithData()) {
                            Constant.YQB_STATE_OPEN = result.getData().getStatus();
                            Constant.YQB_FEE = result.getData().getFee();
                            Constant.YQB_OPEN_PAGE_URL = result.getData().getRecord_url();
                        }
                    }
                });
    }


}
