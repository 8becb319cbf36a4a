/*
 * Hosts two tabs, a home page and an order list, inside fl_root and switches between them with a
 * radio group. initFragment must run before initEvent, because the listener shows the instances
 * held in mFragments.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmallProgramManagerBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.mvp.ui.fragment.WeChatMallOrderFragment
import com.snail.shop.mvvm.ui.fragment.SmallProgramManagerHomeFrag
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 小程序管理中心
 */
class SmallProgramManagerAct : AppActivity<NullViewModel, ActSmallProgramManagerBinding>() {

    /**
     * 加载的子fragment 数据
     */
    private val mFragments = arrayOfNulls<ISupportFragment>(2)

    /**
     * 当前的位置
     */
    private var mCurrentIndex = 0

    override fun layoutId(): Int {
        return R.layout.act_small_program_manager
    }

    override fun initStatusBar() {
        fullScreen()
    }

    override fun createViewModel() {

    }

    override fun init(savedInstanceState: Bundle?) {
        initFragment()
        initEvent()
    }

    /**
     * 初始化可复用的fragment
     */
    private fun initFragment() {
        // If the home fragment is already attached, as after recreation from saved state, the
        // existing instances are reused instead of loading duplicates.
        val findFragment = findFragment(SmallProgramManagerHomeFrag::class.java)
        if (findFragment == null) {
            //生成两个fragment
            mFragments[0] = SmallProgramManagerHomeFrag.newInstance()
            mFragments[1] = WeChatMallOrderFragment.newInstance(intent.extras)
            // Both fragments are added at once, and mCurrentIndex 0 makes the home page the one
            // shown first.
            loadMultipleRootFragment(R.id.fl_root, mCurrentIndex, mFragments[0], mFragments[1])
        } else {
            mFragments[0] = findFragment
            mFragments[1] = findFragment(WeChatMallOrderFragment::class.java)
        }
    }


    /**
     * 初始化事件
     */
    private fun initEvent() {
        mBinding.rgSmallProgramManager.setOnCheckedChangeListener { _, i ->
            if (i == mBinding.rbSmallProgramManagerHome.id) {
                // Tabs are switched by showing one loaded fragment and hiding the other rather
                // than replacing it, so neither is recreated on a switch.
                showHideFragment(mFragments[0])
            } else if (i == mBinding.rbSmallProgramManagerOrder.id) {
                showHideFragment(mFragments[1])
            }
        }
    }
}
