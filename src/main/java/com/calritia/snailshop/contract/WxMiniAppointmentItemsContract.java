/*
 * Declares what the appointment-items screen must do: show a list of RecommendProduct entries, and
 * react once an edit or a delete succeeds.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.view.base.BaseView;
import com.calritia.snailshop.bean.RecommendProduct;

import java.util.List;

public class WxMiniAppointmentItemsContract {

    public interface WxMiniAppointmentItemsView extends BaseView {

        void showProducts(List<RecommendProduct> list);

        void onEditSuccess();

        void onDelSuccess();
    }
}
