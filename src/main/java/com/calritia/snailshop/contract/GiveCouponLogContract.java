/*
 * Pairs a view and a presenter for coupon give-away logs. The view shows the log entries with
 * their Pager, and the presenter loads them by coupon, receive status, sort order and page.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.GiveCouponLogBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class GiveCouponLogContract {
    public interface GiveCouponLogView extends BaseView {

        void showLogs(List<GiveCouponLogBean> list, Pager mPager);
    }


    public interface GiveCouponLogPresenter {
        void getLog(int couponId, int receiveStatus, int sort, int page);
    }
}
