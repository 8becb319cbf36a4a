/*
 * Defines the order confirmation view, covering navigation to member choice and checkout, staff
 * selection, cart refresh, the password keypad and its check, and animation hooks.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class CashOrderContract {

    public interface View extends BaseView {
        //事件
        void toChooseMember();//选会员
        void toCashComplete();

        void showEnableStaff(List<ShopsBean> config);//选员工

        //跳到选择会员，如果用户没有选择会员，就跳到选择会员，如果有选择会员，刷新界面即可
        void refreshCart(CashCartInfo cartInfo);

        //返回事件。
        void returnSwitchType();

        //失焦时，editText失焦，这时候就通过switch代替，通过焦点获取
        void showPwdKeyboard();

        void onFosterCareArrearsResult(double arrears);//寄养订单需要的内容，如果没有拖欠为0，就把edittext隐藏，反之就显示

        void startAnimation();
        //在overviewList滚动到指定位置后的回调，为了获取到view
        void delayStartSanAnimation(CashCartInfo cartInfo);

        /**
         * isRight carries the outcome of the password check back to the view.
         */
        void checkPwdResult(boolean isRight);
    }
}
