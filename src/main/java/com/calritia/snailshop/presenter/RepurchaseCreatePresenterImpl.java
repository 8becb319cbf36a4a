/*
 * Drives the screen that creates or edits a repurchase reminder. It loads a member's details,
 * loads an existing reminder or supplies an empty one for a new entry, fetches the shop's staff,
 * and saves. Every request runs on the io scheduler and is delivered on the Android main thread.
 * Loading is shown on subscribe and dismissed in doFinally, so it closes on success, error or
 * disposal alike. Results go to the view in mView, and failed envelopes surface through showMsg
 * with the server message. save checks the bean, then sends it to add when its id is zero or
 * below, or to modify when the id is positive.
 */
package com.calritia.snailshop.presenter;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.contract.RepurchaseCreateContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RepurchaseCreatePresenterImpl extends SimplePresenter<RepurchaseCreateContract.RepurchaseCreateView> {

    /**
     * Fetches one member by id. Only an envelope that reports success and carries data reaches
     * showMemberInfo. A success with null data is handled like a failure, so the message is shown
     * instead.
     */
    public void getMemberDetails(int memberId) {
        NetApi.getInstance()
                .moduleOne()
                .getMemberDetailsById(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<MemberBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBean> memberBeanBaseEntity) {
                        // Kept ahead of the branch so the base subscriber's own handling of the
                        // envelope still runs in this override.
                        super.onNextWithCatchError(memberBeanBaseEntity);
                        if (memberBeanBaseEntity.isSuccess() && memberBeanBaseEntity.getData() != null) {
                            mView.showMemberInfo(memberBeanBaseEntity.getData());
                        } else {
                            mView.showMsg(memberBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * A non-positive id means a new reminder. An empty RepurchaseBean is shown without a request
     * or loading indicator; for example, getById(0) returns right after showRepurchase.
     */
    public void getById(int id) {
        if (id <= 0) {
            mView.showRepurchase(new RepurchaseBean());
            return;
        }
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
                        if (purchaseBeanBaseEntity.isSuccess() && purchaseBeanBaseEntity.getData() != null) {
                            mView.showRepurchase(purchaseBeanBaseEntity.getData());
                        } else {
                            mView.showMsg(purchaseBeanBaseEntity.getMessage());
                            // Unlike the member lookup, a failed load here also calls kill, so the
                            // screen is not left editing a record that could not be loaded.
                            mView.kill();
                        }
                    }
                });
    }

    /**
     * Checks run before any network call: first a null or empty product list, then an empty date
     * string, and only the first failing check is reported. A bean that passes with id 5 goes to
     * modify, and one with id 0 goes to add.
     */
    public void save(RepurchaseBean repurchaseBean) {
        if (repurchaseBean.getProduct_list() == null || repurchaseBean.getProduct_list().isEmpty()) {
            mView.showMsg("请设置回购商品");
            return;
        }
        if (TextUtils.isEmpty(repurchaseBean.getDate_str())) {
            mView.showMsg("请设置提醒日期");
            return;
        }
        if (repurchaseBean.getId() > 0) {
            modify(repurchaseBean);
        } else {
            add(repurchaseBean);
        }
    }

    /**
     * Creates a new reminder. On success the envelope's Integer payload is passed to onAddSuccess
     * as is.
     */
    private void add(RepurchaseBean repurchaseBean) {
        NetApi.getInstance()
                .moduleOne()
                .addRepurchase(repurchaseBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        if (integerBaseEntity.isSuccess()) {
                            mView.onAddSuccess(integerBaseEntity.getData());
                        } else {
                            mView.showMsg(integerBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Updates an existing reminder. The response is read as a raw BaseEntity, and only its success
     * flag and message are used.
     */
    private void modify(RepurchaseBean repurchaseBean) {
        NetApi.getInstance()
                .moduleOne()
                .modifyRepurchase(repurchaseBean)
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
                            mView.onModifySuccess();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches staff for the shop in the static CustomApp.shopId, read when the call is made. This
     * request goes straight through NetApi rather than moduleOne. The list reaches onGetStaffList
     * only when the envelope succeeds with non-null data, and an empty list still counts as data.
     */
    public void getStaffList () {
        NetApi.getInstance()
                .getStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            mView.onGetStaffList(listBaseEntity.getData());
                        }else {
                            mView.showMsg(listBaseEntity.getMessage());
                        }
                    }
                });
    }
}
