/*
 * Declares the view and presenter for giving a coupon to a member from the member details screen.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 描述:会员详情赠送优惠券
 */

public class MemberDetailsGiveCouponContract {

    public interface MemberDetailsGiveCouponView extends BaseView{

        void showCoupon(MarketingBean.ListBean activityInfo);

        void showMember(MemberBean memeber);

        void showCoupons(List<MemberCouponBean> couponBeans);

        void onGiveSuccess();
    }

    public interface MemberDetailsGiveCouponPresenter{

        /**
         * parserInfo takes the activity and the member together and returns nothing; the view has
         * separate showCoupon and showMember callbacks for those two inputs.
         */
        void parserInfo(MarketingBean.ListBean activityInfo, MemberBean member);

        void getMemberCoupons(int memberId,int shopId,int auditStatus,int couponRange);

        /**
         * confirmGive passes the validity period as a long, and the view's onGiveSuccess carries
         * no data.
         */
        void confirmGive(int activityId,int couponId,int memberId,long periodOfValidity);
    }
}
