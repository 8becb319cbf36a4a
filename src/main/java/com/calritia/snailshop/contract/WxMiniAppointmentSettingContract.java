/*
 * Declares the single view callback for the appointment settings screen, which receives the
 * WeChatFunction list to display.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class WxMiniAppointmentSettingContract {

    public interface WxMiniAppointmentSettingView extends BaseView {

        void showSettings(List<WeChatFunction> weChatFunctions);
    }
}
