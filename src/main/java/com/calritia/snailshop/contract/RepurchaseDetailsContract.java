package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 * Declares a view that shows one repurchase record and is told when that record is deleted.
 */
public class RepurchaseDetailsContract {

    public interface RepurchaseDetailsView extends BaseView{

        void showRepurchase(RepurchaseBean repurchaseBean);

        void onDeleteSuccess();
    }
}
