/*
 * Pairs a view and a presenter for foster care order details. The presenter loads basic info,
 * daily logs and costs by booking id and changes the order's state, dates, logs and costs. The
 * view shows each part and is told whether each change worked.
 */
package com.calritia.snailshop.contract;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class FosterCareNewDetailsContract {

    public interface View extends BaseView {
        //显示养护详情基础部分
        void showBasicInfo(FosterCareListBean.TasksBean task);

        void showDailyLog(List<CommentBean> dailyLogList);

        /**
         * There are two cost callbacks: showCostNew takes one FosterCareCostBeanNew, while
         * showCost takes a list of FosterCareCostBean.
         */
        void showCostNew(FosterCareCostBeanNew fosterCareCostBeanNew);

        void showCost(List<FosterCareCostBean> costList);

        void finishActivity();

        void onCostOptSuccess();

        /**
         * Reports the outcome as a boolean instead of through a separate failure callback.
         */
        void onUpdateDateResult(boolean isSuccess);

        void onDailyDelSuccess();

    }


    public interface Presenter {

        void getFosterCareDetail(int bookingId);

        void refuseTask(Fragment fragment, int bookingId, int type);

        //开始养护产
        void acceptTask(int bookingId);

        //完成养护
        void completeTask(int bookingId);

        //更新当前订单的开始时间，和结束时间
        void updateDate(int bookingId, long startTime, long endTime);

        /**
         * 1.修改需要操作对象
         * 2.添加需要订单id
         */
        void getDailyLog(int bookingId);

        //1.获取费用列表
        void getCostList(int bookingId);

        /**
         * 跳转到添加产品界面进行选择
         *
         * @param mFragment
         */
        void selectProducts(Fragment mFragment, ArrayList<ProductBean> chosenProductList);

        void delDailyLog(int logId);

        void deleteCost(int productId);

        /**
         * countArray is a SparseArray, so it maps int keys to Integer values without boxing the
         * keys.
         */
        void addCost(boolean isNewAdd, int productId, SparseArray<Integer> countArray);
    }
}
