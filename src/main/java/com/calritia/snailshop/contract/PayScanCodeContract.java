package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.view.base.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码付契约类
 */
public class PayScanCodeContract {
    /**
     * paySuccess declares JSONException, so every caller must catch it or rethrow it.
     */
    public interface PayScanCodeView extends BaseView{
        /**
         * 创建订单成功
         */
        void createOrderSuccess();

        /**
         * 支付成功
         */
        void paySuccess(OrderFundsBean orderFundsBean) throws JSONException;

        /**
         * 支付失败
         */
        void payUnSuccess();
    }
    /**
     * createOrder takes its parameters as one JSONObject, so keys are not checked at compile time.
     * payOrder takes the amount as a float, which cannot hold every decimal exactly; for example,
     * 0.1 is stored only approximately.
     */
    public interface PayScanCodePresenter{
        /**
         * 创建订单
         * @param jsonObject 参数对象
         */
        void createOrder(JSONObject jsonObject);

        /**
         * 支付接口
         * @param actualPayment 支付金额
         * @param authCode 支付code
         * @param orderId 订单id
         * @throws JSONException
         */
        void payOrder(float actualPayment,String authCode,String orderId) throws JSONException;

        /**
         * 取消微信支付
         */
        void cancelMicropay()throws JSONException;
    }

}
