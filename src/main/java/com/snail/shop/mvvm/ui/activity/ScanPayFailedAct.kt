/*
 * Shows a fixed payment-failed screen whose only exit is the tvScanPayFailed button. The title's
 * back control is hidden, and onBackPressedSupport is overridden with an empty body, so the base
 * back handling never runs here.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ScanPayFailedActBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel

class ScanPayFailedAct : AppActivity<NullViewModel, ScanPayFailedActBinding>() {
    override fun createViewModel() {
    }

    override fun layoutId(): Int {
        return R.layout.scan_pay_failed_act
    }

    override fun init(savedInstanceState: Bundle?) {
        mBinding.includeTitle.titleLeft.visibility = View.GONE
        mBinding.includeTitle.titleName.text = "收款失败"
        mBinding.tvScanPayFailed.setOnClickListener { finish() }
    }

    override fun onBackPressedSupport() {
    }
}
