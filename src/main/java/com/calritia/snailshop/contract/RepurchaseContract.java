package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a single view that shows a page of repurchase records along with their paging data.
 */
public class RepurchaseContract {

    public interface RepurchaseView extends BaseView{

        void showList(List<RepurchaseBean> list, Pager pager);
    }
}
