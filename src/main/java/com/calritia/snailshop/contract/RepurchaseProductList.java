package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a view for a paged product list under repurchase, with callbacks after products are
 * added or removed.
 */
public class RepurchaseProductList {

    public interface RepurchaseProductListView extends BaseView{

         void showList(List<ProductBean> list, Pager pager);

         void onDeleteSuccess();

        void onAddSuccess();
    }
}
