/*
 * Opens the mini program store settings as a standalone page, passing the launch extras unchanged
 * to the settings fragment.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmallProgramRootBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.mvp.ui.fragment.WeChatMallStoreSetFragment

/**
 * 小程序设置
 */
class SmallProgramSettingAct : AppActivity<NullViewModel, ActSmallProgramRootBinding>() {
    override fun layoutId(): Int {
        return R.layout.act_small_program_root
    }

    override fun statusBarColor(): Int = R.color.white

    override fun createViewModel() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // intent.extras is null when the activity is started without extras, and in that case null
        // is handed on as is.
        loadRootFragment(R.id.fl_root, WeChatMallStoreSetFragment.newInstance(intent.extras))
    }
}
