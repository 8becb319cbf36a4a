/*
 * Declares a view for managing product tags, with the same callbacks as the member tag view but
 * using ProductTagBean. No presenter interface is declared.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 描述:产品标签管理契约类
 */

public class ProductTagManageContract {

    public interface ProductTagManageView extends BaseView{

        void showList(List<ProductTagBean> list, Pager pager);

        void onTagAddSuccess(ProductTagBean tag);

        /**
         * Receives the tag id together with its new name.
         */
        void onUpdateTagNameSuccess(int tagId,String name);

        void onTagDelSuccess();
    }
}
