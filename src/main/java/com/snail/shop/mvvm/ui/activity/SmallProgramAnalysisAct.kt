/*
 * Hosts WeChatMallAnalysisFragment in R.id.fl_root with a white status bar; it creates no view
 * model of its own.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmallProgramRootBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.mvp.ui.fragment.WeChatMallAnalysisFragment

/**
 * 小程序统计分析页
 */

class SmallProgramAnalysisAct : AppActivity<NullViewModel, ActSmallProgramRootBinding>() {

    override fun createViewModel() {}

    override fun statusBarColor(): Int = R.color.white

    override fun init(savedInstanceState: Bundle?) {
        // The activity's intent extras are handed to the fragment as they are, including when they
        // are null.
        val fragment = WeChatMallAnalysisFragment.newInstance(intent.extras)
        loadRootFragment(R.id.fl_root, fragment)
    }

    override fun layoutId() = R.layout.act_small_program_root

}
