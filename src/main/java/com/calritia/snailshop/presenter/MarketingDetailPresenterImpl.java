/*
 * Supports the marketing activity detail screen. It loads an activity by id or shows a local
 * preview, publishes or takes an activity offline, and maps the activity kind to labels, header
 * drawables, analytics page names and share screens. The kind codes are grouped the same way in
 * every mapping here: 1 alone, 2 and 3 together, 4 alone. Network calls run on the IO scheduler
 * and return to the main thread. Navigation helpers start other activities with the activity id in
 * the extras under "activity_id".
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.contract.MarketingDetailContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CustomerListActivity;
import com.calritia.snailshop.view.activity.ShareCouponActivity;
import com.calritia.snailshop.view.activity.ShareDiscountActivity;
import com.calritia.snailshop.view.activity.ShareFullCutActivity;
import com.calritia.snailshop.view.activity.VoucherUseActivity;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MarketingDetailPresenterImpl extends SimplePresenter<MarketingDetailContract.MarketingDetailView> {

    /**
     * A null argument becomes a blank bean. activity_id is forced to 0 on the passed object
     * itself, so the caller's bean is changed before the view shows it.
     */
    public void preview(MarketingBean.ListBean marketing) {
        if (marketing == null) {
            marketing = new MarketingBean.ListBean();
        }
        marketing.setActivity_id(0);
        mView.showActivityInfo(marketing);
    }

    /**
     * The view receives the inner data of the response payload. A failed response or a null
     * payload shows the server message instead.
     */
    public void getById(int id) {
        NetApi.getInstance().getMarketingDetail(CustomApp.shopId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<MarketingDetailBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingDetailBean> response) {
                        super.onNextWithCatchError(response);
                        if (response.isSuccess() && response.getData() != null) {
                            mView.showActivityInfo(response.getData().getData());
                        } else {
                            mView.showMsg(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Maps -2, -1 and 1 to parenthesised labels meaning expired, not started and in progress.
     * Every other status, including 0, yields an empty string.
     */
    public String status2String(int status) {
        String statusStr = "";
        switch (status) {
            case -2:
                statusStr = "(已失效)";
                break;
            case -1:
                statusStr = "(未开始)";
                break;
            case 1:
                statusStr = "(进行中)";
                break;

        }
        return statusStr;
    }

    /**
     * Success here is judged by a zero code, and the returned integer is handed to the view. No
     * loading indicator is shown, and a non-zero code produces no view callback in this method.
     */
    public void publish(MarketingBean.ListBean marketing) {
        NetApi.getInstance().saveMarketing(marketing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        if(baseRespond.getCode()==0){
                            mView.onPublishSuccess(baseRespond.getData());
                        }
                    }
                });
    }

    public void downActivity(int activity_id){
        // Like the other requests in this class, this chain is bound to the view's lifecycle.
        NetApi.getInstance().offMarketing(CustomApp.shopId, activity_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(()-> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        if(baseRespond.isSuccess()){
                            mView.onDownSuccess();
                        }else{
                            mView.showMsg(baseRespond.getMessage());
                        }
                    }
                });
    }

    /**
     * Kinds 2 and 3 share one page name, and 1 and 4 each have their own. Any other kind gives an
     * empty string, which toSendMsg then passes on to analytics.
     */
    public String getAnalysisPage(int kind) {
        String pageName = "";
        switch (kind) {
            case 2:
            case 3:
                pageName = "满减送";
                break;
            case 1:
                pageName = "优惠券";
                break;
            case 4:
                pageName = "限时折扣";
                break;
        }
        return pageName;
    }

    /**
     * Picks the share screen from the bean's kind, and an unknown kind returns before anything is
     * stored or started. The bean is placed in DataTransUtil's shared instance rather than in the
     * Intent, and the put comes before startActivity.
     */
    public void shareActivity(Activity context, MarketingBean.ListBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();

        switch (bean.getKind()) {
            case 1:
                intent.setClass(context, ShareCouponActivity.class);
                break;
            case 2:
            case 3:
                intent.setClass(context, ShareFullCutActivity.class);
                break;
            case 4:
                intent.setClass(context, ShareDiscountActivity.class);
                break;
            default:
                return;
        }
        DataTransUtil.getInstance().put(bean);
        context.startActivity(intent);
    }

    public void toOrder(Activity activity, int activityId){
        // The Intent is built with mContext but started from the given activity. The id travels in
        // a Bundle under "activity_id".
        Intent intent = new Intent(mContext, CustomerListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activityId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void toVoucherUse(Activity activity, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activityId);
        Intent intent = new Intent(activity , VoucherUseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    //打开群发短信页面
    public void toSendMsg(Activity activity, int activityId, int activityKind){
        // The analytics event is recorded before navigation. Its page name comes from
        // getAnalysisPage, so an unknown kind records an empty page name.
        AnalysisModule.getInstance().statisticsOfNumber(getAnalysisPage(activityKind), "群发短信", "点击", "群发短信");
        Intent intent=new Intent(activity,MessageMassActivity.class);
        intent.putExtra("activity_id",activityId);
        intent.putExtra("activity_kind",activityKind);
        activity.startActivity(intent);
    }

    /**
     * Defaults to the coupon background, so any kind other than 2, 3 or 4 gets the same drawable
     * as kind 1.
     */
    public int getHeaderPic(int kind){
        int resId = R.drawable.bg_market_coupon;
        switch (kind){
            case 1 :
                resId = R.drawable.bg_market_coupon;
                break;
            case 2 :
            case 3 :
                resId = R.drawable.bg_market_give;
                break;
            case 4 :
                resId = R.drawable.bg_market_discount;
                break;
        }
        return resId;
    }






}
