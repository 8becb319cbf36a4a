/*
 * Hosts a HomeContentFragment in fl_root, passing on the launching intent's "category_id" extra (0
 * when absent) and "url" extra. The screen needs no view model, so createViewModel is empty, and
 * it uses a white status bar.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActHomeContentBinding
import com.calritia.snailshop.view.fragment.HomeContentFragment
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel

class HomeContentAct : AppActivity<NullViewModel, ActHomeContentBinding>() {

    override fun layoutId(): Int = R.layout.act_home_content

    override fun createViewModel() {
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    override fun init(savedInstanceState: Bundle?) {
        loadRootFragment(
                R.id.fl_root,
                HomeContentFragment.newInstance(
                        intent.getIntExtra("category_id", 0),
                        intent.getStringExtra("url")
                )
        )
    }
}
