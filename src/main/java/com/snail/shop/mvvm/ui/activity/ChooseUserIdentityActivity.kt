/*
 * Hands identity selection for registration to the Flutter route register_select_identity and
 * closes itself as soon as it is initialised. The native selection code keeps one chosen index: -1
 * until a card is tapped, 0 to create a shop, 1 to join an existing one and 2 to skip. Tapping a
 * card highlights only that card and enables Next. Next logs a register_click analytics event and
 * routes by the index. Leaving through the title back button or the system back key logs the user
 * out before finishing.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.AddShopActivity
import com.calritia.snailshop.databinding.ActChooseUserIdentityBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.SunMiUtils
import com.snail.link.base.AppActivity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.ChooseUserIdentityViewModel

/**
 * 选择身份页
 */
class ChooseUserIdentityActivity : AppActivity<ChooseUserIdentityViewModel, ActChooseUserIdentityBinding>() {

    private var mIsFromRegister = false
    /**
     * At -1 the Next handler's when matches no branch, so a tap does nothing.
     */
    private var mChooseIndex = -1

    override fun layoutId(): Int = R.layout.act_choose_user_identity

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ChooseUserIdentityViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        // 身份选择已移至 Flutter 页面
        ActivityJump.toFlutterActivity("register_select_identity")
        // Finishing right after the jump keeps this page off the back stack.
        finish()
    }

    private fun initView() {
        mIsFromRegister = intent.getBooleanExtra("BOOLEAN", false)
        mBinding.includeTitle.titleLeft.setOnClickListener { exitApp() }
        // The person option row is shown on every device except one detected by
        // SunMiUtils.isSunMiT1, where it is hidden.
        if (!SunMiUtils.isSunMiT1()) {
            mBinding.llCuiPersonOut.visibility = View.VISIBLE
        } else {
            mBinding.llCuiPersonOut.visibility = View.GONE
        }

        // Each of the three card handlers sets the index, makes Next fully opaque and enabled, and
        // sets isSelected on exactly one card, so only one stays highlighted.
        mBinding.llCuiCreate.setOnClickListener {
            mChooseIndex = 0
            mBinding.tvCuiNext.alpha = 1f
            mBinding.tvCuiNext.isEnabled = true

            mBinding.llCuiCreate.isSelected = true
            mBinding.llCuiJoin.isSelected = false
            mBinding.llCuiPerson.isSelected = false
        }
        mBinding.llCuiJoin.setOnClickListener {
            mChooseIndex = 1
            mBinding.tvCuiNext.alpha = 1f
            mBinding.tvCuiNext.isEnabled = true

            mBinding.llCuiCreate.isSelected = false
            mBinding.llCuiJoin.isSelected = true
            mBinding.llCuiPerson.isSelected = false
        }
        mBinding.llCuiPerson.setOnClickListener {
            mChooseIndex = 2
            mBinding.tvCuiNext.alpha = 1f
            mBinding.tvCuiNext.isEnabled = true

            mBinding.llCuiCreate.isSelected = false
            mBinding.llCuiJoin.isSelected = false
            mBinding.llCuiPerson.isSelected = true
        }
        mBinding.tvCuiNext.setOnClickListener {
            // Each branch logs a different analytics label before routing: the shop-creation
            // screen, the join-store URL, or skipping straight to home.
            when (mChooseIndex) {
                0 -> {
                    AnalysisHelper.with(this).click("register_click", "创建一个店铺")
                    ActivityJump.toActivity(this, AddShopActivity::class.java)
                }
                1 -> {
                    val context = this
                    AnalysisHelper.with(context).click("register_click", "加入已有店铺")
                    ActivityJump.jumpUrl(context, Constant.URL_JOIN_STORE, false)
                }
                2 -> {
                    val context = this
                    AnalysisHelper.with(context).click("register_click", "选择身份-跳过")
                    UserHelper.skipShopToHome(context)
                }
            }
        }
        mViewModel.getSystemSetting()
    }

    /**
     * System back therefore ends the session the same way the title back button does.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        exitApp()
    }

    private fun exitApp() {
        UserHelper.logout()
        finish()
    }
}
