/*
 * Runs the shop-window order detail screen. It maps a numeric status to one of the view's status
 * methods, loads the order, closes or refunds it, and finds a web page URL for a given status.
 * Each network call runs on the io scheduler, delivers on the main thread, is bound to the view's
 * lifecycle and handles its result in BaseSubscriber's onNextWithCatchError. Results go to the
 * view held in mView, and the shop id comes from the static CustomApp.shopId. URLs found for a
 * status are kept in uuUrlCache, so later calls for that status send no request.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.contract.SWOrderDetailContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SWOrderDetailPresenterImpl extends SimplePresenter<SWOrderDetailContract.View> implements SWOrderDetailContract.Presenter{

    /**
     * Maps a status value to the URL found for it. It is filled only when a lookup result contains
     * a matching code and is never cleared, so entries last as long as this presenter.
     */
    private final SparseArray<String> uuUrlCache = new SparseArray<>();

    /**
     * The context is kept in the inherited mContext and passed to most BaseSubscriber instances;
     * the view is not attached here.
     */
    public SWOrderDetailPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setOrderStatus(int orderStatus) {
        // Each status from 1 to 7 calls its own view method with a fixed label. Any other value
        // leaves the view untouched.
        switch (orderStatus) {
            case 1:
                mView.showOrderStatus1("待付款订单");
                break;
            case 2:
                mView.showOrderStatus2("待发货订单");
                break;
            case 3:
                mView.showOrderStatus3("配送中订单");
                break;
            case 4:
                mView.showOrderStatus4("已完成订单");
                break;
            case 5:
                mView.showOrderStatus5("已取消订单");
                break;
            case 6:
                mView.showOrderStatus6("已关闭订单");
                break;
            case 7:
                mView.showOrderStatus7("已退款订单");
                break;
        }
    }

    @Override
    public void getOrderDetail(int orderId) {
        // Integer.parseInt throws NumberFormatException when shopId is null or not a decimal
        // integer, and it does so before any request is sent.
        String shopId = CustomApp.shopId;
        NetApi.getInstance()
                .getShopWindowOrderDetail(Integer.parseInt(shopId), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<WindowOrderBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WindowOrderBean> orderBeanBaseEntity) {
                        // A code of 0 hands the order data to the view. Any other code only shows
                        // the server message as a toast.
                        if (orderBeanBaseEntity.getCode() == 0) {
                            mView.showOrderDetail(orderBeanBaseEntity.getData());
                        } else {
                            ToastUtils.showSingleToast(orderBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void closeOrder(int windowOrderId) {
        NetApi.getInstance().swOrderClose(Integer.parseInt(CustomApp.shopId), windowOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        // Only a code of 0 counts as closed. The refresh event is posted
                        // before the screen closes so that order lists can reload.
                        if (baseBean.getCode() == BaseBean.CodeType.OK) {
                            ToastUtils.showSingleLongToast("已关闭订单");
                            EventBus.getDefault().post(new EventTags.SWOrderRefresh());
                            getView().closeMyself();
                        } else {
                            ToastUtils.showSingleToast(baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Success here is judged by the error field being 0, not by the code. Unlike closeOrder, no
     * refresh event is posted, and the subscriber is built without a context.
     */
    @Override
    public void refundOrder(int orderId) {
        NetApi.getInstance().moduleOne().windowOrderRefund(Integer.parseInt(CustomApp.shopId), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Object>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Object> objectBaseEntity) {
                        super.onNextWithCatchError(objectBaseEntity);
                        // A nonzero error field shows the server message and keeps the screen
                        // open. Zero shows a success text and then closes the screen.
                        if (objectBaseEntity.getError() != 0) {
                            mView.showMsg(objectBaseEntity.getMessage());
                        } else {
                            mView.showMsg("退款成功");
                            mView.closeMyself();
                        }
                    }
                });
    }

    /**
     * Checks the cache first, and on a hit opens the cached URL right away without a request. For
     * example, a first call with -1 requests the cancel-order code and caches the URL it finds; a
     * second call with -1 is served from the cache.
     */
    public void getUuUrl(int uuStatus) {
        String key = uuUrlCache.get(uuStatus);
        // SparseArray.get returns null for a status it has not seen, and isEmpty treats null and
        // empty alike, so both cases fall through to a request.
        if (!TextUtils.isEmpty(key)) {
            mView.toUuWeb(uuStatus, key);
            return;
        }

        final String code;
        // Only -1 and -100 select their own code. Every other status, including 0 and any positive
        // value, uses the order URL code.
        switch (uuStatus) {
            case -1: {
                code = "uupt_h5_cancel_order_url";
                break;
            }
            case -100: {
                code = "uupt_h5_delivery_url";
                break;
            }
            default:
                code = "uupt_h5_order_url";
        }

        NetApi.getInstance().moduleOne().getActivityListByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);

                        // Only the first item whose code equals the requested one is used. If the
                        // response fails, has no data or has no matching item, nothing is cached
                        // and the view is not called. A matching item with an empty URL is still
                        // cached and opened, but the next call for that status sends a request
                        // again because of the isEmpty check.
                        if (listBaseEntity.isSuccess() && listBaseEntity.data != null) {
                            for (ActivityBean activityBean : listBaseEntity.data) {
                                if (TextUtils.equals(code, activityBean.getCode())) {
                                    uuUrlCache.put(uuStatus, activityBean.getUrl());
                                    mView.toUuWeb(uuStatus, activityBean.getUrl());
                                    break;
                                }
                            }
                        }
                    }
                });
    }
}
