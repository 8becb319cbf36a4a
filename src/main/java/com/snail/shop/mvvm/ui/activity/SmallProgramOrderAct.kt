/*
 * Opens the mini program order list as a standalone page, handing the launch extras on to the
 * order fragment.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmallProgramRootBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.mvp.ui.fragment.WeChatMallOrderFragment

/**
 * 小程序订单管理
 */
class SmallProgramOrderAct : AppActivity<NullViewModel, ActSmallProgramRootBinding>() {
    override fun layoutId(): Int {
        return R.layout.act_small_program_root
    }

    override fun statusBarColor(): Int = R.color.white

    override fun createViewModel() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // With no extras a fresh bundle is used; is_single_page true is added in either case for
        // the fragment to read.
        val bundle = (intent.extras ?: Bundle()).apply {
            putBoolean("is_single_page", true)
        }
        loadRootFragment(
            R.id.fl_root, WeChatMallOrderFragment.newInstance(bundle)
        )
    }
}
