package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MemberOrderPriceBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a view that shows paged window orders and an order price summary. The presenter
 * interface declares no methods.
 */
public class SWOrderManagerContract {

    public interface View extends BaseView {
        void showOrders(List<WindowOrderBean> orders, Pager pager); //显示已有订单信息
        void showPrice(MemberOrderPriceBean price);
    }
    
    public interface Presenter {
        
    }
}
