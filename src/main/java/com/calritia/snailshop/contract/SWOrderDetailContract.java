package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 * Declares the view and presenter for one window order's detail screen. The presenter loads,
 * closes, sets the status of and refunds the order, and each request is keyed by order id alone.
 */
public class SWOrderDetailContract {

    public interface View extends BaseView {
        /**
         * The seven status callbacks share one signature, a status text, and differ only by
         * number.
         */
        void showOrderStatus1(String statusText);
        void showOrderStatus2(String statusText);
        void showOrderStatus3(String statusText);
        void showOrderStatus4(String statusText);
        void showOrderStatus5(String statusText);
        void showOrderStatus6(String statusText);
        void showOrderStatus7(String statusText);
        void showOrderDetail(WindowOrderBean order);
        void closeMyself();
        /**
         * toUuWeb receives a trade id with a URL.
         */
        void toUuWeb(int tradeId, String uuWebUrl);
    }

    public interface Presenter {
        void getOrderDetail(int orderId);
        void closeOrder(int orderId);
        void setOrderStatus(int orderId);
        void refundOrder(int orderId);
    }
}
