/*
 * Opens the mini program product list as a page whose result goes back to the launching activity.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmallProgramRootBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.mvp.ui.fragment.WeChatMallProductFragment

/**
 * 小程序 商品管理
 */
class SmallProgramProductAct : AppActivity<NullViewModel, ActSmallProgramRootBinding>() {


    companion object {
        /**
         * onlyIndex defaults to -1, which sets is_single_page false; any value from 0 up sets it
         * true, e.g. onlyIndex 2 gives only_index 2 and is_single_page true. The caller's args are
         * kept, and these two keys are added to them, overwriting any keys of the same name. code,
         * 1 by default, is the request code the caller's onActivityResult receives.
         */
        fun startForResult(
            activity: Activity, onlyIndex: Int = -1,
            args: Bundle? = null,
            code: Int = 1,
        ) {
            val intent = Intent(activity, SmallProgramProductAct::class.java)
            val bundle = (args ?: Bundle()).apply {
                putInt("only_index", onlyIndex)
                putBoolean("is_single_page", onlyIndex >= 0)
            }
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, code)
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_small_program_root
    }

    override fun statusBarColor(): Int = R.color.white

    override fun createViewModel() {

    }

    override fun init(savedInstanceState: Bundle?) {
        val args = intent.extras
        // The extras, including only_index and is_single_page when the page is launched through
        // startForResult, go straight to the fragment.
        loadRootFragment(R.id.fl_root, WeChatMallProductFragment.newInstance(args))
    }

}
