/*
 * Holds the coupon-giving screen's logic for one member. parserInfo shows the member and the
 * coupon and stores the coupon's amount as a cap. confirmGive checks the chosen coupon and count
 * against that cap, then sends the grant. getMemberCoupons loads the member's coupons and folds
 * those sharing an activity into single entries. The cap is the only state shared between calls,
 * so parserInfo must first receive a non-null coupon before confirmGive can pass.
 */
package com.calritia.snailshop.presenter;

import android.util.SparseArray;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.contract.MemberDetailsGiveCouponContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailsGiveCouponPresenterImpl extends SimplePresenter<MemberDetailsGiveCouponContract.MemberDetailsGiveCouponView> implements MemberDetailsGiveCouponContract.MemberDetailsGiveCouponPresenter {

    /**
     * Upper limit on coupons per grant, taken from the coupon's amount. It stays 0 until
     * parserInfo gets a non-null coupon, and until then confirmGive rejects every count, because a
     * count must also be at least 1.
     */
    private int mMaxNum;

    @Override
    public void parserInfo(MarketingBean.ListBean data, MemberBean member) {
        if (member != null) {
            mView.showMember(member);
        }

        if (data != null) {
            mMaxNum=data.getAmount();
            mView.showCoupon(data);
        }
    }

    @Override
    public void confirmGive(int memberType,int memberId, int couponId,long couponNum) {
        // The checks run in order: a chosen coupon, then a count of at least 1, then the cap. The
        // first check that fails shows its message and sends nothing.
        if (couponId <= 0) {
            mView.showMsg("请选择优惠券");
            return;
        }

        if(couponNum<=0){
            mView.showMsg("发券张数至少为1张");
            return;
        }

        // The int cap is widened to long for this comparison. With a cap of 5, a count of 5 passes
        // and a count of 6 is rejected.
        if(couponNum > mMaxNum){
            mView.showMsg("最多发放"+mMaxNum+"张");
            return;
        }

        // The request takes a list of members, so the single id is wrapped in a one-item list.
        List<Integer> memberIds=new ArrayList<>();
        memberIds.add(memberId);
        NetApi.getInstance().moduleOne().giveCouponToMembers(memberIds,memberType,couponId,couponNum)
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
                    // doFinally hides the loading indicator after success, error or disposal
                    // alike.
                    @Override
                    public void run() throws Exception {
                        mView.loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess()) {
                            mView.showMsg("发放成功");
                            mView.onGiveSuccess();
                        } else {
                            mView.showMsg(data.getMessage());
                        }
                    }
                });

    }

    @Override
    public void getMemberCoupons(int memberId, int type, int flag, int status) {
        NetApi.getInstance().moduleOne().getMemberCoupons(memberId,type,flag,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Both hooks are empty, so this load neither shows nor hides a loading
                    // indicator.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<MemberCouponBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<MemberCouponBean>> data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess()&&data.getData()!=null) {
                            reloadCoupons(data.getData());
                        } else {
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Keeps the first coupon seen for each activity id and sets its count to the number of coupons
     * sharing that id. The passed list is cleared and refilled in place before the view gets it.
     */
    private void reloadCoupons(List<MemberCouponBean> coupons) {
        SparseArray<List<MemberCouponBean>> maps=new SparseArray<>();
        for (MemberCouponBean item:coupons){
            if(maps.get(item.getActivity_id())==null){
                maps.append(item.getActivity_id(),new ArrayList<MemberCouponBean>());
            }

            List<MemberCouponBean> tempList=maps.get(item.getActivity_id());
            tempList.add(item);
        }

        // SparseArray iterates in ascending key order, so the result follows activity id rather
        // than server order. For example, ids 7, 3, 7 become the id 3 coupon with count 1, then
        // the first id 7 coupon with count 2.
        coupons.clear();
        for(int i=0;i<maps.size();i++){
            MemberCouponBean data=maps.valueAt(i).get(0);
            data.setCountNum(maps.valueAt(i).size());
            coupons.add(data);
        }

        mView.showCoupons(coupons);
    }
}
