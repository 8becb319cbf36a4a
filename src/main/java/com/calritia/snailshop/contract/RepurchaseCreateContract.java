package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares the view for creating or editing a repurchase record. Its callbacks cover member info,
 * the staff list, the loaded record and the outcomes.
 */
public class RepurchaseCreateContract {

    public interface RepurchaseCreateView extends BaseView{

        void showMemberInfo(MemberBean memberBean);

        void onGetStaffList(List<ShopsBean> staffLists);

        void showRepurchase(RepurchaseBean repurchaseBean);

        /**
         * onAddSuccess receives an int id, while onModifySuccess carries no data.
         */
        void onAddSuccess(int id);

        void kill();

        void onModifySuccess();

    }
}
