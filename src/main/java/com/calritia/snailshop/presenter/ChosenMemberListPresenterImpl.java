/*
 * Loads, adds and removes the members attached to a tag, and loads the members who received
 * coupons from one coupon issue record, then reports each outcome to the bound view. Tag and
 * coupon-record lookups both go through getMemberListByOutId, which builds a single filter map and
 * calls the shared member-list request. Adding to and removing from a tag each use their own
 * request. The isShowLoading field is shared state: getMemberListByTagId sets it, and every later
 * list load, including the coupon-record one, reads whatever value it last held.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.contract.ChosenMemberListContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChosenMemberListPresenterImpl extends SimplePresenter<ChosenMemberListContract.ChosenMemberListView> implements ChosenMemberListContract.ChosenMemberListPresenter {
    /**
     * Starts true, so a coupon-record load made before any tag load still shows the loading
     * indicator; getMemberListByTagId overwrites it for all later loads.
     */
    private boolean isShowLoading = true;

    @Override
    public void getMemberListByTagId(String clazz, int tagId, boolean isShowLoading) {
        // Stored before the request starts because getMemberListByOutId reads the field, not a
        // parameter; type 0 selects the tags filter with tagId as its value.
        this.isShowLoading = isShowLoading;
        getMemberListByOutId(0, clazz, CustomApp.storeId, tagId);
    }

    @Override
    public void removeMemberFromList() {
        // Sends no request and tells the view of success at once.
        mView.onRemoveSuccess();
    }

    @Override
    public void addMemberToList() {
        // Like removeMemberFromList, this only forwards the success callback to the view, with no
        // network call.
        mView.onAddMemberSuccess();

    }

    @Override
    public void removeMemberFromTag(int tagId, int memberId, int shopId) {
        // Shows loading on subscribe and hides it in doFinally, which runs after success, error or
        // disposal, so the indicator is not left open; a reply without success shows its message
        // instead of the success callback.
        NetApi.getInstance().moduleOne().removeMemberFromTag(tagId, memberId, shopId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                               @Override
                               public void run() {
                                   mView.loadingDismiss(null);
                               }
                           }
                ).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isSuccess()) {
                    mView.onRemoveSuccess();
                } else {
                    mView.showMsg(baseEntity.getMessage());
                }
            }
        });
    }

    @Override
    public void addMemberToTag(int tagId, List<Integer> membersId, int shopId) {
        // A null or empty selection shows a message and returns before any request, so the server
        // never receives an empty id list.
        if (membersId == null || membersId.isEmpty()) {
            mView.showMsg("未择会员或会员已添加");
            return;
        }
        NetApi.getInstance().moduleOne().addMembersToTag(tagId, membersId, shopId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                               @Override
                               public void run() {
                                   mView.loadingDismiss(null);
                               }
                           }
                ).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                super.onNextWithCatchError(baseEntity);
                if (baseEntity.isSuccess()) {
                    mView.onAddMemberSuccess();
                } else {
                    mView.showMsg(baseEntity.getMessage());
                }
            }
        });
    }

    @Override
    public void getGiveCouponLogMemberList(int couponTypeId, int couponLogId) {
        // Type 2 filters by coupon_log_id using couponLogId with a null class filter, and the
        // isShowLoading value from the last tag load still applies.
        getMemberListByOutId(2, null, couponTypeId, couponLogId);
    }

    /**
     * 按外部条件获取会员列表
     * 暂适用标签，或优惠券发行记录
     *
     * @param type 0为tag，2为coupon_log
     */
    private void getMemberListByOutId(int type, String clazz, int couponId, int outerId) {
        // Builds a list holding exactly one filter map: type 0 with outerId 7 gives [{tags: "7"}],
        // type 2 with outerId 7 gives [{coupon_log_id: "7"}], and any other type still adds an
        // empty map.
        List<Map<String, String>> map = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        if (type == 2) {
            param.put("coupon_log_id", String.valueOf(outerId));
        }
        if (type == 0) {
            param.put("tags", String.valueOf(outerId));
        }
        map.add(param);
        // Copied into a final local so the show and dismiss callbacks of this request use the same
        // value even if a later call changes the field, keeping each showLoading paired with its
        // loadingDismiss.
        final boolean showLoading = isShowLoading;
        // Integer.parseInt throws NumberFormatException here, before anything is subscribed, if
        // CustomApp.shopId is not a decimal integer.
        NetApi.getInstance().getVipList(Integer.parseInt(CustomApp.shopId), 1, -1, 0, 0,
                1, clazz, map, null, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (showLoading) {
                            mView.showLoading();
                        }
                    }
                })
                .doFinally(new Action() {
                               @Override
                               public void run() {
                                   if (showLoading) {
                                       mView.loadingDismiss(null);
                                   }
                               }
                           }
                ).subscribe(new BaseSubscriber<BaseEntity<VipBean>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<VipBean> memberListBeanBaseEntity) {
                super.onNextWithCatchError(memberListBeanBaseEntity);
                // Both success and non-null data are needed; otherwise the server message is shown
                // and showMembers is not called.
                if (memberListBeanBaseEntity.isSuccess() && memberListBeanBaseEntity.getData() != null) {
                    mView.showMembers(memberListBeanBaseEntity.getData().getMembers());
                } else {
                    mView.showMsg(memberListBeanBaseEntity.getMessage());
                }
            }
        });
    }


}
