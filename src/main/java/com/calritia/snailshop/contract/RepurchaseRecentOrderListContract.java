package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.RepurchaseRecentOrderBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a view that receives a page of recent repurchase orders with its pager; no presenter
 * interface is declared.
 */
public class RepurchaseRecentOrderListContract {

    public interface RepurchaseRecentOrderListView extends BaseView{
        void showList(List<RepurchaseRecentOrderBean> list, Pager pager);

    }
}
