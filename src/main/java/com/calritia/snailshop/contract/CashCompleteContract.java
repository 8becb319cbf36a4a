/*
 * Defines the checkout completion view. Apart from its refresh callbacks it hands the presenter
 * live UI state: the title TextView, the payment way list, the selected smile payment way and the
 * isPush flag.
 */
package com.calritia.snailshop.contract;

import android.widget.TextView;

import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.ArrayList;

public class CashCompleteContract {
    public interface View extends BaseView {


        /**
         * Returns a widget rather than text, so the caller can change the title directly.
         */
        TextView getTitleView();

        /**
         * smile支付的微信支付时，就直接调用微信了，不需要调用dialog了。
         * 如果是微信或跟随系统时，就创建dialog，付款码 自动扫码枪扫码处理发送到当前交易处理
         */
        void toScanPay();

        /**
         * 获取支付列表的适配器，如果存在微信、支付宝的，就设置到smilePayWay
         */
        ArrayList<CashPayWayInfo> getPayList();

        void resetMemberInfo(CashCartInfo.MemberInfoBean memberInfo, MemberShoppingCardBean cardBean);

        boolean isPush();

        void refreshCart(CashCartInfo cashCartInfo);

        CashPayWayInfo getSmilePayWay();


        void refreshPayList();

        void setMsgPushStatus(SMSSettingBean smsSettingBean);

        void initOrder(CashCartInfo cashCartInfo);

        void toBalance(CashCartInfo cashCartInfo);
    }
}
