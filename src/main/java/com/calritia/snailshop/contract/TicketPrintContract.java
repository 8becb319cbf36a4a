/*
 * Declares a view with a single callback, called when a ticket print succeeds.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.view.base.BaseView;

/**
 * 描述: 小票打印的契约类
 */

public class TicketPrintContract {

    public interface TicketPrintView extends BaseView{

        void onPrintSuccess();
    }
}
