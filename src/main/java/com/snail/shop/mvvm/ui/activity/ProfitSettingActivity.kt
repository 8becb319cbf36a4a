/*
 * Lets the user turn the profit display on or off with one switch. The switch starts in the state
 * returned by UserHelper.isShowProfit. Each later toggle passes the new on/off value to the view
 * model's saveProfitSetting.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActProfitSettingBinding
import com.snail.link.base.AppActivity
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.ProfitSettingViewModel

/**
 *@Des 利润展示设置
 */
class ProfitSettingActivity : AppActivity<ProfitSettingViewModel, ActProfitSettingBinding>() {
    override fun layoutId(): Int = R.layout.act_profit_setting

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ProfitSettingViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        mBinding.includeTitle.titleName.text = "利润展示"
        mBinding.tvPsTitle.text = "利润展示"
        // The stored state is applied before the change listener is attached, so restoring it here
        // cannot trigger a save.
        if (UserHelper.isShowProfit()) mBinding.tbPsSwitch.setToggleOn()
        else mBinding.tbPsSwitch.setToggleOff()

        mBinding.tbPsSwitch.setOnToggleChanged {
            mViewModel.saveProfitSetting(it)
        }

        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
    }

}
